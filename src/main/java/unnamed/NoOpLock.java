/*
 * Singleton Lock whose lock and unlock do nothing, grouped with unrelated static helpers. The
 * helpers are a composable divider in the surface background color, reflective creation of a
 * ViewModelObject, and base-10 parsers for unsigned int and long values. The parsers return null
 * instead of throwing on empty, negative, malformed or overflowing text. None of the helpers
 * touches the lock.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public final class NoOpLock implements Lock {

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final NoOpLock INSTANCE = new NoOpLock();

    /**
     * Drawing happens inside a restart group; when shouldExecute declines, skipToGroupEnd keeps
     * the previous output. A non-null scope from endRestartGroup gets a SurfaceDividerRestart
     * block.
     */
    public static final void SurfaceDivider(int changed, ComposeScope composer) {
        ComposeScopeImpl restartGroup = composer.startRestartGroup(-1492589520);
        if (restartGroup.shouldExecute(changed & 1, changed != 0)) {
            DividerLine.draw(null, 2.0F, ThemeColors.resolve(ColorToken.SURFACE_BACKGROUND, restartGroup), restartGroup, 48);
        } else {
            restartGroup.skipToGroupEnd();
        }
        RecomposeScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.block = new SurfaceDividerRestart();
        }
    }

    public static ViewModelObject createInstance(Class modelClass) {
        // Only a public no-argument constructor is used. A missing constructor, a non-public one,
        // or an InstantiationException or IllegalAccessException is reported with a "Cannot create
        // an instance of" message for the class. Any other throwable, such as an
        // InvocationTargetException from the constructor, reaches the outer catch and is rethrown
        // unchanged.
        try {
            Constructor declaredConstructor;
            try {
                declaredConstructor = modelClass.getDeclaredConstructor(null);
            } catch (NoSuchMethodException e) {
                ThrowHelper.throwWithCause(ClassNames.prefixed(modelClass, "Cannot create an instance of "), e);
                return null;
            }
            if (Modifier.isPublic(declaredConstructor.getModifiers())) {
                try {
                    Object instance = declaredConstructor.newInstance(null);
                    return (ViewModelObject) instance;
                } catch (InstantiationException e) {
                    ThrowHelper.throwWithCause(ClassNames.prefixed(modelClass, "Cannot create an instance of "), e);
                    return null;
                } catch (IllegalAccessException e) {
                    ThrowHelper.throwWithCause(ClassNames.prefixed(modelClass, "Cannot create an instance of "), e);
                    return null;
                }
            }
            FailHelper.fail(ClassNames.prefixed(modelClass, "Cannot create an instance of "));
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final UnsignedInt parseUnsignedInt(String text) {
        Checks.checkRadix(10);
        int length = text.length();
        // Empty text gives null. A first character below '0' counts as a sign, and only '+'
        // followed by more characters passes, so "-5" and "+" give null.
        if (length != 0) {
            int result = 0;
            char firstChar = text.charAt(0);
            int index;
            if (firstChar < '0') {
                index = 1;
                if (length == 1 || firstChar != '+') {
                    return null;
                }
            } else {
                index = 0;
            }
            // largest unsigned value that can be multiplied by 36 without overflow
            int limit = 119304647;
            for (; index < length; index++) {
                int digit = Character.digit((int) text.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // The first limit is checked first. When result first passes it, the limit is
                // raised once to 0xFFFFFFFF divided by 10; passing that raised limit later means
                // the next multiply would overflow.
                if (Integer.compareUnsigned(result, limit) > 0) {
                    if (limit != 119304647) {
                        return null;
                    }
                    limit = Integer.divideUnsigned(-1, 10);
                    if (Integer.compareUnsigned(result, limit) > 0) {
                        return null;
                    }
                }
                int shifted = result * 10;
                result = digit + shifted;
                // A wrapped sum is smaller than shifted. "4294967295" parses, but for "4294967296"
                // the last step adds 6 to 4294967290, which wraps to 0 and returns null.
                if (Integer.compareUnsigned(result, shifted) < 0) {
                    return null;
                }
            }
            return new UnsignedInt(result);
        }
        return null;
    }

    public static final UnsignedLong parseUnsignedLong(String text) {
        Checks.checkRadix(10);
        int length = text.length();
        if (length != 0) {
            int index = 0;
            char firstChar = text.charAt(0);
            if (firstChar < '0') {
                index = 1;
                if (length == 1 || firstChar != '+') {
                    return null;
                }
            }
            long result = 0L;
            // largest unsigned value that can be multiplied by 36 without overflow
            long limit = 512409557603043100L;
            for (; index < length; index++) {
                int digit = Character.digit((int) text.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // Same two-step limit as the int parser; on the first pass beyond the base limit
                // it is raised to the largest unsigned long divided by 10.
                if (Long.compareUnsigned(result, limit) > 0) {
                    if (limit != 512409557603043100L) {
                        return null;
                    }
                    limit = Long.divideUnsigned(-1L, 10L);
                    if (Long.compareUnsigned(result, limit) > 0) {
                        return null;
                    }
                }
                long shifted = result * 10L;
                // The digit is widened without sign before adding; a sum smaller than shifted
                // means the 64-bit value wrapped.
                result = (digit & 0xffffffffL) + shifted;
                if (Long.compareUnsigned(result, shifted) < 0) {
                    return null;
                }
            }
            return new UnsignedLong(result);
        }
        return null;
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    /**
     * Rethrows the given throwable through an unchecked cast to an erased type; it never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
