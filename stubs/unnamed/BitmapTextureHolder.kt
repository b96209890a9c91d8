// Stand-in for the map SDK's bitmap texture (Android side of its native renderer): keeps the
// bitmap; nothing is uploaded to a GPU.
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

class BitmapTextureHolder(val bitmap: Bitmap?) : TextureHolderInterface() {
    constructor(drawable: Drawable) : this(drawable.toBitmap())
    constructor(bitmap: Bitmap?, options: TextureSettings.TextureOptions) : this(bitmap)
}
