package unnamed;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleAction implements Function0 {
    public final BaseFragment owner;
    /**
     * 0 registers an OwnerObserver on the owner's lifecycle. Any other value requires a
     * WeatherstationFragment owner and refreshes its graphs in week mode.
     */
    public final int type;

    public LifecycleAction(BaseFragment owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.owner.getLifecycle().addObserver(new OwnerObserver(this.owner));
                return Unit.INSTANCE;
            default:
                ((WeatherstationFragment) this.owner).updateGraphs(MeasurementGraphTimeMode.WEEK, true);
                return Unit.INSTANCE;
        }
    }
}
