package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sets the shared flag to true. Running it again changes nothing.
 */
public final class FlagSetter implements Runnable {
    public final AtomicBoolean flag;

    public FlagSetter(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.flag.set(true);
    }
}
