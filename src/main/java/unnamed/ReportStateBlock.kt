package unnamed

import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.view.V3Toolbar

/**
 * The load error of the general text report on the toolbar of the screen around it: set shows
 * the error icon with its retry, reset hides it.
 */
class ReportStateBlock(private val viewModel: TextReportViewModel, private val fragment: Fragment) {
    private val toolbar: ToolbarHolder by lazy {
        var host: Fragment? = fragment
        var found: V3Toolbar? = null
        while (host != null && found == null) {
            found = host.view?.findViewById(R.id.toolbar)
            host = host.parentFragment
        }
        ToolbarHolder(found)
    }

    fun reset() = toolbar.hideError()

    fun setContent(retry: () -> Unit) = toolbar.showError { retry() }
}
