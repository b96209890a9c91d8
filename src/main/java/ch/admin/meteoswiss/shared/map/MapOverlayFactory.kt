/*
 * Creates map overlays and attaches them to a renderer. Every add function except
 * addMonticolaOverlay casts its MapViewRenderer argument to LegacyMapRenderer, builds the overlay
 * in Kotlin and returns whatever that renderer's add gives back. The cast runs before the
 * overlay's arguments are evaluated, so a renderer of any other subclass, such as
 * MapViewRenderer.CppProxy, throws ClassCastException before any overlay is constructed.
 * addMonticolaOverlay is implemented in native code instead. removeAllOverlays undoes the add
 * calls at once by emptying the renderer's overlays collection.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no state of its own. Every overlay is added through the static functions below, and each
 * takes the MapViewRenderer it draws on.
 */
abstract class MapOverlayFactory {
    // Proxy for the native implementation; registered so the native object is released with it
    class CppProxy private constructor(
        nativeRef: Long
    ) : MapOverlayFactory() {
        private val destroyed = AtomicBoolean(false)
        /**
         * Native handle; it is never zero once init has finished.
         */
        private val nativeRef: Long

        /**
         * A zero handle throws before registration, so NativeObjectManager never tracks a null
         * native pointer and a failed construction leaves nothing registered.
         */
        init {
            if (nativeRef == 0L) throw RuntimeException("nativeRef is zero")
            this.nativeRef = nativeRef
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            /**
             * Static, so it can be invoked with only the handle and no live proxy instance; its
             * argument is the value kept in nativeRef.
             */
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        /**
         * All five arguments reach AirqualityOverlay unchanged and in the same order.
         */
        @JvmStatic
        fun addAirqualityOverlay(
            map: MapViewRenderer,
            overlayCallbacks: AirqualityOverlayCallbacks,
            regionLoader: WarnregionLoaderCallbacks,
            languageKey: String,
            isDetail: Boolean,
            isHomescreen: Boolean
        ): AirqualityOverlayHandler = (map as LegacyMapRenderer).add(AirqualityOverlay(overlayCallbacks, regionLoader, languageKey, isDetail, isHomescreen))

        /**
         * Builds one AnimationOverlay from seven separate ImageInterpolateOverlay instances, all
         * sharing the same animationsCallback, followed by a CurrentWeatherOverlay and a
         * HailOverlay. The constructor arguments are positional, so reordering them changes which
         * slot each overlay fills. currentWeatherOverlayCallbacks may be null and is handed on as
         * is. add is called once, with the composite only.
         */
        @JvmStatic
        fun addAnimationOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback,
            currentWeatherOverlayCallbacks: CurrentWeatherOverlayCallbacks?,
            hailOverlayCallbacks: HailOverlayCallback,
            blitzOverlayCallbacks: BlitzOverlayCallback
        ): AnimationOverlayHandler = (map as LegacyMapRenderer).add(AnimationOverlay(
            animationsCallback, ImageInterpolateOverlay(animationsCallback), ImageInterpolateOverlay(animationsCallback),
            ImageInterpolateOverlay(animationsCallback), ImageInterpolateOverlay(animationsCallback), ImageInterpolateOverlay(animationsCallback),
            ImageInterpolateOverlay(animationsCallback), ImageInterpolateOverlay(animationsCallback),
            CurrentWeatherOverlay(currentWeatherOverlayCallbacks), HailOverlay(hailOverlayCallbacks),
        ))

        @JvmStatic
        fun addCityOverlay(
            map: MapViewRenderer,
            overlayCallbacks: CityOverlayCallbacks
        ): CityOverlayHandler = (map as LegacyMapRenderer).add(CityOverlay(overlayCallbacks))

        /**
         * Takes non-null callbacks here, while addAnimationOverlay may build CurrentWeatherOverlay
         * with null.
         */
        @JvmStatic
        fun addCurrentWeatherOverlay(
            map: MapViewRenderer,
            overlayCallbacks: CurrentWeatherOverlayCallbacks
        ): CurrentWeatherOverlayHandler = (map as LegacyMapRenderer).add(CurrentWeatherOverlay(overlayCallbacks))

        /**
         * Needs no callbacks: EarthquakeOverlay is built with no arguments, as
         * FullscreenImageOverlay is below.
         */
        @JvmStatic
        fun addEarthquakeOverlay(map: MapViewRenderer): EarthquakeOverlayHandler = (map as LegacyMapRenderer).add(EarthquakeOverlay())

        /**
         * isFlugwetterTile is forwarded to FlughafenSeenOverlay; this function does not read it
         * itself.
         */
        @JvmStatic
        fun addFlughafenSeenOverlay(
            map: MapViewRenderer,
            overlayCallbacks: FlughafenSeenOverlayCallbacks,
            isFlugwetterTile: Boolean
        ): FlughafenSeenOverlayHandler = (map as LegacyMapRenderer).add(FlughafenSeenOverlay(overlayCallbacks, isFlugwetterTile))

        @JvmStatic
        fun addFullscreenImageOverlay(map: MapViewRenderer): FullscreenImageOverlayHandler = (map as LegacyMapRenderer).add(FullscreenImageOverlay())

        /**
         * Takes the same GaforOverlayCallbacks type as addGaforOverlay but builds
         * GaforHomescreenOverlay and returns a different handler type, so one callbacks
         * implementation can serve both.
         */
        @JvmStatic
        fun addGaforHomescreenOverlay(
            map: MapViewRenderer,
            overlayCallbacks: GaforOverlayCallbacks
        ): GaforHomescreenOverlayHandler = (map as LegacyMapRenderer).add(GaforHomescreenOverlay(overlayCallbacks))

        @JvmStatic
        fun addGaforOverlay(
            map: MapViewRenderer,
            overlayCallbacks: GaforOverlayCallbacks
        ): GaforOverlayHandler = (map as LegacyMapRenderer).add(GaforOverlay(overlayCallbacks))

        @JvmStatic
        fun addGpsOverlay(
            map: MapViewRenderer,
            overlayCallback: GpsOverlayCallbacks
        ): GpsOverlayHandler = (map as LegacyMapRenderer).add(GpsOverlay(overlayCallback))

        /**
         * The ImageInterpolateOverlay built here from animationsCallback is also what the pollen,
         * radar and wind functions below build, all returning ImageInterpolateOverlayHandler.
         */
        @JvmStatic
        fun addImageOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback
        ): ImageInterpolateOverlayHandler = (map as LegacyMapRenderer).add(ImageInterpolateOverlay(animationsCallback))

        /**
         * Builds an ImageInterpolateOverlay with a null callback, as addSnowOverlay does, so no
         * AnimationsCallback is wired to this overlay.
         */
        @JvmStatic
        fun addLinearColorScaleOverlay(
            map: MapViewRenderer,
            sourceChannel: SourceColorChannel,
            noDataChannel: SourceColorChannel,
            numberOfColors: Int
        ): ImageInterpolateOverlayHandler = (map as LegacyMapRenderer).add(ImageInterpolateOverlay(null))

        /**
         * isHomescreen goes straight to MetarOverlay; addWebcamOverlay forwards its own
         * isHomescreen the same way.
         */
        @JvmStatic
        fun addMetarOverlay(
            map: MapViewRenderer,
            overlayCallbacks: MetarOverlayCallbacks,
            isHomescreen: Boolean
        ): MetarOverlayHandler = (map as LegacyMapRenderer).add(MetarOverlay(overlayCallbacks, isHomescreen))

        /**
         * The only add function with no Kotlin body: it is bound through JNI and receives the
         * renderer uncast, so it does not depend on the LegacyMapRenderer cast. primaryValue and
         * secondaryValue are nullable, so they cross as boxed Float objects or null.
         */
        @JvmStatic
        external fun addMonticolaOverlay(
            renderer: MapViewRenderer,
            callbacks: MonticolaOverlayCallbacks,
            primaryValue: Float?,
            secondaryValue: Float?
        ): MonticolaOverlayHandler

        /**
         * Produces the same kind of overlay as addPollenOverlay: an ImageInterpolateOverlay tied
         * to animationsCallback.
         */
        @JvmStatic
        fun addPollenHomescreenOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback,
            useLighterColors: Boolean
        ): ImageInterpolateOverlayHandler = (map as LegacyMapRenderer).add(ImageInterpolateOverlay(animationsCallback))

        @JvmStatic
        fun addPollenOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback
        ): ImageInterpolateOverlayHandler = (map as LegacyMapRenderer).add(ImageInterpolateOverlay(animationsCallback))

        @JvmStatic
        fun addRadarFavoriteOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback,
            plz: Int,
            database: MetadataDatabase,
            mapWidth: Int,
            mapHeight: Int
        ): ImageInterpolateOverlayHandler = (map as LegacyMapRenderer).add(ImageInterpolateOverlay(animationsCallback))

        @JvmStatic
        fun addRadarHomescreenOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback,
            darkMode: Boolean
        ): ImageInterpolateOverlayHandler = (map as LegacyMapRenderer).add(ImageInterpolateOverlay(animationsCallback))

        /**
         * Like addLinearColorScaleOverlay, the overlay is built with a null AnimationsCallback.
         */
        @JvmStatic
        fun addSnowOverlay(
            map: MapViewRenderer,
            useLighterColors: Boolean
        ): ImageInterpolateOverlayHandler = (map as LegacyMapRenderer).add(ImageInterpolateOverlay(null))

        @JvmStatic
        fun addUVOverlay(map: MapViewRenderer, callbacks: UvOverlayCallbacks): UvOverlayHandler =
            (map as LegacyMapRenderer).add(UvOverlay(callbacks))

        @JvmStatic
        fun addWebcamOverlay(
            map: MapViewRenderer,
            overlayCallbacks: WebcamOverlayCallbacks,
            isHomescreen: Boolean
        ): WebcamOverlayHandler = (map as LegacyMapRenderer).add(WebcamOverlay(overlayCallbacks, isHomescreen))

        /**
         * Homescreen and full week forecast variants use separate callback, overlay and handler
         * types; nothing is shared between them here.
         */
        @JvmStatic
        fun addWeekForecastHomescreenOverlay(
            map: MapViewRenderer,
            overlayCallbacks: WeekForecastHomescreenOverlayCallbacks
        ): WeekForecastHomescreenOverlayHandler = (map as LegacyMapRenderer).add(WeekForecastHomescreenOverlay(overlayCallbacks))

        @JvmStatic
        fun addWeekForecastOverlay(
            map: MapViewRenderer,
            overlayCallbacks: WeekForecastOverlayCallbacks
        ): WeekForecastOverlayHandler = (map as LegacyMapRenderer).add(WeekForecastOverlay(overlayCallbacks))

        @JvmStatic
        fun addWindHomescreenOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback
        ): ImageInterpolateOverlayHandler = (map as LegacyMapRenderer).add(ImageInterpolateOverlay(animationsCallback))

        /**
         * Empties the renderer's overlays collection in one call, with the same cast and the same
         * ClassCastException risk as the add functions; handlers returned by earlier add calls are
         * not touched here.
         */
        @JvmStatic
        fun removeAllOverlays(map: MapViewRenderer) = (map as LegacyMapRenderer).overlays.clear()
    }
}
