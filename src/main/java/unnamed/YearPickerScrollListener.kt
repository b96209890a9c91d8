package unnamed

import androidx.recyclerview.widget.RecyclerView
import ch.admin.meteoswiss.view.year.YearPickerView

/** The year picker's list: the centred row is the chosen year while scrolling; at rest the picker's listener hears it. */
class YearPickerScrollListener(private val picker: YearPickerView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = picker.updateSelection()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            picker.updateSelection()
            picker.selectedYearListener?.invoke(picker.selectedYear)
        }
    }
}
