/*
 * Pair of int mappings, forward and inverse; the nested Identity holds one shared instance that
 * returns every input unchanged in both directions.
 */
package unnamed;

public interface IntTransform {
    int forward(int inputValue);
    int inverse(int inputValue);
    final class Identity {
        public static final IntTransform INSTANCE = new IntTransform() {
            @Override
            public final int forward(int inputValue) {
                return inputValue;
            }

            @Override
            public final int inverse(int inputValue) {
                return inputValue;
            }
        };
    }
}
