/*
 * A ConstraintLayout that keeps the paint, paths, radii and stroke settings that the
 * RoundedCornerDelegate methods work on, and hands its lifecycle to them. Attributes are loaded
 * and the stroke paint is set up during construction, and each size change rebuilds the shape.
 * Both the view's own drawing and its children's drawing run through drawWithClip.
 */
package ch.admin.meteoswiss.v3.common.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import unnamed.RoundedCornerDelegate

open class RoundConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), RoundedCornerDelegate {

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

    /**
     * updateShape runs with the new size before elevationProvider is assigned as the outline
     * provider; the method is final, so subclasses cannot drop either step.
     */
    final override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        updateShape(width, height, isInEditMode)
        outlineProvider = this.elevationProvider
    }

    final override fun draw(canvas: Canvas) = drawWithClip(canvas = canvas, clip = true) { super.draw(canvas) }

    final override fun dispatchDraw(canvas: Canvas) = drawWithClip(canvas = canvas, clip = false) { super.dispatchDraw(canvas) }
}
