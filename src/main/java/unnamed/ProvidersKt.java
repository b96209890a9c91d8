/*
 * Supplies composition-local values to a content lambda inside the composer's group structure.
 * Both functions open a restart group and a provider group and compute the scope map the content
 * should see. They save providersInvalid on a stack and set it and providerCache for the content
 * call, then restore the flag and clear the cache. Each one registers a restart block so the scope
 * can re-run with the same arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ProvidersKt {
	public static final void provideSingle(ProvidedLocal<?> provider, Function2<? super ComposeScope, ? super Integer, Unit> content, ComposeScope $composer, int $changed) {
		ComposerState composer = $composer.startRestartGroup(-149765515);
		IntStack x = composer.providersInvalidStack;
		ObservableMap iterator = composer.currentCompositionLocalScope();
		composer.startGroup(201, ComposerKeys.providerKey);
		Object n = composer.nextSlot();
		ValueHolder t;
		// The slot holds the previously stored holder, and the empty marker means first
		// composition, so there is nothing to compare against.
		if (Intrinsics.areEqual(n, ComposeScope.Companion.empty)) {
			t = null;
		} else {
			n.getClass();
			t = (ValueHolder) n;
		}
		LocalKey key = provider.key;
		ValueHolder compositionLocal = key.updatedStateOf(provider, t);
		boolean unchanged = compositionLocal.equals(t);
		if (!unchanged) {
			composer.updateValue(compositionLocal);
		}
		boolean match;
		if (composer.inserting) {
			// While inserting, the entry is added unless the key is already present and the
			// provider may not override it.
			if (provider.canOverride || !iterator.containsKey(key)) {
				iterator = iterator.withEntry(key, compositionLocal);
			}
			composer.providerUpdatePending = true;
			match = true;
		} else {
			SlotReader slotTable = composer.reader;
			int index = slotTable.parent;
			Object oldValue = slotTable.groupAux(slotTable.groups, index);
			oldValue.getClass();
			ObservableMap oldMap = (ObservableMap) oldValue;
			// Skipping with an unchanged value, or a non-overridable key that is already present,
			// falls back to the stored map, but only while providersInvalid is false; otherwise
			// the current scope stays.
			if (composer.getSkipping() && unchanged || !provider.canOverride && iterator.containsKey(key)) {
				if (unchanged && !composer.providersInvalid || !composer.providersInvalid) {
					iterator = oldMap;
				}
			} else {
				iterator = iterator.withEntry(key, compositionLocal);
			}
			// A different map instance, or reuse mode, counts as a change, which is then recorded
			// because this path is not inserting.
			if (composer.reusing || oldMap != iterator) {
				match = false;
			} else {
				match = true;
			}
		}
		if (!match && !composer.inserting) {
			composer.recordProviderUpdate(iterator);
		}
		// The outer flag is saved so this provider can set its own for the content and restore the
		// outer one afterwards.
		x.push(composer.providersInvalid ? 1 : 0);
		composer.providersInvalid = !match;
		composer.providerCache = iterator;
		composer.start(202, 0, ComposerKeys.compositionLocalMapKey, iterator);
		// $changed >> 3 & 0xe moves bits 4 to 6 of the caller's flags down to bits 1 to 3; for
		// example, $changed 0x70 gives 0xe.
		content.invoke(composer, $changed >> 3 & 0xe);
		composer.end(false);
		composer.end(false);
		int result = x.pop();
		composer.providersInvalid = result == 0 ? false : true;
		composer.providerCache = null;
		ScopeUpdate scopeUpdate = composer.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.block = new ProvideSingleRestart(provider, content, $changed);
		}
	}

	public static final void provideAll(ProvidedLocal<?>[] callable, Function2<? super ComposeScope, ? super Integer, Unit> block, ComposeScope $composer, int $changed) {
		ComposerState composer = $composer.startRestartGroup(415205898);
		IntStack x = composer.providersInvalidStack;
		ObservableMap t = composer.currentCompositionLocalScope();
		composer.startGroup(201, ComposerKeys.providerKey);
		SlotKey valuesKey = ComposerKeys.providerValuesKey;
		boolean changed;
		ObservableMap scopeMap;
		if (composer.inserting) {
			// On first insertion the merge starts from an empty previous map, and both the full
			// scope and the merged values are written into a values group.
			PersistentScopeMap oldScope = PersistentScopeMap.EMPTY;
			ObservableMap newScope = ProvidersUtil.mergeProviders(callable, t, oldScope);
			PersistentScopeMap.Builder scopeBuilder = t.builder();
			scopeBuilder.putAll(newScope);
			scopeMap = scopeBuilder.build();
			composer.startGroup(204, valuesKey);
			composer.advanceSlot();
			composer.writeSlotValue(scopeMap);
			composer.advanceSlot();
			composer.writeSlotValue(newScope);
			composer.end(false);
			composer.providerUpdatePending = true;
			changed = false;
		} else {
			SlotReader slotTable = composer.reader;
			Object provided = slotTable.groupGet(slotTable.parent, 0);
			provided.getClass();
			ObservableMap oldScope = (ObservableMap) provided;
			Object parentScope = slotTable.groupGet(slotTable.parent, 1);
			parentScope.getClass();
			ObservableMap old = (ObservableMap) parentScope;
			ObservableMap newScope = ProvidersUtil.mergeProviders(callable, t, old);
			// When skipping outside reuse mode and the merged values equal the stored ones, the
			// whole values group is skipped and its node count is added.
			if (composer.getSkipping() && !composer.reusing && old.equals(newScope)) {
				int n = composer.groupNodeCount;
				composer.groupNodeCount = composer.reader.skipGroup() + n;
				scopeMap = oldScope;
				changed = false;
			} else {
				PersistentScopeMap.Builder scopeBuilder = t.builder();
				scopeBuilder.putAll(newScope);
				scopeMap = scopeBuilder.build();
				composer.startGroup(204, valuesKey);
				composer.advanceSlot();
				composer.writeSlotValue(scopeMap);
				composer.advanceSlot();
				composer.writeSlotValue(newScope);
				composer.end(false);
				if (!composer.reusing && Intrinsics.areEqual(scopeMap, oldScope)) {
					changed = false;
				} else {
					changed = true;
				}
			}
		}
		if (changed && !composer.inserting) {
			composer.recordProviderUpdate(scopeMap);
		}
		x.push(composer.providersInvalid ? 1 : 0);
		composer.providersInvalid = changed;
		composer.providerCache = scopeMap;
		composer.start(202, 0, ComposerKeys.compositionLocalMapKey, scopeMap);
		block.invoke(composer, $changed >> 3 & 0xe);
		composer.end(false);
		composer.end(false);
		int noChange = x.pop();
		composer.providersInvalid = noChange == 0 ? false : true;
		composer.providerCache = null;
		ScopeUpdate scopeUpdate = composer.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.block = new ProvideAllRestart(callable, block, $changed);
		}
	}
}
