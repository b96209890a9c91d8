/*
 * Sets up the imprint screen. It labels the link buttons from string resources, opens the guide
 * dialog, and shows a cookie-settings dialog. It also fills two info lines: the end of the push
 * token, and an app and database version string. All view work runs in onViewCreated through the
 * binding, so it runs again whenever the view is recreated. onCreate only registers a fragment
 * result listener for an activation request key, and that listener's body is empty.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.findNavController
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.push.PushRegistrationController

class ImprintFragment : BindingFragment<V3FragmentImprintBinding>(V3FragmentImprintBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is tied to the fragment's lifecycle, so it is registered once per fragment
        // instance, not once per view.
        setFragmentResultListener("REQUEST_ACTIVATE_AVIATION_BY_CODE") { _, _ ->
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            emailsButton.setButtonText(getString(R.string.v3_imprint_text_emails))
            legalButton.setButtonText(getString(R.string.v3_imprint_text_legal))
            cookiesButton.setButtonText(getString(R.string.v3_imprint_text_cookies))
            publisherButton.setButtonText(getString(R.string.v3_imprint_text_publisher))
            weatherPrivacyButton.setButtonText(getString(R.string.v3_imprint_text_weather_privacy))
            appPrivacyButton.setButtonText(getString(R.string.v3_imprint_text_app_privacy))
            creditsButton.setButtonText(getString(R.string.v3_imprint_text_credits))
            weatherApiPrivacyButton.setButtonText(getString(R.string.v3_imprint_text_weatherapi_privacy))
            guideButton.setButtonText(getString(R.string.v3_imprint_text_guide))
            adsButton.setButtonText(getString(R.string.v3_imprint_text_ads))
            licencesButton.setButtonText(getString(R.string.v3_imprint_text_licences))
            analyticsButton.setButtonText(getString(R.string.v3_imprint_text_analytics))
            disclaimerButton.setButtonText(getString(R.string.v3_imprint_text_disclaimer))
            weatherForecastGuideButton.setButtonText(getString(R.string.v3_imprint_text_weatherforecast_guide))

            // The NavController comes from the clicked view's navigation host (nav_imprint, opened
            // by SettingsFragment.switchToInfo).
            guideDialogButton.setOnClickListener { it.findNavController().navigate(R.id.open_guide_dialog) }

            // A fresh dialog is built on each click, with the cookie-settings layout inflated
            // anew. Both the cancel and save handlers only call dismiss.
            cookieSettingsButton.setOnClickListener {
                val d = ConfirmedMeteoSwissDialog.Builder().from(this@ImprintFragment)
                    .withTitle(getString(R.string.v3_imprint_cookies_title))
                    .withBinding(V3DialogCookiesSettingsObjectBinding.inflate(layoutInflater))
                    .withLeftButton(getString(R.string.v3_cancel)) { dismiss() }
                    .withTopRightButton(getString(R.string.save)) {
                        dismiss()
                    }
                    .build()
                // The dialog is shown on the parent fragment manager with a null tag, so repeated
                // clicks can stack more than one dialog.
                parentFragmentManager.let { d.show(it, null) }
            }

            // show the last 7 characters of the FCM token and the version
            val initializer = PushRegistrationController.factory
            // The token is read from the shared preferences of the push registration controller
            // that the factory returns for this context. It is null if it was never stored.
            val fcmToken = initializer[requireContext()].preferences.getString("fcmtoken", null)
            // A missing token, or one shorter than seven characters, shows "none". For example,
            // "abc" becomes "none", while "abcdefghij" becomes "defghij".
            val fcm = fcmToken?.takeIf { it.length >= 7 }?.takeLast(7) ?: "none"
            fcmTokenText.text = fcm

            val appName = getString(R.string.app_name)
            val about = getString(R.string.v3_imprint_text_about)
            val debugString = ", " + about + " " + "3.6.0"
            val currentDBVersion = MetadataDatabaseProvider.get(requireContext()).getCurrentDBVersion()
            // This gives "<app name>, <about> 3.6.0, DBv<n>", where n is the version reported by
            // the metadata database.
            val versionAboutDBString = "$appName$debugString, DBv$currentDBVersion"
            versionText.text = versionAboutDBString
        }
    }

    companion object {
        /**
         * checkNotNull throws only if canonicalName is null, which happens for local or anonymous
         * classes, not for this named class.
         */
        val TAG: String = checkNotNull(ImprintFragment::class.java.canonicalName)
    }
}
