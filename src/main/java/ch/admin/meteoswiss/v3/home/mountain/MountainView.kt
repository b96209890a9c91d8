package ch.admin.meteoswiss.v3.home.mountain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

/**
 * A view that renders a bitmap, cropping it to the center if it doesn't fit the bounds provided to this view
 */
class MountainView(context: Context, attr: AttributeSet?) : View(context, attr, 0, 0) {

    /**
     * Setting the image redraws the view; a null image leaves the view empty.
     */
    var mountainImage: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The offset is converted from dp to pixels, so at a density of 3 it is 660 px.
     */
    private val mountainOffset =
        context.resources.displayMetrics.density * MOUNTAIN_OFFSET_DP

    private val paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)
        // This is integer math, so 255 * 10 / 100 gives 25, about 10% opacity, combined with
        // DARKEN blending.
        alpha = 255 * 10 / 100
    }
    private val dstRect = Rect()
    private val srcRect = Rect()

    override fun onDraw(canvas: Canvas) {
        // create local copies so we avoid having to access the class fields
        val paint = paint
        val dstRect = dstRect
        val srcRect = srcRect
        super.onDraw(canvas)

        val mountainLeft = 0
        val mountainRight = canvas.width
        val mountainTop = 0
        val mountainBottom = canvas.height

        // keep all drawing within the bounds of the canvas
        val state = canvas.save()
        canvas.clipRect(mountainLeft, mountainTop, mountainRight, mountainBottom)

        try {
            mountainImage?.let { image ->
                // Since we'd like to crop the image from the center, we'll have to start the
                // offset before the center of the canvas, so we can scale the height of the canvas to the image's width,
                // without the image being clipped
                val startYCenter = canvas.height / 2f - mountainOffset
                // This is integer division that keeps the canvas aspect ratio, so an image 1000
                // wide on a 500x400 canvas gives 800 source rows.
                val imageHeightFittingBounds = image.width * canvas.height / canvas.width

                srcRect.run {
                    // This maps the canvas position to an image row, so a canvas 400 high with a
                    // 100 px offset gives 0.25, which is row 200 of an 800-row image.
                    val startY = (startYCenter / canvas.height * image.height).roundToInt()
                    set(mountainLeft, startY, image.width, imageHeightFittingBounds + startY)
                }

                // draw the image
                canvas.drawBitmap(image, srcRect, dstRect, paint)

                // When the source window runs past the image's last row, that part of the view
                // gets no pixels, so it is filled with a vertically mirrored copy.
                if (srcRect.bottom > image.height) {
                    // If the image is too small and the view is bigger, then imageHeightFittingBounds is too big, make sure that it is
                    // drawn entirely by adding the missing part at mirrored at the bottom
                    val flipX = 0f
                    // The missing rows are scaled to view pixels to find the mirror axis. With
                    // bottom 900, height 800 and widths 500/1000, this gives canvas.height - 50 -
                    // 0.5.
                    val flipY = canvas.height - (srcRect.bottom - image.height) * canvas.width / image.width - 0.5f
                    val mirrorState = canvas.save()
                    canvas.scale(1f, -1f, flipX, flipY)
                    try {
                        canvas.drawBitmap(image, srcRect, dstRect, paint)
                    } finally {
                        canvas.restoreToCount(mirrorState)
                    }
                }
            }
        } finally {
            // This restores the clip even if drawing throws.
            canvas.restoreToCount(state)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The destination always covers the whole view, so the cropped source is stretched to the
        // view size.
        dstRect.set(0, 0, w, h)
    }

    companion object {
        /**
         *  a value in dp by which the visible part of the mountain image is shifted
         */
        private const val MOUNTAIN_OFFSET_DP = 220
    }
}
