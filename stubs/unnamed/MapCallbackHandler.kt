// Stand-in for the map SDK's render request callback: when the map changes it asks its view to be
// drawn again; the stand-in view draws nothing, so this only invalidates the view. An off-screen
// renderer's thread draws a frame every turn anyway, so for it there is nothing to ask.
package unnamed

import android.view.View
import io.ralmetra.mapscore.shared.map.MapCallbackInterface

class MapCallbackHandler(private val view: View?) : MapCallbackInterface() {
    constructor(renderer: OffscreenMapRenderer) : this(null)

    override fun invalidate() {
        view?.postInvalidate()
    }
}
