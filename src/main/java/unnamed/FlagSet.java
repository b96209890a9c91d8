/*
 * Models a set of flag bits exposed through bits(). EnabledFlags returns a fixed mask and
 * DisabledFlags returns 0. Each subclass is a singleton, and toString prints only the simple class
 * name.
 */
package unnamed;

public abstract class FlagSet {
    public abstract int bits();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }

    public static final class EnabledFlags extends FlagSet {
        public static final EnabledFlags INSTANCE;
        public static final int FLAGS;

        static {
            EnabledFlags flags = new EnabledFlags();
            INSTANCE = flags;
            int flagK = FlagValues.FLAG_K;
            int flagI = FlagValues.FLAG_I;
            // Keeps the FLAG_K bits that are in neither FLAG_J nor FLAG_I. For example, if K were
            // 0b111, J 0b001 and I 0b010, FLAGS would be 0b100.
            FLAGS = ~(FlagValues.FLAG_J | flagI) & flagK;
        }

        @Override
        public final int bits() {
            return FLAGS;
        }
    }

    public static final class DisabledFlags extends FlagSet {
        public static final DisabledFlags INSTANCE = new DisabledFlags();

        @Override
        public final int bits() {
            return 0;
        }
    }
}
