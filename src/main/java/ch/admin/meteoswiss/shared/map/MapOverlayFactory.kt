package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no state of its own. Every overlay is added through the static externals below, and each
 * takes the MapViewRenderer it draws on.
 */
abstract class MapOverlayFactory {
    // Proxy for the native implementation; registered so the native object is released with it
    class CppProxy private constructor(
        nativeRef: Long
    ) : MapOverlayFactory() {
        private val destroyed = AtomicBoolean(false)
        private val nativeRef: Long

        init {
            // A zero handle names no native object, so it is rejected before being stored or
            // registered. A failed check leaves nothing registered.
            if (nativeRef == 0L) throw RuntimeException("nativeRef is zero")
            this.nativeRef = nativeRef
            // Registration comes last, so only a proxy with a stored, non-zero handle is ever
            // tracked.
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            /**
             * Static and taking only the raw handle, so releasing the native object needs no live
             * proxy instance.
             */
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        @JvmStatic
        external fun addAirqualityOverlay(
            map: MapViewRenderer,
            overlayCallbacks: AirqualityOverlayCallbacks,
            regionLoader: WarnregionLoaderCallbacks,
            languageKey: String,
            isDetail: Boolean,
            isHomescreen: Boolean
        ): AirqualityOverlayHandler

        @JvmStatic
        external fun addAnimationOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback,
            currentWeatherOverlayCallbacks: CurrentWeatherOverlayCallbacks,
            hailOverlayCallbacks: HailOverlayCallback,
            blitzOverlayCallbacks: BlitzOverlayCallback
        ): AnimationOverlayHandler

        @JvmStatic
        external fun addCityOverlay(
            map: MapViewRenderer,
            overlayCallbacks: CityOverlayCallbacks
        ): CityOverlayHandler

        @JvmStatic
        external fun addCurrentWeatherOverlay(
            map: MapViewRenderer,
            overlayCallbacks: CurrentWeatherOverlayCallbacks
        ): CurrentWeatherOverlayHandler

        @JvmStatic
        external fun addEarthquakeOverlay(map: MapViewRenderer): EarthquakeOverlayHandler

        @JvmStatic
        external fun addFlughafenSeenOverlay(
            map: MapViewRenderer,
            overlayCallbacks: FlughafenSeenOverlayCallbacks,
            isFlugwetterTile: Boolean
        ): FlughafenSeenOverlayHandler

        @JvmStatic
        external fun addFullscreenImageOverlay(map: MapViewRenderer): FullscreenImageOverlayHandler

        @JvmStatic
        external fun addGaforHomescreenOverlay(
            map: MapViewRenderer,
            overlayCallbacks: GaforOverlayCallbacks
        ): GaforHomescreenOverlayHandler

        @JvmStatic
        external fun addGaforOverlay(
            map: MapViewRenderer,
            overlayCallbacks: GaforOverlayCallbacks
        ): GaforOverlayHandler

        @JvmStatic
        external fun addGpsOverlay(
            map: MapViewRenderer,
            overlayCallback: GpsOverlayCallbacks
        ): GpsOverlayHandler

        @JvmStatic
        external fun addImageOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback
        ): ImageInterpolateOverlayHandler

        @JvmStatic
        external fun addLinearColorScaleOverlay(
            map: MapViewRenderer,
            sourceChannel: SourceColorChannel,
            noDataChannel: SourceColorChannel,
            numberOfColors: Int
        ): ImageInterpolateOverlayHandler

        @JvmStatic
        external fun addMetarOverlay(
            map: MapViewRenderer,
            overlayCallbacks: MetarOverlayCallbacks,
            isHomescreen: Boolean
        ): MetarOverlayHandler

        /**
         * Both values are nullable, so they cross JNI as boxed Float objects and either may arrive
         * as null.
         */
        @JvmStatic
        external fun addMonticolaOverlay(
            renderer: MapViewRenderer,
            callbacks: MonticolaOverlayCallbacks,
            primaryValue: Float?,
            secondaryValue: Float?
        ): MonticolaOverlayHandler

        @JvmStatic
        external fun addPollenHomescreenOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback,
            useLighterColors: Boolean
        ): ImageInterpolateOverlayHandler

        @JvmStatic
        external fun addPollenOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback
        ): ImageInterpolateOverlayHandler

        /**
         * The plz value and the map size in pixels are passed straight through, with no range
         * check on this side.
         */
        @JvmStatic
        external fun addRadarFavoriteOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback,
            plz: Int,
            database: MetadataDatabase,
            mapWidth: Int,
            mapHeight: Int
        ): ImageInterpolateOverlayHandler

        @JvmStatic
        external fun addRadarHomescreenOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback,
            darkMode: Boolean
        ): ImageInterpolateOverlayHandler

        @JvmStatic
        external fun addSnowOverlay(
            map: MapViewRenderer,
            useLighterColors: Boolean
        ): ImageInterpolateOverlayHandler

        @JvmStatic
        external fun addWebcamOverlay(
            map: MapViewRenderer,
            overlayCallbacks: WebcamOverlayCallbacks,
            isHomescreen: Boolean
        ): WebcamOverlayHandler

        @JvmStatic
        external fun addWeekForecastHomescreenOverlay(
            map: MapViewRenderer,
            overlayCallbacks: WeekForecastHomescreenOverlayCallbacks
        ): WeekForecastHomescreenOverlayHandler

        @JvmStatic
        external fun addWeekForecastOverlay(
            map: MapViewRenderer,
            overlayCallbacks: WeekForecastOverlayCallbacks
        ): WeekForecastOverlayHandler

        @JvmStatic
        external fun addWindHomescreenOverlay(
            map: MapViewRenderer,
            animationsCallback: AnimationsCallback
        ): ImageInterpolateOverlayHandler

        /**
         * Takes only the renderer, so it applies to every overlay on that map at once rather than
         * to one handler.
         */
        @JvmStatic
        external fun removeAllOverlays(map: MapViewRenderer)
    }
}
