/*
 * Turns the Material tab bar into a pill-style bar: the selected tab is marked by a rounded,
 * tinted shape with a shadow, and the bar has a fixed height. The layout width decides how the bar
 * behaves. With wrap-content, onMeasure first measures the tabs container, which is the first
 * child, so the bar can shrink to fit its tabs, and setLayoutParams switches to start gravity and
 * scrollable mode. Any other width gives fill gravity and fixed mode. Drawing is not clipped to
 * the bounds or padding, so the indicator's shadow can extend past the tab area.
 */
package ch.admin.meteoswiss.v3.common.view.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ch.admin.meteoswiss.R
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout as MaterialTabLayout
import unnamed.DensityUtils

class ShadowTabLayout(context: Context, attrs: AttributeSet?) :
    MaterialTabLayout(context, attrs, 0) {

    init {
        val defaultRadius = 20
        // Allow drawing beyond the tab layout bounds
        clipChildren = false
        clipToPadding = false

        // Draw our own indicator, which has rounded corners
        val shapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel().toBuilder()
                .apply {
                    // Every corner gets a 20dp radius converted to pixels, so the indicator's ends
                    // are rounded.
                    setAllCorners(CornerFamily.ROUNDED, DensityUtils.dpToPx(defaultRadius))
                }
                .build()
        ).apply {
            setElevation(DensityUtils.dpToPx(4))
            // The drawable paints its own 4dp shadow. It is drawn as a selection indicator rather
            // than as a view, so view elevation would not give it a shadow.
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            setTint(context.getColor(R.color.colorSurfaceAlternative))
        }
        setSelectedTabIndicator(shapeDrawable)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored. The height is always exactly 28dp plus 16dp, which
        // is 44dp converted to pixels.
        val defaultHeight = 28
        // Tab height + some padding
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            (DensityUtils.dpToPx(defaultHeight) + DensityUtils.dpToPx(16)).toInt(),
            View.MeasureSpec.EXACTLY
        )
        var widthSpec = widthMeasureSpec
        // layoutParams is read here without a null check, so this branch assumes the view already
        // has params, which it has once it sits in a parent.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Fit the width to the tabs, capped at the available width
            val tabsContainer = getChildAt(0)
            // AT_MOST 9999 is a generous upper bound, so the tabs container reports its natural
            // width.
            tabsContainer.measure(
                View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST),
                heightSpec
            )
            // The bar takes the smaller of the tabs' natural width and the available width. For
            // example, tabs measuring 300px inside 1080px give 300px, while tabs measuring 1500px
            // are capped at 1080px and can then scroll because of MODE_SCROLLABLE.
            widthSpec = View.MeasureSpec.makeMeasureSpec(
                minOf(tabsContainer.measuredWidth, View.MeasureSpec.getSize(widthMeasureSpec)),
                View.MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(widthSpec, heightSpec)
    }
    
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // Wrap-content gives start gravity. Every other width, including match-parent and fixed
        // sizes, falls to fill.
        tabGravity = when (params.width) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> MaterialTabLayout.GRAVITY_START
            else -> MaterialTabLayout.GRAVITY_FILL
        }

        tabMode = when (params.width) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> MaterialTabLayout.MODE_SCROLLABLE
            else -> MaterialTabLayout.MODE_FIXED
        }

        // Padding is added directly to the tabs container
        val padding = DensityUtils.dpToPx(2.5).toInt()
        // setPadding replaces the previous values, so calling setLayoutParams again does not stack
        // the 2.5dp padding.
        getChildAt(0).setPadding(
            padding,
            padding,
            padding,
            padding
        )
    }
}
