/*
 * Lays out forecast cells in one row of equal width, showing as many as fit, up to six. During
 * measure it sizes a detached probe cell at up to four shrinking text sizes and caches the size
 * that fits the most cells. It then applies that size to every child and measures the first
 * dayCount children to equal slices of the width. onLayout places those children left to right,
 * and drawChild skips any child that has no size.
 */
package ch.admin.meteoswiss.v3.home.locationforecast

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.math.min
import unnamed.DensityUtils
import unnamed.ForecastItemBinding
import unnamed.FitResult
import unnamed.ValueFormatter

internal class LocationForecastLayout(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs, 0, 0) {

    /**
     * Detached probe: it is inflated without being attached, so it is only measured and is never
     * shown or laid out.
     */
    private val binding = ForecastItemBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Recomputed only when the measured size changes.
     */
    private var fitResult: FitResult? = null
    private val targetDayCount = 6
    private val maxIterations = 3

    var dayCount: Int = 0
        private set

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The previous size is read before setMeasuredDimension replaces it, so the cache check
        // below can tell whether the size changed.
        val height = measuredHeight
        val width = measuredWidth

        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )

        if (measuredHeight == 0 || measuredWidth == 0) return

        val numChildToFit = children.count { it.visibility == View.VISIBLE }

        if (numChildToFit == 0) return

        // The cached result is reused as long as the measured size stays the same
        val fitResult =
            if (fitResult == null || measuredHeight != height || measuredWidth != width) {
                binding.run {
                    val originalTextSize = textView.textSize
                    var bestResult: FitResult? = null
                    // Shrinks the text step by step until enough days fit side by side
                    for (step in 0..maxIterations) {
                        // Step 0 keeps the original size. Each later step is smaller by
                        // DensityUtils.dpToPx(step), giving four attempts at most.
                        val newTextSize = originalTextSize - DensityUtils.dpToPx(step)
                        val oldTextSize = textView.textSize
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
                        // A fixed sample text is measured so the cell width does not depend on the
                        // current forecast values.
                        textView.text = ValueFormatter.formatPair(-42, -42)
                        root.measure(
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        )
                        val cellWidth = root.measuredWidth
                        // Restoring the probe's size keeps originalTextSize the same on the next
                        // recompute; without it the shrink steps would compound.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldTextSize)
                        val numChildFitHorizontally = measuredWidth / cellWidth
                        // Strictly greater keeps the largest text size among equal counts. The
                        // first step always sets a result because any count exceeds -1, so
                        // checkNotNull below does not throw.
                        if (numChildFitHorizontally > (bestResult?.count ?: -1)) {
                            bestResult = FitResult(numChildFitHorizontally, newTextSize)
                        }
                        // For example, a width of 1000 and a cell width of 180 give 5 cells, so
                        // the loop shrinks the text; a 160 px cell gives 6 and stops.
                        if (numChildFitHorizontally >= targetDayCount) break
                    }
                    checkNotNull(bestResult)
                }.also { this.fitResult = it }
            } else {
                this.fitResult!!
            }

        children.forEach {
            ForecastItemBinding.bind(it).textView.run {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, fitResult.textSize)
            }
        }

        dayCount = min(numChildToFit, fitResult.count)
        // The guard covers a fit count of 0, when even one probe cell is wider than the view. With
        // a width of 1000 and 6 days, each cell gets 166 px and 4 px stay unused.
        val cellWidth = if (dayCount == 0) 0 else measuredWidth / dayCount
        children.take(dayCount).forEach {
            it.measure(
                MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Cells sit side by side starting at x = index * width; at 166 px the third child spans
        // 332 to 498.
        children
            .take(dayCount)
            .forEachIndexed { index, child ->
                child.layout(
                    child.measuredWidth * index,
                    0,
                    child.measuredWidth * (index + 1),
                    child.measuredHeight,
                )
            }
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // Skips children with zero width or height, such as children this layout has never laid
        // out.
        return if (child.width > 0 && child.height > 0) {
            super.drawChild(canvas, child, drawingTime)
        } else {
            false
        }
    }

}
