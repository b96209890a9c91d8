package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The pollen station toolbar's error action: shows the load error again (type 1, the only one that
 * PollenStationFragment passes).
 */
public final class ShowErrorAction implements Function0<Unit> {
    public final int type;
    public final PollenStationFragment fragment;
    public final Exception error;

    public ShowErrorAction(int type, PollenStationFragment fragment, Exception error) {
        this.type = type;
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final Unit invoke() {
        fragment.showError(error);
        return Unit.INSTANCE;
    }
}
