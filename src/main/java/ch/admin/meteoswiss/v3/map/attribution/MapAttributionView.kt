/*
 * Builds a rounded frame that inflates its attribution layout into itself at construction. It then
 * takes the theme's selectable-item background as its foreground, sets a fixed background resource
 * and attaches a click listener built around this view.
 */
package ch.admin.meteoswiss.v3.map.attribution

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import ch.admin.meteoswiss.v3.common.view.rounded.RoundFrameLayout

import unnamed.AttributionClickListener
import unnamed.MapAttributionBinding

/**
 * Rounded, clickable view that shows the map attribution.
 */
class MapAttributionView(context: Context, attrs: AttributeSet?) : RoundFrameLayout(context, attrs, 8) {

    val binding: MapAttributionBinding = MapAttributionBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        val outValue = TypedValue()
        // Resolving with resolveRefs true yields a resource id that getDrawable can load directly.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground = context.getDrawable(outValue.resourceId)
        setBackgroundResource(2131100564)
        setOnClickListener(AttributionClickListener(this))
    }

}
