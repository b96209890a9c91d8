package ch.admin.meteoswiss.v3.common.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class AsyncImageView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Sets the bitmap on the main thread
    suspend fun setImageBitmapSuspend(bitmap: Bitmap?) = withContext(Dispatchers.Main) {
        // Callers may suspend from any dispatcher and resume only after the bitmap is set; null
        // clears the image.
        setImageBitmap(bitmap)
    }
}
