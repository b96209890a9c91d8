/*
 * Shows one level slider for each warning type in warnTypeOrder, plus a global slider and an
 * outlook switch. The fragment keeps an editable copy of the stored push config in subscription.
 * After recreation it restores that copy from the saved state bundle. On back press it compares
 * the copy with viewModel.pushConfigState and asks before discarding changes. save() stores the
 * copy in the state and as JSON in preferences, then refreshes the push registration. When the
 * notification permission is missing and any slider is below its offsetMax, save() requests the
 * permission instead.
 */
package unnamed

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.push.PushRegistrationController
import ch.admin.meteoswiss.shared.general.PushConfigEntry
import ch.admin.meteoswiss.view.SelectionSeekBar
import com.squareup.moshi.adapter
import kotlinx.coroutines.launch
import java.io.Serializable

class PushSettingsFragment : BindingFragment<SettingsLayoutBinding>(SettingsLayoutBinding::inflate) {
    /**
     * Indexed by warn type, with 13 slots; slots for types not in warnTypeOrder stay null.
     */
    lateinit var sliders: Array<SelectionSeekBar?>
    private val viewModel by lazy { UserPreferences.getInstance(requireContext()) }
    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var subscription: ArrayList<PushConfigEntry>

    private val permissionRequester = MultiplePermissionsRequester(this, setOf(Manifest.permission.POST_NOTIFICATIONS), PermissionCallbacks({ }, PermissionDeniedHandler(0, this), { }))

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // List equality compares the entries in order, so any changed or reordered entry opens
            // the dialog.
            if (subscription != viewModel.pushConfigState.value.toList()) {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.push_warnings)
                    setMessage(R.string.menu_leave_confirmation)
                    // Choosing stay saves the changes and does not navigate away.
                    setPositiveButton(R.string.menu_stay) { _, _ -> save() }
                    setNegativeButton(R.string.menu_leave_confirm) { _, _ ->
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }.show()
            } else {
                parentFragmentManager.popBackStack()
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun save(): Boolean {
        // Example: the permission is missing and one slider has currentItem 1 below offsetMax 3,
        // so the permission is requested, nothing is stored and the method returns false.
        if (!permissionRequester.allPermissionsGranted() && warnTypeOrder.any { checkNotNull(sliders[it]).let { s -> s.currentItem < s.offsetMax } }) {
            permissionRequester.requestPermissions()
            return false
        }

        viewModel.run {
            // toList makes a copy, so later edits to subscription do not change the state it is
            // compared with.
            pushConfigState.value = subscription.toList()
            prefs.edit {
                putString("warnings_push_config", moshi.adapter<List<PushConfigEntry>>().toJson(subscription))
            }
        }

        // This runs on the activity scope, so the registration continues after this fragment's
        // view is destroyed.
        requireActivity().lifecycleScope.launch {
            PushRegistrationController[requireContext()].updateRegistration()
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the unsaved working copy so that edits survive recreation; onViewCreated reads it
        // back under the same key.
        outState.putSerializable("CHANGED_SUBSCRIPTIONS", subscription)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        val binding = binding
        val switch = binding.switchView
        val roundLayout = binding.roundLayout

        // Goes through the back handling, so unsaved changes still raise the dialog.
        binding.secondButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.button.setOnClickListener { save() }
        binding.seekBar.setOnSeekBarChangeListener(SliderPageListener(this, binding))

        // checkNotNull throws if the bundle lacks the saved list.
        subscription = if (savedInstanceState != null) {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val saved = (if (Build.VERSION.SDK_INT >= 33) savedInstanceState.getSerializable("CHANGED_SUBSCRIPTIONS", Serializable::class.java) else savedInstanceState.getSerializable("CHANGED_SUBSCRIPTIONS")) as List<PushConfigEntry>?
            ArrayList(checkNotNull(saved))
        } else {
            ArrayList(viewModel.pushConfigState.value)
        }

        // minValue starts at 4 and drops to the lowest counted slider item. outlook stays true
        // only if every entry has withOutlook.
        var minValue = 4
        var outlook = true

        val icons = resources.obtainTypedArray(R.array.spec_array_ic_warn_category)
        sliders = arrayOfNulls(13)
        for (warnType in warnTypeOrder) {
            val warningLayout = layoutInflater.inflate(R.layout.push_settings_layout, roundLayout, false)
            warningLayout.findViewById<ImageView>(ch.admin.meteoswiss.shared.R.id.icon).setImageResource(icons.getResourceId(warnType, 0))
            warningLayout.findViewById<TextView>(ch.admin.meteoswiss.shared.R.id.title).text = resources.getStringArray(R.array.spec_array_warn_category)[warnType]

            val leadingHint = warningLayout.findViewById<TextView>(ch.admin.meteoswiss.shared.R.id.text)
            val selectionSeekBar = warningLayout.findViewById<SelectionSeekBar>(R.id.selection)
            // Selectable level range of the slider depends on the warn type
            val offsetMin = if (warnType == 1) 1 else 0
            val levelMax = when (warnType) {
                1, 4, 7, 12 -> 3
                5 -> 1
                else -> 4
            }
            val levelStep = if (warnType == 12) 2 else 1
            selectionSeekBar.minItem = offsetMin
            selectionSeekBar.maxItem = levelMax
            selectionSeekBar.stepSize = levelStep

            var warnTypeIndex = subscription.indexOfFirst { it.warnType == warnType }
            val entry: PushConfigEntry
            if (warnTypeIndex == -1) {
                // A warn type with no stored entry gets level 3 without outlook and is appended,
                // so its index is the last one.
                entry = PushConfigEntry(warnType, 3, false)
                subscription = ArrayList(subscription + entry)
                warnTypeIndex = subscription.lastIndex
            } else {
                entry = subscription[warnTypeIndex]
            }

            // Slider items are warn levels shifted by 2, so level 3 becomes item 1.
            val item = entry.warnLevel - 2
            selectionSeekBar.setOnSeekBarChangeListener(SubscriptionSliderListener(this, levelMax, leadingHint, warnTypeIndex, entry))

            selectionSeekBar.setItem(item)
            // Only entries below the slider's offsetMax count; for example, levels 3 and 4 give
            // items 1 and 2, so minValue becomes 1.
            if (subscription[warnTypeIndex].warnLevel - 2 < selectionSeekBar.offsetMax) {
                minValue = minOf(minValue, subscription[warnTypeIndex].warnLevel - 2)
            }
            // Same as outlook = outlook && withOutlook.
            if (outlook) outlook = subscription[warnTypeIndex].withOutlook else outlook = false
            // Stored by warn type so that save() can look the slider up through warnTypeOrder.
            sliders[warnType] = selectionSeekBar
            roundLayout.addView(warningLayout)
        }
        // Frees the typed array after all icons have been read.
        icons.recycle()

        binding.seekBar.setItem(minValue)
        switch.isChecked = outlook
        switch.setOnCheckedChangeListener { button, checked ->
            SubscriptionCheckListener(this).onCheckedChanged(button, checked)
            // A change to the switch is saved at once, without the save button.
            save()
        }
    }

    companion object {
        @JvmField
        val className: String = PushSettingsFragment::class.java.canonicalName ?: error("Required value was null.")
        @JvmField
        val warnTypeOrder = intArrayOf(0, 1, 2, 3, 4, 7, 5, 8, 10, 11, 12)
    }
}
