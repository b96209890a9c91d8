package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import ch.admin.meteoswiss.shared.R

class WindowRecomposerUnsetCoroutine(
    val recomposer: Recomposer,
    val view: View,
) {

    suspend fun invoke() {

        try {
            // This suspends until the recomposer closes or the coroutine is cancelled, and the
            // finally block runs in both cases.
            recomposer.runRecomposeAndApplyChanges()
        }
        finally {
            // Uninstall the recomposer only if it is still the one installed on the view
            if (view.compositionContext == recomposer) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
    }
}
