/*
 * Compose helpers for values that survive recreation through a state registry.
 * rememberSaveableValue keys each value by the compound key hash, restores it through the saver or
 * builds it with the initializer, and keeps it in a remembered holder. It then records an updater
 * as a side effect. rememberSaveableCopy copies the inputs and reshapes the flags before
 * delegating.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.functions.Function0;

public final class SaveableStateKt {
    public static final EnumEntryList enumArraySaver(Enum[] entries) {
        return new EnumEntryList<>(entries);
    }

    /**
     * Error text for values the registry cannot store, with the value's string form first.
     */
    public static final String unsavableMessage(Object o) {
        return o + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    @Composable
    public static final Object rememberSaveableValue(final Object[] objArr, StateSaver saver, Function0 parent, ComposeScope composer, int i) {
        long keyHash = composer.getCompoundKeyHash();
        CharUtils.checkRadix(36);
        // the compound key hash in base 36 serves as the registry key
        final String finalKey = Long.toString(keyHash, 36);
        StateRegistry registry = (StateRegistry) composer.consume(StateRegistryLocals.LOCAL_REGISTRY);
        Object rememberedValue = composer.rememberedValue();
        Object currentValue = null;
        Object empty = ComposeScope.Companion.EMPTY;
        // First composition at this position: restore from the registry under the key if it holds
        // a value, otherwise call the initializer.
        if (rememberedValue == empty) {
            Object restored;
            Object restoredValue;
            if (registry != null && (restored = registry.consumeRestored(finalKey)) != null) {
                restoredValue = saver.restore(restored);
            } else {
                restoredValue = null;
            }
            Object initialValue = restoredValue == null ? parent.invoke() : restoredValue;
            SaveableHolder newHolder = new SaveableHolder<>(saver, registry, finalKey, initialValue, objArr);
            composer.updateRememberedValue(newHolder);
            rememberedValue = newHolder;
        }
        final SaveableHolder holder = (SaveableHolder) rememberedValue;
        // Changed inputs drop the held value, so the initializer runs again, just as it does when
        // the held value is null.
        if (Arrays.equals(objArr, holder.inputs)) {
            currentValue = holder.value;
        }
        if (currentValue == null) {
            currentValue = parent.invoke();
        }
        // The non-short-circuit | runs every changed check each time. For the saver, flags 0x20
        // count as changed without asking, 0 asks the composer, and 0x10 gives false.
        boolean z = composer.changedInstance(holder) | (((i & 0x70 ^ 0x30) > 32 && composer.changedInstance(saver)) || (i & 0x30) == 32) | composer.changedInstance(registry) | composer.changed(finalKey) | composer.changedInstance(currentValue) | composer.changedInstance(objArr);
        Object rememberedValue2 = composer.rememberedValue();
        Object result = currentValue;
        if (z || rememberedValue2 == empty) {
            SaveableHolderUpdater updater = new SaveableHolderUpdater(holder, saver, registry, finalKey, currentValue, objArr);
            composer.updateRememberedValue(updater);
            rememberedValue2 = updater;
        }
        Function0 effect = (Function0) rememberedValue2;
        DisposableScope effectScope = Effects.disposableEffectScope;
        composer.recordSideEffect(effect);
        return result;
    }

    public static final Object rememberSaveableCopy(Object[] objArr, StateSaver saver, Function0 parent, ComposeScope composer, int i) {
        Object[] copiedArray = Arrays.copyOf(objArr, objArr.length);

        // Bits 4 to 6 of the new flags are always clear, so the saver check always asks the
        // composer; for example, i = 0x380 becomes 0x1D80.
        return rememberSaveableValue(copiedArray, saver, parent, composer, ((i << 3) & 0x1c00) | 384);
    }
}
