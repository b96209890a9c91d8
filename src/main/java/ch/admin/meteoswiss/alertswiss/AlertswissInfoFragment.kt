/*
 * Shows an info screen about the Alertswiss app whose message and button text depend on whether
 * that app is installed. A click on the button either launches the installed app or opens its Play
 * Store page. The layout comes from onGetFragmentLayout and the toolbar is built in onSetupViews.
 * The installation check runs in onStart, so the texts and the click target are refreshed each
 * time the fragment starts, including after the user installs the app and returns.
 */
package ch.admin.meteoswiss.alertswiss

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import appstore.AppStoreHelper
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.MapControllerHelper
import ch.admin.meteoswiss.app.Fragment

class AlertswissInfoFragment : Fragment() {

    companion object {
        fun create() = AlertswissInfoFragment()

        /**
         * Launches the app when installed is true; otherwise it opens the Play Store details page
         * with an ACTION_VIEW intent.
         */
        private fun openAppStore(installed: Boolean, v: View) {
            v.context.startActivity(
                if (installed) {
                    AppStoreHelper.getLaunchIntent(v.context)
                } else {
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=ch.admin.babs.alertswiss")
                    )
                }
            )
        }
    }

    override fun onGetFragmentLayout(): Int = R.layout.fragment_alertswiss_info

    override fun onSetupViews() {
        MapControllerHelper.createToolbarHolder(this).apply {
            setTitle(R.string.alertswiss_app)
            setBackTitle(R.string.back)
        }
    }

    override fun onStart() {
        super.onStart()
        val installed = AppStoreHelper.isAlertswissInstalled(requireContext())
        findViewById<TextView>(R.id.alerts_message).setText(
            if (installed) {
                R.string.alerts_on_alertswiss_app
            } else {
                R.string.alerts_with_alertswiss_app
            }
        )

        findViewById<Button>(R.id.open_alertswiss_app_store_button).run {
            setText(if (installed) R.string.alerts_open_alertswiss_app else R.string.alerts_download_alertswiss_app)
            setOnClickListener {
                // Uses the installed value captured in the latest onStart, so the button always
                // acts on what it currently says.
                openAppStore(installed, it)
            }
        }
    }
}
