/*
 * Positions a popup that lists the values picked at a point on a climate graph. setData rebuilds
 * one row per GraphClickResult and hides the view when the list is empty. showAt then places the
 * popup horizontally around the dot, clamped near the parent's edges, and vertically above or
 * below it, and points the arrow at the dot. showAt does nothing unless the view is visible, so
 * setData must be called first.
 */
package ch.admin.meteoswiss.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.graphs.GraphClickResult
import kotlin.math.max
import kotlin.math.min
import unnamed.BaseGraphView
import unnamed.ClickResultTransform
import unnamed.PopupItemBinding
import unnamed.RoundLayoutBinding

private const val DEFAULT_FLAGS = 0

/**
 * Popup showing the values at a selected point of the climate graph.
 */
class ClimateGraphPopupView(context: Context, attrs: AttributeSet) : BaseGraphView(context, attrs, 0) {

    private val binding = RoundLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        clipToPadding = false
    }

    /**
     * Horizontal inset in pixels, subtracted from both the popup position and the arrow offset.
     */
    @JvmField var edgeInset: Int = 0

    /**
     * Joined string from the previous setData call; rows are rebuilt only when a new call produces
     * a different string.
     */
    private var lastLabels: String? = null

    fun showAt(dotX: Float, dotY: Float) {
        if (visibility == VISIBLE) {
            currentDotX = dotX
            currentDotY = dotY

            val parentView = parent as ViewGroup

            // A zero spec is UNSPECIFIED, so the popup measures to its content size before it is
            // placed.
            measure(DEFAULT_FLAGS, DEFAULT_FLAGS) // force measure to get size
            val halfWidth = measuredWidth / 2f

            val top = 16f * resources.displayMetrics.density // small margin below the dot
            val offset = 4f * resources.displayMetrics.density // offset for the arrow

            // Example at density 2, width 200, inset 0 and dot at 30: centring gives -70, but the
            // floor is min(30-50, 0) = -20. The popup may therefore slide past the left edge, yet
            // the dot stays at least 25dp inside it.
            val x = max( // ensure the view stays within the bounds of parent
                dotX - halfWidth - edgeInset,
                min(
                    dotX - edgeInset - context.resources.displayMetrics.density * 25,
                    0f
                )
            )
            // Caps x at the parent width minus the popup width, unless that cap would leave the
            // dot less than 25dp inside the popup's right edge.
            val clampedX = min(
                x,
                max(
                    parentView.width - measuredWidth.toFloat(),
                    dotX - edgeInset - (halfWidth * 2) + context.resources.displayMetrics.density * 25
                )
            )
            this.x = clampedX
            // Popup displayed above or below the dot, depending on the space above the dot
            y = when {
                dotY > measuredHeight -> dotY - measuredHeight
                else -> dotY + top
            }

            val arrow = binding.frame
            arrow.visibility = when {
                dotY > measuredHeight -> VISIBLE
                else -> INVISIBLE
            }

            // Gives the arrow's position as a fraction of the popup width. With inset 0 and the
            // popup centred (x = dotX - halfWidth), the fraction is 0.5 and translationX becomes
            // halfWidth - arrowWidth, which is the middle.
            val normalizedDistanceX = 0.5f + (dotX - halfWidth - this.x) / (halfWidth - offset) / 2f
            val arrowWidth = resources.getDimension(R.dimen.diagram_popup_arrow_width) / 2
            arrow.measure(DEFAULT_FLAGS, DEFAULT_FLAGS)

            arrow.translationX =
                normalizedDistanceX * (measuredWidth - offset * 2) + offset - arrowWidth - edgeInset
        }

    }

    override fun setData(data: List<GraphClickResult>) {
        val cs = data.joinToString(transform = ClickResultTransform(1))
        val sameLabels = lastLabels == cs
        if (!sameLabels) {
            val layout = binding.roundLayout
            layout.removeAllViews()
            lastLabels = cs
            data.forEach { clickResult ->

                val inflater = PopupItemBinding.inflate(LayoutInflater.from(context), layout, false)

                val label = inflater.unitText
                val resId = resources.getIdentifier(clickResult.titleRes, "string", context.packageName)
                inflater.titleText.setText(resId)
                inflater.valueText.text = clickResult.value
                if (clickResult.unitRes.isNotEmpty()) {
                    label.setText(resources.getIdentifier(clickResult.unitRes, "string", context.packageName))
                }
                label.visibility = when {
                    clickResult.unitRes.isNotEmpty() -> VISIBLE
                    else -> GONE
                }
                layout.addView(inflater.root)
            }
        }
        visibility = when {
            data.isEmpty() -> GONE
            else -> VISIBLE
        }
    }

}
