/*
 * Callback that, when invoked with a Throwable cause, calls notifyCancelled on the held Marker3
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelHandler implements Function1 {
    public final Marker3 marker;

    public CancelHandler(Marker3 marker3) {
        this.marker = marker3;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.marker.notifyCancelled();
        return Unit.INSTANCE;
    }
}
