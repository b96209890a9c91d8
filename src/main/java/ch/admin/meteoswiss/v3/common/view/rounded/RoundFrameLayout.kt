/*
 * A FrameLayout with the same rounded-corner wiring: it owns the state that the
 * RoundedCornerDelegate methods read and write, and loads attributes with no default style before
 * setting up the stroke paint. Each size change calls updateShape and then takes elevationProvider
 * as the outline provider. draw wraps the superclass call in drawWithClip with clip = true, and
 * dispatchDraw does the same with clip = false.
 */
package ch.admin.meteoswiss.v3.common.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import unnamed.RoundedCornerDelegate

open class RoundFrameLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    // custom view styles are ignored
    0,
    0
),
    RoundedCornerDelegate {

    override val paint = createClearPaint(context)
    override var viewBounds = RectF()
    override val clipPath = Path()
    override val outlinePath = Path()
    override var radii: FloatArray? = null

    // -- Stroke --
    @ColorInt
    override var strokeColor: Int = 0
    override var strokeWidth = 1f
    override var strokePaint: Paint? = null
    override val strokePath: Path = Path()

    override var antiAliased = true

    init {
        loadAttributes(context, attrs, 0)
        initStrokePaint(context)
    }

    final override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        updateShape(width, height, isInEditMode)
        outlineProvider = this.elevationProvider
    }

    final override fun draw(canvas: Canvas) = drawWithClip(canvas = canvas, clip = true) { super.draw(canvas) }

    final override fun dispatchDraw(canvas: Canvas) = drawWithClip(canvas = canvas, clip = false) { super.dispatchDraw(canvas) }
}
