/*
 * Builds the settings screen: rows that open sub-screens, two three-way checkbox groups
 * (text-product language and night mode), a location-permission row, a notification row and a
 * purchase panel. Each group is drawn by a flow collected with launchInLifecycle on the view
 * lifecycle, so the views are redrawn whenever UserPreferences, PermissionViewModel or
 * SettingsViewModel emits. Clicks write back to those same sources rather than changing the views
 * directly. The two permission requesters and onResume refresh PermissionViewModel. The purchase
 * panel is drawn once from stored preferences and again each time a fragment result arrives under
 * PURCHASE_REQUEST_CODE.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import android.preference.PreferenceManager
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.PermissionViewModel.LocationPermissionState

class SettingsFragment : ViewBindingFragment<V3FragmentSettingsBinding>(V3FragmentSettingsBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val requestKey = PURCHASE_REQUEST_CODE

        // Registered in onCreate, so the listener is in place before any view exists. The result
        // bundle is ignored: the panel simply re-reads the stored purchase state.
        setFragmentResultListener(requestKey) { _, _ ->
            updatePurchaseState()
        }
    }

    /**
     * Lazy because requireContext() throws before the fragment is attached. The first access
     * happens in onViewCreated.
     */
    val state: UserPreferences by lazy {
        UserPreferences.getInstance(requireContext())
    }

    /**
     * Everything the location row needs for one permission state. A drawableRes of 0 means no
     * icon, and a null warningTextRes hides the warning line.
     */
    data class PermissionUIState(
        @StringRes val textRes: Int,
        @ColorRes val textColorRes: Int,
        @DrawableRes val drawableRes: Int,
        val onButtonClick: () -> Unit,
        @StringRes val warningTextRes: Int?
    )

    val permissionViewModel: PermissionViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        /**
         * Checks again on every resume, because permissions can be granted or revoked in system
         * settings while this screen is paused.
         */
        this.permissionViewModel.updateState(requireContext())
    }

    private val settingsViewModel: SettingsViewModel by viewModels<SettingsViewModel>()

    private val notificationPermissionLauncher: MultiplePermissionsRequester =
        MultiplePermissionsRequester(
            this,
            setOf(Manifest.permission.POST_NOTIFICATIONS),
            object : PermissionRequester2.PermissionCallback {
                // allGranted is not used here. The view model reads the actual permission state
                // again instead.
                override fun onPermissionsResult(allGranted: Boolean) {
                    permissionViewModel.updateState(requireContext())
                }

                // The supplied settings intent is not started. The callback only shows a toast
                // with the notification-disabled description.
                override fun launchSettings(data: Intent) {
                    Toaster.show(requireContext(), R.string.settings_notification_disabled_description)
                }
            }
        )

    private val locationPermissionLauncher =
        MultiplePermissionsRequester(
            this,
            setOf(Manifest.permission.ACCESS_FINE_LOCATION),
            object : PermissionRequester2.PermissionCallback {
                override fun onPermissionsResult(allGranted: Boolean) {
                    permissionViewModel.updateState(requireContext())
                }

                // As with notifications, the intent is not started and only a toast is shown.
                override fun launchSettings(data: Intent) {
                    Toaster.show(requireContext(), R.string.settings_warning_location_no_permission)
                }
            }
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            secondRow.setOnClickListener { switchToForecast() }
            thirdRow.setOnClickListener { switchToChat() }
            firstRow.setOnClickListener { switchToClimateStation() }

            // The three language boxes act as a radio group. Only the box matching the emitted
            // value is checked and made unclickable, so tapping it again cannot clear it. For
            // example, FR checks fourthCheckBox and leaves the other two unchecked and clickable.
            // Any value other than DE, FR or IT leaves all three unchecked.
            viewLifecycleOwner.launchInLifecycle(state.textProductLanguage) { language ->
                fifthCheckBox.isChecked = language == TextProductsLanguage.DE
                fifthCheckBox.isClickable = !(language == TextProductsLanguage.DE)

                fourthCheckBox.isChecked = language == TextProductsLanguage.FR
                fourthCheckBox.isClickable = !(language == TextProductsLanguage.FR)

                sixthCheckBox.isChecked = language == TextProductsLanguage.IT
                sixthCheckBox.isClickable = !(language == TextProductsLanguage.IT)
            }
            // These listeners only store the choice. The boxes end up in their final state when
            // the flow above emits the new value.
            fifthCheckBox.setOnClickListener { state.setTextLanguage(TextProductsLanguage.DE) }
            fourthCheckBox.setOnClickListener { state.setTextLanguage(TextProductsLanguage.FR) }
            sixthCheckBox.setOnClickListener { state.setTextLanguage(TextProductsLanguage.IT) }
            footerView.setOnClickListener { switchToInfo() }

            // Uses the same radio-group pattern, keyed on the AppCompatDelegate night-mode
            // constants.
            viewLifecycleOwner.launchInLifecycle(state.getDarkmodeSetting) { setting ->
                firstCheckBox.isChecked = setting == MODE_NIGHT_FOLLOW_SYSTEM
                firstCheckBox.isClickable = !(setting == MODE_NIGHT_FOLLOW_SYSTEM)

                secondCheckBox.isChecked = setting == MODE_NIGHT_NO
                secondCheckBox.isClickable = !(setting == MODE_NIGHT_NO)

                thirdCheckBox.isChecked = setting == MODE_NIGHT_YES
                thirdCheckBox.isClickable = !(setting == MODE_NIGHT_YES)
            }

            firstCheckBox.setOnClickListener { state.setDarkmodeSetting(MODE_NIGHT_FOLLOW_SYSTEM) }
            secondCheckBox.setOnClickListener { state.setDarkmodeSetting(MODE_NIGHT_NO) }
            thirdCheckBox.setOnClickListener { state.setDarkmodeSetting(MODE_NIGHT_YES) }

            // Applies the stored night mode setting to the app
            viewLifecycleOwner.launchInLifecycle(FlowWrapper(state.getDarkmodeSetting)) {
                // AppCompat recreates running activities when the new mode differs from the
                // current one, so a change here can rebuild this screen.
                AppCompatDelegate.setDefaultNightMode(it)
            }

            firstButton.setOnClickListener { togglePreviousMap() }
            // The click listener is replaced on each emission, so a click always passes the latest
            // value. true shows second_button_text; false or null shows the _en variant.
            viewLifecycleOwner.launchInLifecycle(settingsViewModel.languageFlow) { language ->
                run {
                    secondButton.setOnClickListener { settingsViewModel.onButtonClicked(language) }
                    if (language == true) {
                        secondButton.text = getString(R.string.second_button_text)
                    } else {
                        secondButton.text = getString(R.string.second_button_text_en)
                    }
                }
            }
            // Draws the panel at view creation. Later redraws come from the fragment result
            // listener registered in onCreate.
            updatePurchaseState()


            // The when is used as an expression, so it must cover every LocationPermissionState; a
            // new constant needs a branch here. For example, LOCATION_NO_PERMISSION gives the blue
            // no-permission title with the location icon, a warning line, and a click that
            // requests ACCESS_FINE_LOCATION.
            viewLifecycleOwner.launchInLifecycle(permissionViewModel.permissionState) { state ->
                val uiState = when (state) {
                    // These two states show no icon and no warning. A click opens the app settings
                    // instead of asking for the permission.
                    LocationPermissionState.NO_LOCATION_NO_NO_PICKER,
                    LocationPermissionState.LOCATION_NO_NO_PICKER -> PermissionUIState(
                        textRes = R.string.forecast_title,
                        textColorRes = R.color.forecast_text,
                        drawableRes = 0,
                        onButtonClick = locationPermissionLauncher::openAppSettings,
                        warningTextRes = null
                    )

                    LocationPermissionState.NO_LOCATION_NO_PICKER,
                    LocationPermissionState.LOCATION_NO_PICKER -> PermissionUIState(
                        textRes = R.string.forecast_current_location,
                        textColorRes = R.color.blue,
                        drawableRes = R.drawable.nav_location_icon,
                        onButtonClick = locationPermissionLauncher::requestPermissions,
                        warningTextRes = R.string.settings_warning_no_location_no_picker
                    )

                    LocationPermissionState.LOCATION_NO_PERMISSION -> PermissionUIState(
                        textRes = R.string.forecast_current_location_no_permission,
                        textColorRes = R.color.blue,
                        drawableRes = R.drawable.nav_location_icon,
                        onButtonClick = locationPermissionLauncher::requestPermissions,
                        warningTextRes = R.string.settings_warning_location_no_permission
                    )
                }
                firstLabel.setText(uiState.textRes)
                firstLabel.setTextColor(firstLabel.context.getColor(uiState.textColorRes))
                // Passing 0 clears any icon left over from the previous state.
                firstLabel.setCompoundDrawablesWithIntrinsicBounds(uiState.drawableRes,0,0,0)

                // The text is set only for a real resource id. When there is none, the line is
                // hidden, so stale text does not show.
                if (uiState.warningTextRes != null) {
                    secondText.setText(uiState.warningTextRes)
                }
                secondText.isVisible = uiState.warningTextRes != null

                // Replaced on each emission, so a click runs the action for the current state.
                firstConstraintLayout.setOnClickListener {
                    uiState.onButtonClick()
                }
            }



            // When enabled, the row shows the plain title with no icon, hides the description, and
            // clicks do nothing. When disabled, it shows the blue title with an icon and the
            // description, and a click requests POST_NOTIFICATIONS.
            viewLifecycleOwner.launchInLifecycle(permissionViewModel.notificationEnabled) { enabled ->
                secondConstraintLayout.setOnClickListener {
                    if (!enabled) {
                        notificationPermissionLauncher.requestPermissions()
                    }
                }

                if (enabled) {
                    fourthText.setText(R.string.settings_notification_enabled_title)
                    fourthText.setTextColor(fourthText.context.getColor(R.color.forecast_text))
                    fourthText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                    thirdText.isVisible = false
                } else {
                    fourthText.setText(R.string.settings_notification_disabled_title)
                    fourthText.setTextColor(fourthText.context.getColor(R.color.blue))
                    fourthText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_location_icon, 0, 0, 0)
                    thirdText.isVisible = true
                    thirdText.setText(R.string.settings_notification_disabled_description)
                }
            }
        }
    }

    /**
     * Decides whether the product is unlocked and redraws the panel. It reads binding, so it must
     * only be called while the view exists.
     */
    fun updatePurchaseState() {
        binding.run {
            val productTitle = getString(R.string.pref_tag_flugwetter_title)
            val context = requireContext()
            // Returns -1 when no code has been stored. That is always earlier than now, so
            // isActivated is false.
            val expireDate = PreferenceManager.getDefaultSharedPreferences(context).getLong("redeemCodeExpireDate", -1)
            val now = Calendar.getInstance().timeInMillis
            val isActivated = expireDate > now
            // Unlocked either by a purchase or by a redeem code that has not expired yet
            val purchased =
                (BillingManager.Companion.getInstance(context) as BillingManager).prefs.getBoolean("purchased_$productTitle", false) || isActivated
            // When unlocked, the title is shown, the icon is hidden and the container stops
            // reacting to taps.
            titleView.isVisible = purchased
            iconView.isGone = purchased
            roundedContainer.isClickable = !purchased

            if (purchased) {
                subtitleView.text = getString(R.string.customer_info)
                // If both a purchase and an unexpired code exist, the expire-date text wins over
                // the thank-you text.
                titleView.text = if (isActivated)
                    getString(R.string.customer_expire_date) else
                    getString(R.string.customer_thank_you)
            } else {
                subtitleView.text = getString(R.string.benefits)

                // Only reached when the product is not unlocked. The purchase runs in the
                // fragment's lifecycleScope, and its outcome returns under PURCHASE_REQUEST_CODE,
                // which triggers updatePurchaseState again.
                roundedContainer.setOnClickListener {

                    val comePurchase: suspend () -> Unit = {


                        val productReports =
                            getString(R.string.pref_tag_flugwetter_title)

                        launchPurchaseWorkflow(
                            getFragmentResultLauncher(PURCHASE_REQUEST_CODE),
                            requireContext(),
                            listOf(productReports)
                        )
                    }


                    lifecycleScope.launch {
                        comePurchase()
                    }
                }
            }
        }
    }

    /** Opens [fragment] in the screen's container, on the back stack under [tag]. */
    private fun open(fragment: Fragment, tag: String) {
        // Uses the id of this view's parent as the container, so it relies on this fragment's view
        // sitting directly inside its container. The back-stack entry lets Back return here.
        parentFragmentManager.beginTransaction()
            .replace((requireView().parent as View).id, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * The mode travels in the arguments bundle under ARG_TYPE, and fragment arguments are restored
     * when the fragment is recreated.
     */
    private fun openLocationsSettings(mode: LocationsSettingsFragment.SettingsMode) =
        open(LocationsSettingsFragment().apply { arguments = bundleOf(LocationsSettingsFragment.ARG_TYPE to mode) },
            LocationsSettingsFragment.CANONICAL_NAME)

    /** The forecast locations list. */
    fun switchToForecast() = openLocationsSettings(LocationsSettingsFragment.SettingsMode.FORECAST_LOCATION)

    /** The weather stations list. */
    fun switchToClimateStation() = openLocationsSettings(LocationsSettingsFragment.SettingsMode.WEATHER_STATION)

    /** The feedback form. */
    fun switchToChat() = open(FeedbackFragment(), FeedbackFragment.TAG)

    /** The imprint. */
    fun switchToInfo() = open(NavHostFragment.create(R.xml.nav_imprint), ImprintFragment.TAG)

    /** The plus boarding, opened from the settings. */
    fun togglePreviousMap() = open(BoardingFragment.newInstance(false), BoardingFragment.TAG)

    /** The purchase screen reports its result under the request key. */
    private fun getFragmentResultLauncher(requestKey: String) = requestKey

    /** Shows the purchase screen (PurchaseClickListener); its result comes back under [requestKey]. */
    private fun launchPurchaseWorkflow(requestKey: String, context: Context, products: List<String>) =
        PurchaseClickListener(this).onClick(binding.roundedContainer)

    companion object {
        @JvmField
        val CANONICAL_NAME: String = checkNotNull(SettingsFragment::class.java.canonicalName)

        @JvmField
        val PURCHASE_REQUEST_CODE = CANONICAL_NAME + ".REQUEST_CODE_PURCHASE_FLUGWETTER"
    }
}
