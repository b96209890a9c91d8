/*
 * Runnable and Function1 in one. run sets the shared AtomicBoolean to true, and invoke sets both
 * flags on a FlagHolder and returns Unit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;

public final class FlagSetter implements Runnable, Function1 {
    public final AtomicBoolean flag;

    public FlagSetter(AtomicBoolean flag) {
        this.flag = flag;
    }

    /**
     * flag stays null here, so run on this instance throws NullPointerException; only invoke can
     * be used.
     */
    public FlagSetter() {
        this.flag = null;
    }

    @Override
    public final void run() {
        this.flag.set(true);
    }

    @Override
    public final Object invoke(Object input) {
        FlagHolder flags = (FlagHolder)input;
        // Fails with NullPointerException on null input before any flag is written.
        flags.getClass();
        flags.secondFlag = true;
        flags.firstFlag = true;
        return kotlin.Unit.INSTANCE;
    }
}
