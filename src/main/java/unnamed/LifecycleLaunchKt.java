/*
 * Starts a coroutine in the coroutine scope of the owner's lifecycle, and that coroutine runs
 * CollectInLifecycleBlock with the given flow, owner and action.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class LifecycleLaunchKt {
    public static final void launchInLifecycle(LifecycleScopeOwner lifecycleOwner, Flow flow, Function2 action) {
        Launcher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle()), null, null, new CollectInLifecycleBlock(flow, lifecycleOwner, action, null), 3);
    }
}
