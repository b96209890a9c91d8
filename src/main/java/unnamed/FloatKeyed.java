/*
 * Context element exposing a float weight; all implementations are looked up under the single
 * Key.INSTANCE.
 */
package unnamed;

public interface FloatKeyed extends CoroutineContextElement.Element {
    float getWeight();

    final class Key implements CoroutineContextElement.Key<FloatKeyed> {

        public static final Key INSTANCE = new Key();
    }

    @Override
    default CoroutineContextElement.Key<?> getKey() {
        return Key.INSTANCE;
    }
}
