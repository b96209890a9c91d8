/*
 * Declares a four-int alignment function, with a single shared instance that centres by halving.
 */
package unnamed;

public interface AlignmentStrategy {
    int align(final int p0, final int p1, final int p2, final int p3);

    public static final class CenterAlignment implements AlignmentStrategy {
        public static final CenterAlignment INSTANCE;

        @Override
        public int align(final int n, final int n2, final int n3, final int n4) {
            // Halves the first argument minus the third and fourth, then subtracts half the
            // second, each division truncating; e.g. 100, 20, 10, 10 gives 40 - 10 = 30.
            return (n - n3 - n4) / 2 - n2 / 2;
        }

        @Override
        public String toString() {
            return "Center";
        }

        static {
            INSTANCE = new CenterAlignment();
        }
    }
}
