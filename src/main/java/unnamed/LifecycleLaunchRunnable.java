/*
 * Runnable whose kind selects a job on its target. Kind 0 launches a warning-region clearing
 * coroutine on the main dispatcher within a fragment's lifecycle scope. Any other kind asks an
 * activity to load its image.
 */
package unnamed;

import ch.admin.meteoswiss.PhotoDetailActivity;
import ch.admin.meteoswiss.v3.dangers.DangersMapRegionsBaseFragment;
import ch.admin.meteoswiss.v3.dangers.DangersMapRegionsBaseFragment.WarnregionClearTask;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class LifecycleLaunchRunnable implements Runnable {
    /**
     * Zero means target is the regions fragment and any other value means it is the photo
     * activity, so a mismatched pair fails the cast in run.
     */
    public final int kind;
    public final Object target;

    public LifecycleLaunchRunnable(int n, Object callback) {
        kind = n;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DangersMapRegionsBaseFragment fragment = (DangersMapRegionsBaseFragment) target;
                // Because the launch is tied to the fragment's lifecycle scope, the coroutine is
                // cancelled once that lifecycle is destroyed.
                androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                MainCoroutineDispatcher dispatchers = Dispatchers.getMain();
                BuildersKt.launch(lifecycleScope, dispatchers, CoroutineStart.DEFAULT, new WarnregionClearTask(fragment, null));
                return;
            }
            default: {
                PhotoDetailActivity activity = (PhotoDetailActivity) target;
                int calculatedTaskDelay = PhotoDetailActivity.NO_DELAY;
                activity.loadImage();
                return;
            }
        }
    }
}
