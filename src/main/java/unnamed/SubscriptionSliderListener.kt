package unnamed

import android.widget.TextView

import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.general.PushConfigEntry
import ch.admin.meteoswiss.view.SelectionSeekBar

class SubscriptionSliderListener(
    private val fragment: PushSettingsFragment,
    private val sliderIndex: Int,
    private val label: TextView,
    private val position: Int,
    private val entry: PushConfigEntry
) : ThumbSeekBar.OnSeekChangeListener {
    override fun onValueChanged(i: Int, z: Boolean) {
        val l = PushSettingsFragment.className
        val a = fragment
        // While the fragment is hidden, nothing changes, not even the stored subscription.
        if (a.isVisible) {
            val b1 = sliderIndex
            val c = label
            // Positions below sliderIndex show the level i + 2; higher positions show the "all"
            // text. The stored level is i + 2 either way.
            if (i < b1) {
                c.setText(a.getString(R.string.wlp_push_range_warnings, (i + 2).toString()))
            } else {
                c.setText(a.getString(R.string.wlp_push_range_warnings_all))
            }
            val k = a.subscription
            val entryCopy = k[position].copy(warnLevel = i + 2)
            k.set(position, entryCopy)
            // Only when z is set, the main seekBar follows the lowest of the 11 ordered sliders
            // that is below its offsetMax. It stays at 4 if every slider is at max.
            if (z) {
                val m = PushSettingsFragment.warnTypeOrder
                var i1 = 4
                var i2 = 0
                while (i2 < 11) {
                    val i3 = m[i2]
                    val j = a.sliders
                    val bar: SelectionSeekBar? = j.get(i3)
                    if (bar != null) {
                        if (bar.currentItem < bar.offsetMax) {
                            i1 = Math.min(i1, bar.currentItem)
                        }
                        i2++
                    } else {
                        // A missing slider stops the sync before the main seekBar is touched.
                        Checks2.fail("Required value was null.")
                        return
                    }
                }
                val f1 = a.binding!!
                if (i1 != (f1 as SettingsLayoutBinding).seekBar.currentItem) {
                    val f2 = a.binding!!
                    (f2 as SettingsLayoutBinding).seekBar.setItem(i1)
                }
            }
        }
    }
}
