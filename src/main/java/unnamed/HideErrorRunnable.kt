package unnamed

import android.view.View
import ch.admin.meteoswiss.AnimationBaseFragment

/**
 * After a layer failed to load: the toolbar shows its error icon, and a click on it loads the
 * animation's layers again.
 */
class HideErrorRunnable(val view: View, val fragment: AnimationBaseFragment<*>) : Runnable {
    override fun run() {
        fragment.topInsetProvider?.showError { fragment.animationLayerManager?.forceReload() }
    }
}
