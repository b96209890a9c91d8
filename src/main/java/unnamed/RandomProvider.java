/*
 * Supplies one Random per calling thread, kept in this provider's RandomThreadLocal.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends PlatformRandom {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public final Random currentRandom() {
        return (Random) this.randomHolder.get();
    }
}
