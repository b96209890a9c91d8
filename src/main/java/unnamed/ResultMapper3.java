/*
 * A Function that maps a Trajectory to a new MappedResult with the same value and a
 * TrajectoryOpener callback built from the stored activity and that Trajectory. An input of any
 * other type fails the cast with ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class ResultMapper3 implements Function {
    public final androidx.fragment.app.FragmentActivity fragmentActivity;

    public ResultMapper3(androidx.fragment.app.FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final Object apply(Object result) {
        Trajectory purchaseResult = (Trajectory) result;
        MappedResult billingResult = new MappedResult();
        billingResult.value = purchaseResult.value;
        TrajectoryOpener purchaseInfo = new TrajectoryOpener(fragmentActivity, purchaseResult);
        billingResult.callback = purchaseInfo;
        return billingResult;
    }
}
