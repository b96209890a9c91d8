// Stand-in for the app's legacy OpenGL map renderer (native meteoswiss_shared), made by
// MapViewRenderer.create / createNonInteractive. It draws nothing: it keeps what the screens set and
// read back (position and zoom in EPSG:21781, bounds and their padding, dark/green mode, hidden map,
// the overlays MapOverlayFactory adds) and asks its delegate for a redraw when they change.
package ch.admin.meteoswiss.shared.map

import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateConversionHelperInterface
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemIdentifiers

class LegacyMapRenderer(val delegate: MapViewRendererDelegate, val density: Float, val interactive: Boolean) : MapViewRenderer() {
    private var x = 0f
    private var y = 0f
    private var zoom = 0f

    var bounds: BoundsType = BoundsType.MAXIMUM
        private set
    /** Bounds set in EPSG:21781 as left, top, right, bottom, or null when a BoundsType applies. */
    var boundsEpsg21781: List<Float>? = null
        private set
    val boundsPadding = IntArray(4)
    var darkMode = false
        private set
    var green = false
        private set
    var mapHidden = false
        private set
    val overlays = ArrayList<Any>()

    fun <T : Any> add(overlay: T): T = overlay.also { overlays += it }

    override fun getX() = x

    override fun getY() = y

    override fun getZoom() = zoom

    override fun doPause() {
    }

    override fun hideMap() {
        mapHidden = true
        delegate.invalidate()
    }

    /** Moves to the position given in WGS 84, unless the whole of Switzerland is to be shown. */
    override fun initPosition(lat: Float, lon: Float, showSwitzerland: Boolean) {
        if (showSwitzerland) {
            resetBoundsAndZoomToMax()
            return
        }
        val position = CoordinateConversionHelperInterface.independentInstance()
            .convert(CoordinateSystemIdentifiers.EPSG21781(), Coord(CoordinateSystemIdentifiers.EPSG4326(), lon.toDouble(), lat.toDouble(), 0.0))
        setPosition(position.x.toFloat(), position.y.toFloat())
    }

    override fun onDrawFrame() {
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
    }

    override fun onSurfaceCreated() {
    }

    override fun onTouchEvent(event: TouchEventMch) {
    }

    override fun onWheelScroll(x: Float, y: Float, linesScrolled: Float) {
    }

    override fun resetBoundsAndZoomToMax() {
        boundsEpsg21781 = null
        zoom = 0f
        delegate.invalidate()
    }

    override fun resetPositionInitialization() {
    }

    override fun runBitmapLoaderThread() {
    }

    override fun runTimerThread() {
    }

    override fun setBounds(bounds: BoundsType) {
        this.bounds = bounds
        boundsEpsg21781 = null
        delegate.invalidate()
    }

    override fun setBoundsEpsg21781(left: Float, top: Float, right: Float, bottom: Float) {
        boundsEpsg21781 = listOf(left, top, right, bottom)
        delegate.invalidate()
    }

    override fun setBoundsPaddingBottom(padding: Int) {
        boundsPadding[3] = padding
    }

    override fun setBoundsPaddingLeft(padding: Int) {
        boundsPadding[0] = padding
    }

    override fun setBoundsPaddingRight(padding: Int) {
        boundsPadding[2] = padding
    }

    override fun setBoundsPaddingTop(padding: Int) {
        boundsPadding[1] = padding
    }

    override fun setDarkMode(dark: Boolean) {
        darkMode = dark
        delegate.invalidate()
    }

    override fun setGreen(green: Boolean) {
        this.green = green
        delegate.invalidate()
    }

    override fun setPosition(x: Float, y: Float) {
        this.x = x
        this.y = y
        delegate.invalidate()
    }

    override fun setUseAndroid4Shaders(useAndroid4: Boolean) {
    }

    override fun setZoom(zoom: Float) {
        this.zoom = zoom
        delegate.invalidate()
    }

    override fun shutdown() {
    }
}
