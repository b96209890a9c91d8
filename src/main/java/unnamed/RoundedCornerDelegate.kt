/*
 * Gives a view rounded corners, an optional stroke inside its edge and a matching outline.
 * loadAttributes reads the radii and stroke from the theme, and initStrokePaint builds the stroke
 * paint from them. updateShape rebuilds the shared paths for a size, drawWithClip wraps the view's
 * drawing in that shape, and elevationProvider gives the same shape to the system as the outline.
 * The paths are shared state, so updateShape has to run after the radii or size change and before
 * drawing. A null radii array turns off rounding in all of these steps.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import ch.admin.meteoswiss.R

/**
 * Rounded-corner clipping, stroke and outline support for the view implementing it.
 */
interface RoundedCornerDelegate {
    /**
     * Chooses between erasing the corners in an offscreen layer, which gives smooth edges, and a
     * plain clipPath, which gives hard edges.
     */
    var antiAliased: Boolean
    var strokeColor: Int
    var strokeWidth: Float

    var radii: FloatArray?
    var viewBounds: RectF

    /**
     * In normal mode, after updateShape, holds the area outside the rounded shape, which
     * drawWithClip erases. In edit mode it holds the rounded shape itself.
     */
    val clipPath: Path
    val strokePath: Path
    val outlinePath: Path
    val paint: Paint
    var strokePaint: Paint?

    fun createClearPaint(context: Context): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.getColor(android.R.color.white)
        // DST_OUT clears destination pixels wherever this paint draws, whatever its color.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        return paint
    }

    fun updateShape(width: Int, height: Int, isEditMode: Boolean) {
        viewBounds = RectF(0f, 0f, width.toFloat(), height.toFloat())

        // Without radii only viewBounds changes, and the paths keep their last content.
        val radii = radii ?: return
        clipPath.reset()
        clipPath.addRoundRect(viewBounds, radii, Path.Direction.CCW)

        outlinePath.reset()
        outlinePath.addPath(clipPath)

        val strokeOuter = RectF(viewBounds)
        val halfStroke = strokeWidth * 0.5f
        // A stroke is centred on its path, so an inset of half the width keeps it inside the
        // bounds: a width of 4 on a 100×50 view strokes the rect 2,2–98,48.
        strokeOuter.inset(halfStroke, halfStroke)
        strokePath.reset()
        strokePath.addRoundRect(strokeOuter, radii, Path.Direction.CCW)

        // In the layout editor drawing falls back to the hard clip, and clipPath stays uninverted.
        if (isEditMode) {
            antiAliased = false
            return
        }

        val outerRect = RectF(viewBounds)
        outerRect.inset(-1f, -1f)
        val outside = Path()
        outside.addRect(outerRect, Path.Direction.CW)
        // REVERSE_DIFFERENCE keeps the outer rect minus the rounded rect, so only the corner areas
        // and a 1 px rim beyond the edges remain.
        clipPath.op(outside, Path.Op.REVERSE_DIFFERENCE)
    }

    /**
     * Draws through the rounded shape; with clip true the stroke is drawn over the content.
     */
    fun drawWithClip(canvas: Canvas, clip: Boolean, draw: () -> Unit) {
        if (radii == null) {
            draw()
            return
        }
        if (antiAliased) {
            // Content, stroke and erase all happen in one layer, so DST_OUT removes only this
            // view's pixels and not what lies behind it.
            val count = canvas.saveLayer(viewBounds, null)
            draw()
            if (clip) {
                strokePaint?.let { canvas.drawPath(strokePath, it) }
            }
            // Drawn last, so with a DST_OUT paint the corners are cut from the stroke too.
            canvas.drawPath(clipPath, paint)
            canvas.restoreToCount(count)
            return
        }

        val count = canvas.save()
        try {
            canvas.clipPath(outlinePath)
            draw()
            if (clip) {
                strokePaint?.let { canvas.drawPath(strokePath, it) }
            }
        } finally {
            // The finally block restores the canvas even if draw throws.
            canvas.restoreToCount(count)
        }
    }

    val elevationProvider: ViewOutlineProvider
        get() = RoundedOutlineProvider(if (radii != null) outlinePath else null, viewBounds)

    /**
     * Outline provider for use with [View.setOutlineProvider]; uses the given path, or the
     * rounded-out bounds when there is no path.
     */
    class RoundedOutlineProvider(val path: Path?, val bounds: RectF) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val shape = path
            if (shape != null) {
                // Before API 30 an Outline accepts only convex paths, through setConvexPath.
                if (Build.VERSION.SDK_INT >= 30) {
                    outline.setPath(shape)
                } else {
                    @Suppress("DEPRECATION")
                    outline.setConvexPath(shape)
                }
                return
            }
            val rect = Rect()
            // roundOut takes the smallest whole-pixel rect that holds bounds: 0.5,0–10.2,5 becomes
            // 0,0–11,5.
            bounds.roundOut(rect)
            outline.setRect(rect)
        }
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The current field values serve as fallbacks for attributes that are not set.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedCorners, defStyleAttr, 0)

        antiAliased = typedArray.getBoolean(R.styleable.RoundedCorners_roundAntiAliased, antiAliased)
        strokeColor = typedArray.getColor(R.styleable.RoundedCorners_roundStrokeColor, strokeColor)
        strokeWidth = typedArray.getDimension(R.styleable.RoundedCorners_roundStrokeWidth, strokeWidth)

        val defRadius = typedArray.getDimension(
            R.styleable.RoundedCorners_roundCornerRadius,
            context.resources.getDimension(R.dimen.corner_radius_default)
        )

        val topRadius = typedArray.getDimension(R.styleable.RoundedCorners_roundTopLeftRadius, 0.0f)
        val bottomRadius = typedArray.getDimension(R.styleable.RoundedCorners_roundTopRightRadius, 0.0f)
        val endRadius = typedArray.getDimension(R.styleable.RoundedCorners_roundBottomRightRadius, 0.0f)
        val startRadius = typedArray.getDimension(R.styleable.RoundedCorners_roundBottomLeftRadius, 0.0f)

        // The per-corner radii apply only if at least one is nonzero; otherwise the uniform default
        // is used.
        val isZero = topRadius == 0.0f && bottomRadius == 0.0f && startRadius == 0.0f && endRadius == 0.0f

        // Eight values, one x/y pair per corner (top left, top right, bottom right, bottom left); a
        // zero default yields null, meaning no rounding at all.
        radii = if (isZero) {
            // For example, a radius of 12 px with no corner set gives eight 12s, and only the top
            // left set to 4 gives 4,4,0,0,0,0,0,0.
            if (defRadius == 0.0f) null else FloatArray(8) { defRadius }
        } else {
            floatArrayOf(topRadius, topRadius, bottomRadius, bottomRadius, endRadius, endRadius, startRadius, startRadius)
        }

        // Implementers must be Views, or this cast throws. The shape is rebuilt here only when the
        // view already has a size.
        val view = this as View
        if (view.width != 0 && view.height != 0) {
            updateShape(view.width, view.height, view.isInEditMode)
            view.invalidate()
        }

        // The TypedArray is recycled only after its last read.
        typedArray.recycle()
    }

    fun initStrokePaint(context: Context) {
        // A color of 0 means no stroke. The paint copies the current color and width, so later
        // changes to them need another call.
        strokePaint = if (strokeColor != 0) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = strokeColor
                strokeWidth = this@RoundedCornerDelegate.strokeWidth
                style = Paint.Style.STROKE
            }
        } else null

        // Clearing the willNotDraw flag makes the view's drawing run, so the stroke gets painted.
        if (strokePaint != null) {
            (this as View).setWillNotDraw(false)
        }
    }
}
