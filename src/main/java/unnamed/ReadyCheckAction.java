/*
 * A singleton one-argument function that runs the owner's action of a ProviderReadyChecker only
 * when that checker reports ready, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadyCheckAction extends Lambda implements Function1 {
    public static final ReadyCheckAction INSTANCE = new ReadyCheckAction(1);

    public ReadyCheckAction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any other argument type fails here with ClassCastException.
        ProviderReadyChecker checker = (ProviderReadyChecker) obj;
        if (checker.isReady()) {
            checker.owner.performAction();
        }
        return Unit.INSTANCE;
    }
}
