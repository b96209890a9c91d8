// Stand-ins for the overlays of the app's legacy OpenGL map (native meteoswiss_shared renderer),
// made by MapOverlayFactory. They draw nothing: each keeps what the screens set on it (data, time,
// selection, hidden state) and the callbacks it was made with, for the screens to read back.
package ch.admin.meteoswiss.shared.map

import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase

class CityOverlay(val callbacks: CityOverlayCallbacks) : CityOverlayHandler() {
    var databases: Pair<MetadataDatabase, HomescreenDatabase>? = null
        private set

    override fun initLabels(metadataDatabase: MetadataDatabase, favoritesDatabase: HomescreenDatabase) {
        databases = metadataDatabase to favoritesDatabase
    }
}

class EarthquakeOverlay : EarthquakeOverlayHandler() {
    var data: List<EarthquakePoint> = emptyList()
        private set

    override fun setData(data: ArrayList<EarthquakePoint>) {
        this.data = data
    }
}

class FlughafenSeenOverlay(val callbacks: FlughafenSeenOverlayCallbacks, val isFlugwetterTile: Boolean) : FlughafenSeenOverlayHandler() {
    var data: FlughafenSeenData? = null
        private set
    var flughafen = false
        private set
    var selectedRegion: String? = null
        private set
    var database: MetadataDatabase? = null
        private set

    override fun setData(data: FlughafenSeenData) {
        this.data = data
    }

    override fun selectCategory(flughafen: Boolean) {
        this.flughafen = flughafen
    }

    override fun setSelectedRegion(id: String) {
        selectedRegion = id
    }

    override fun resetSelectedRegion() {
        selectedRegion = null
    }

    override fun initLabels(database: MetadataDatabase) {
        this.database = database
    }
}

class FullscreenImageOverlay : FullscreenImageOverlayHandler() {
    var image: TextureHolder? = null
        private set
    var hidden = false
        private set

    override fun setImage(image: TextureHolder) {
        this.image = image
    }

    override fun clearImage() {
        image = null
    }

    override fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }
}

class GaforHomescreenOverlay(val callbacks: GaforOverlayCallbacks) : GaforHomescreenOverlayHandler() {
    var data: List<GaforData> = emptyList()
        private set
    var regions: List<GaforRegion> = emptyList()
        private set

    override fun setData(data: ArrayList<GaforData>) {
        this.data = data
    }

    override fun setRegions(regions: ArrayList<GaforRegion>) {
        this.regions = regions
    }
}

class GaforOverlay(val callbacks: GaforOverlayCallbacks) : GaforOverlayHandler() {
    var data: List<GaforData> = emptyList()
        private set
    var metadata: GaforMetadata? = null
        private set

    override fun setData(data: ArrayList<GaforData>) {
        this.data = data
    }

    override fun setMetadata(metadata: GaforMetadata) {
        this.metadata = metadata
    }
}

class GpsOverlay(val callbacks: GpsOverlayCallbacks) : GpsOverlayHandler() {
    /** Latitude and longitude. */
    var position: Pair<Double, Double>? = null
        private set
    var positionVisible = false
        private set

    override fun setPosition(lat: Double, lon: Double) {
        position = lat to lon
    }

    override fun setPositionVisible(visible: Boolean) {
        positionVisible = visible
    }
}

class HailOverlay(val callbacks: HailOverlayCallback) : HailOverlayHandler() {
    var ownData: List<HailPoint> = emptyList()
        private set
    var time = 0L
        private set

    override fun setOwnData(data: ArrayList<HailPoint>) {
        ownData = data
    }

    override fun setTime(time: Long) {
        this.time = time
    }
}

class MetarOverlay(val callbacks: MetarOverlayCallbacks, val isHomescreen: Boolean) : MetarOverlayHandler() {
    var database: MetadataDatabase? = null
        private set
    var data: List<MetarData> = emptyList()
        private set

    override fun initLabels(database: MetadataDatabase) {
        this.database = database
    }

    override fun setData(data: ArrayList<MetarData>) {
        this.data = data
    }
}

/** UV labels: the places with their UV values, the label size and which of the two days shows. */
class UvOverlay(val callbacks: UvOverlayCallbacks) : UvOverlayHandler() {
    var labels: List<UvInfo> = emptyList()
        private set
    var mode = UvMode.ALL
        private set
    var isDay0 = true
        private set

    override fun initLabels(data: ArrayList<UvInfo>, mode: UvMode) {
        labels = data
        this.mode = mode
    }

    override fun selectDay(isDay0: Boolean) {
        this.isDay0 = isDay0
    }
}

class WebcamOverlay(val callbacks: WebcamOverlayCallbacks, val isHomescreen: Boolean) : WebcamOverlayHandler() {
    var database: MetadataDatabase? = null
        private set
    var visible = true
        private set
    var dataReady = false
        private set

    override fun initLabels(database: MetadataDatabase) {
        this.database = database
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun dataReady() {
        dataReady = true
    }
}

/** Image overlays (radar, pollen, snow, wind, colour scales): frame, images, colour map and the sections and time. */
class ImageInterpolateOverlay(val animationsCallback: AnimationsCallback?) : ImageInterpolateOverlayHandler() {
    var patternTexture: TextureHolder? = null
        private set
    var colorMap: TextureHolder? = null
        private set
    var images: Pair<TextureHolder?, TextureHolder?> = null to null
        private set
    /** Left, top, right, bottom, and whether they are EPSG:21781 coordinates. */
    var frame: Pair<List<Float>, Boolean>? = null
        private set
    var hidden = false
        private set
    var sections: List<Section> = emptyList()
        private set
    var fallbackSections: List<Section>? = null
        private set
    var potentialTypes: List<AnimationType> = emptyList()
        private set
    var time = 0L
        private set

    override fun setPatternTexture(patternTexture: TextureHolder) {
        this.patternTexture = patternTexture
    }

    override fun setFrame(xLeft: Float, yTop: Float, xRight: Float, yBottom: Float) {
        frame = listOf(xLeft, yTop, xRight, yBottom) to false
    }

    override fun setFrameEpsg21781(xLeft: Float, yTop: Float, xRight: Float, yBottom: Float) {
        frame = listOf(xLeft, yTop, xRight, yBottom) to true
    }

    override fun setColorMap(colorMap: TextureHolder) {
        this.colorMap = colorMap
    }

    override fun setImages(image1: TextureHolder?, image2: TextureHolder?) {
        images = image1 to image2
    }

    override fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    /** No image loader thread runs: nothing is left to load for drawing. */
    override fun startImageLoaderThread(returnForAutoreleaseCounter: Int, isRestart: Boolean) = false

    override fun startLoadingSections(sections: ArrayList<Section>, fallbackSections: ArrayList<Section>?, time: Long, potentialTypes: ArrayList<AnimationType>) {
        this.sections = sections
        this.fallbackSections = fallbackSections
        this.potentialTypes = potentialTypes
        this.time = time
    }

    override fun setTime(time: Long) {
        this.time = time
    }
}

class CurrentWeatherOverlay(val callbacks: CurrentWeatherOverlayCallbacks?) : CurrentWeatherOverlayHandler() {
    var labels: Pair<MetadataDatabase, CurrentWeatherStationMode>? = null
        private set
    var data: Map<String, CurrentWeatherData> = emptyMap()
        private set
    var selectedCategory = 0
        private set
    var foehnVisible = false
        private set

    override fun initLabels(database: MetadataDatabase, mode: CurrentWeatherStationMode) {
        labels = database to mode
    }

    override fun setData(data: HashMap<String, CurrentWeatherData>) {
        this.data = data
    }

    override fun setSelectedCategory(cat: Int) {
        selectedCategory = cat
    }

    override fun setFoehnVisible(visible: Boolean) {
        foehnVisible = visible
    }
}

class AirqualityOverlay(
    val callbacks: AirqualityOverlayCallbacks,
    val regionLoader: WarnregionLoaderCallbacks,
    val languageKey: String,
    val isDetail: Boolean,
    val isHomescreen: Boolean,
) : AirqualityOverlayHandler() {
    var hotspots: List<AirqualityHotspot> = emptyList()
        private set
    var colorMap: TextureHolder? = null
        private set
    var image: Pair<TextureHolder, Boolean>? = null
        private set

    override fun reloadHotspots(hotspots: ArrayList<AirqualityHotspot>) {
        this.hotspots = hotspots
    }

    override fun setColorMap(colorMap: TextureHolder) {
        this.colorMap = colorMap
    }

    override fun setImage(image: TextureHolder, isIndexOrNO2: Boolean) {
        this.image = image to isIndexOrNO2
    }

    override fun resetSelectedRegion() {
    }
}

class WeekForecastOverlay(val callbacks: WeekForecastOverlayCallbacks) : WeekForecastOverlayHandler() {
    var labels: Pair<MetadataDatabase, Boolean>? = null
        private set
    var data: Map<Int, List<WeekForecastData>> = emptyMap()
        private set
    var hidden = false
        private set
    var selectedDay = 0
        private set

    override fun initLabels(database: MetadataDatabase, usePlz: Boolean) {
        labels = database to usePlz
    }

    override fun setData(data: HashMap<Int, ArrayList<WeekForecastData>>) {
        this.data = data
    }

    override fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    override fun setSelectedDay(day: Int) {
        selectedDay = day
    }
}

class WeekForecastHomescreenOverlay(val callbacks: WeekForecastHomescreenOverlayCallbacks) : WeekForecastHomescreenOverlayHandler() {
    var labels: Pair<MetadataDatabase, WeekForecastHomescreenMode>? = null
        private set
    var data: Map<Int, WeekForecastData> = emptyMap()
        private set

    override fun initLabels(database: MetadataDatabase, mode: WeekForecastHomescreenMode) {
        labels = database to mode
    }

    override fun setData(data: HashMap<Int, WeekForecastData>) {
        this.data = data
    }
}
