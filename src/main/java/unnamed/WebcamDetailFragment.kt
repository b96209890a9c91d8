/*
 * Fragment screen for one webcam station that logs a navigation event and builds two camera tabs
 * from the WebcamInfo argument. Without that argument it reports a failed check and stops before
 * configuring the view. Both tabs are always registered, but the tab strip is shown only for
 * stations with at least two cameras. The first tab is selected only on a fresh creation.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.map.WebcamInfo
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class WebcamDetailFragment : BindingFragment<TabbedScreenBinding>(WebcamDetailBindingInflater) {

    companion object {
        const val ARGUMENT_WEBCAM_INFO = "info"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The event is tracked before the argument check, so it is logged even when the argument
        // is missing.
        SurveyEvents.trackNavigation(ScreenId.MESSWERTE_KAMERADETAIL)

        val webcamInfo = arguments?.get(ARGUMENT_WEBCAM_INFO) as WebcamInfo?
        if (webcamInfo == null) {
            Checks.fail("Argument '$ARGUMENT_WEBCAM_INFO' not found")
            return
        }

        with(binding) {
            toolbar.title = getString(R.string.webcam_fragment_title)
            toolbar.subTitle = webcamInfo.stationName

            tabLayout.apply {
                // For example, camsCount 1 hides the strip, so the second tab cannot be reached by
                // tapping.
                visibility = if (webcamInfo.camsCount >= 2) View.VISIBLE else View.GONE

                setup(
                    childFragmentManager,
                    fragmentContainer.id,
                    TabLayout.Tab.TextTab(
                        getString(R.string.webcam_tab_camera) + " 1",
                        WebcamFragmentTask(
                            1,
                            this@WebcamDetailFragment,
                            webcamInfo
                        ) as () -> androidx.fragment.app.Fragment
                    ),
                    TabLayout.Tab.TextTab(
                        getString(R.string.webcam_tab_camera) + " 2",
                        SecondCameraTabOpener(
                            this@WebcamDetailFragment,
                            webcamInfo
                        )
                    )
                )

                // The selection is not repeated when saved state exists or the fragment is
                // restored.
                if (savedInstanceState == null && !isRestored) {
                    selectTab(0)
                }
            }
        }
    }

    /**
     * Inflater passed to the base class. It inflates the same tabbed-screen layout as the other
     * tabbed screens.
     */
    object WebcamDetailBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, TabbedScreenBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
        ) = TabbedScreenBinding.inflate(inflater, container, attachToRoot)
    }
}
