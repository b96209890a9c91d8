/*
 * Packs three small actions into one Function0, chosen by kind: 0 closes a CloseableHandle and
 * returns Unit, 1 builds a value from a PollenStationFragment's context through
 * ContextProviders.fromContext, and any other value reads the ARG_IS_NEW_INSTALLATION flag from an
 * OnboardingFragment's arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentActionTask implements Function0 {
    /**
     * target must be of the type its kind expects, or invoke fails with a ClassCastException.
     */
    public final int kind;
    public final Object target;
    
    public FragmentActionTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                final unnamed.OnboardingFragment onboardingFragment = (unnamed.OnboardingFragment)target;
                final String tag = unnamed.OnboardingFragment.Companion.getTAG();
                return onboardingFragment.requireArguments().getBoolean("ARG_IS_NEW_INSTALLATION");
            }
            case 1: {
                final android.content.Context context = ((unnamed.PollenStationFragment)target).requireContext();
                return ContextProviders.fromContext(context);
            }
            case 0: {
                ((CloseableHandle)target).close();
                return Unit.INSTANCE;
            }
        }
    }
}
