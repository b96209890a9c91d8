/*
 * Kotlin one-argument function whose behavior depends on mode. Mode 0 gives a ViewPropertyAnimator
 * a 250 ms duration and linear interpolation, and any other mode calls the given function with
 * "ScopeEntity"; both return Unit.
 */
package unnamed;

import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimatorConfigurator implements Function1 {

    public final int mode;

    public AnimatorConfigurator(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object o) {

        switch (this.mode) {
            case 0: {
                ViewPropertyAnimator animator = (ViewPropertyAnimator) o;
                animator.setDuration(250L);
                animator.setInterpolator(new LinearInterpolator());
                return Unit.INSTANCE;
            }
            default: {
                Function1 function1 = (Function1) o;
                // getClass throws NullPointerException for a null function before it is invoked.
                function1.getClass();
                function1.invoke("ScopeEntity");
                return Unit.INSTANCE;
            }
        }
    }
}
