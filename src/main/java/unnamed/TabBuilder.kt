package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar

/**
 * Builds one tab of a [SlidingTabbar]: an icon over a title, with an optional selection colour
 * (tint) and padding around the icon. add() puts it at the end of the bar under the given tab id.
 */
class TabBuilder(private val tabbar: SlidingTabbar, private val tabId: Int) {
    @JvmField
    var title: String? = null
    @JvmField
    var iconRes: Int = 0
    @JvmField
    var iconPadding: Int = 0
    @JvmField
    var tint: Int? = null

    /** A resource of 0 leaves the tab without a title. */
    fun setTitleRes(@StringRes titleRes: Int) {
        title = if (titleRes != 0) tabbar.context.getString(titleRes) else null
    }

    fun add(): FrameLayout {
        val tab = LayoutInflater.from(tabbar.context).inflate(R.layout.sliding_tab, tabbar, false) as FrameLayout
        val icon = tab.findViewById<ImageView>(R.id.icon)
        if (iconRes != 0) icon.setImageResource(iconRes) else icon.visibility = View.GONE
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        val label = tab.findViewById<TextView>(R.id.label)
        label.text = title
        label.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        SlidingTabbar.styleTabView(tab, tint)
        tabbar.addTab(tab, tabId)
        return tab
    }
}
