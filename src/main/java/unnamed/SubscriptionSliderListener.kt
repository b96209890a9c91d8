package unnamed

import android.widget.TextView

import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.general.PushConfigEntry
import ch.admin.meteoswiss.view.SelectionSeekBar

class SubscriptionSliderListener(
    private val fragment: PushSettingsFragment,
    private val levelMax: Int,
    private val label: TextView,
    private val position: Int,
    private val entry: PushConfigEntry
) : ThumbSeekBar.OnSeekChangeListener {
    override fun onValueChanged(value: Int, userInteracting: Boolean) {
        // While the fragment is hidden, nothing changes, not even the stored subscription.
        if (fragment.isVisible) {
            // Items below levelMax show the level value + 2; the top item shows the "all" text.
            // The stored level is value + 2 either way.
            if (value < levelMax) {
                label.setText(fragment.getString(R.string.wlp_push_range_warnings, (value + 2).toString()))
            } else {
                label.setText(fragment.getString(R.string.wlp_push_range_warnings_all))
            }
            val subscription = fragment.subscription
            val entryCopy = subscription[position].copy(warnLevel = value + 2)
            subscription.set(position, entryCopy)
            // Only when userInteracting is set, the main seekBar is set to the lowest item among
            // the 11 ordered sliders that are below their offsetMax, capped at 4 (so 4 if every
            // slider is at max).
            if (userInteracting) {
                val order = PushSettingsFragment.warnTypeOrder
                var lowest = 4
                var index = 0
                while (index < 11) {
                    val warnType = order[index]
                    val bar: SelectionSeekBar? = fragment.sliders.get(warnType)
                    if (bar != null) {
                        if (bar.currentItem < bar.offsetMax) {
                            lowest = Math.min(lowest, bar.currentItem)
                        }
                        index++
                    } else {
                        // A missing slider stops the sync before the main seekBar is touched.
                        Checks2.fail("Required value was null.")
                        return
                    }
                }
                if (lowest != fragment.binding.seekBar.currentItem) {
                    fragment.binding.seekBar.setItem(lowest)
                }
            }
        }
    }
}
