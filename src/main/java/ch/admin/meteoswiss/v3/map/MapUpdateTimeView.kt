/*
 * A small rounded panel that shows a formatted update timestamp and stays hidden from creation
 * until a time is supplied.
 */
package ch.admin.meteoswiss.v3.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import ch.admin.meteoswiss.v3.common.view.rounded.RoundFrameLayout
import unnamed.DateFormatter
import unnamed.MapUpdateTimeBinding

class MapUpdateTimeView(context: Context, attrs: AttributeSet) : RoundFrameLayout(context, attrs) {

    val binding = MapUpdateTimeBinding.inflate(LayoutInflater.from(context), this)

    init {
        visibility = View.GONE
    }

    /**
     * A null time clears the text and hides the panel. A non-null time is formatted by
     * DateFormatter and the panel is shown.
     */
    fun setUpdateTime(updateTime: Long?) {
        binding.text.text = updateTime?.let { DateFormatter.formatDateTime(it) } ?: ""
        binding.root.isVisible = updateTime != null
    }
}
