/*
 * Declares an abstract contract of queries keyed by plz codes, weather station ids, webcams,
 * mountains and warn regions, plus a CppProxy that fulfils it by calling native code. Every
 * CppProxy override passes its nativeRef handle to a matching private external function, followed
 * by the caller's arguments in the same order, and returns that function's result unchanged. A
 * CppProxy is accepted only with a non-zero handle, which it registers with NativeObjectManager
 * while it is constructed. Callers get an instance from metadataDatabaseWithPath, which builds a
 * MetadataDatabaseImpl rather than a CppProxy.
 */
package ch.admin.meteoswiss.shared.map

import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase

import com.snapchat.djinni.NativeObjectManager

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no state of its own, so each implementation decides where results come from and how they
 * are computed.
 */
abstract class MetadataDatabase {
  /**
   * Latitude and longitude are nullable here, so a caller may ask for completions without a
   * position; includeWeatherstations is forwarded as a plain flag.
   */
  abstract fun aggregatedAutocompletionResults(input: String, latitude: Double?, longitude: Double?,
      language: String, includeWeatherstations: Boolean): AggregatedAutocompletionResult

  /**
   * Returns Unit, so the outcome of the check is not reported through the return value.
   */
  abstract fun checkForDBUpdate(dbInfo: DbInfo)

  /**
   * Results come back as a mutable java.util.ArrayList rather than a read-only List.
   */
  abstract fun getAllWebcams(): ArrayList<WebcamInfo>

  /**
   * Station ids are Strings throughout this contract, and the altitude is a non-nullable Int, so
   * an unknown id cannot be signalled by null here.
   */
  abstract fun getAltitudeForWeatherstation(stationId: String): Int

  /**
   * maxResults is passed on unchanged; this contract sets no rule for zero or negative values.
   */
  abstract fun getClosestWebcams(latitude: Double, longitude: Double, maxResults: Int): ArrayList<WebcamInfo>

  abstract fun getCurrentDBVersion(): Int

  /**
   * Takes a HomescreenDatabase from another package, which the proxy passes to the native side as
   * an object reference.
   */
  abstract fun getFallbackPlz(language: String, favoritesDatabase: HomescreenDatabase): String

  abstract fun getInfoForWeatherstation(stationId: String, lang: String): WeatherstationInfo

  /**
   * Takes plz as a String, as isPlzValid does, while most of the other plz methods take it as an
   * Int.
   */
  abstract fun getMatchingPlz(plz: String): FavoriteLocation

  abstract fun getNameForPlz(plz: Int): String

  abstract fun getNameForWeatherstation(stationId: String, lang: String): String

  /**
   * Coordinates are non-nullable here, unlike in the autocompletion methods.
   */
  abstract fun getNearestPlz(lat: Double, lon: Double): FavoriteLocation

  abstract fun getNearestWeatherstation(lat: Double, lon: Double): FavoriteWeatherstation

  abstract fun getPlzHeight(plz: Int): Int

  /**
   * Returns a list of Float values for one plz; the contract fixes neither the list's length nor
   * the order of its entries.
   */
  abstract fun getPlzLocation(plz: Int): ArrayList<Float>

  abstract fun getPlzOrMountainForPlz(plz: Int): MountainOrPlzLocation

  abstract fun getSpecialsForWeatherstation(stationId: String, lang: String): String

  /**
   * Returns a raw Int rather than a WarnregionType, so any mapping to the enum is left to the
   * caller.
   */
  abstract fun getTypeForRegionId(regionId: Int): Int

  /**
   * Needs both the numeric id and a WarnregionType value.
   */
  abstract fun getWarnregionName(id: Int, type: WarnregionType): String

  abstract fun getWebcam(stationId: String): WebcamInfo

  abstract fun getWebcams(searchString: String): ArrayList<WebcamInfo>

  /**
   * Validation takes the raw String form, so no conversion to Int is needed before calling it.
   */
  abstract fun isPlzValid(plz: String): Boolean

  abstract fun isWeatherstationValid(weatherstation: String): Boolean

  abstract fun mountainAutocompletionResults(input: String, latitude: Double?, longitude: Double?, lang: String):
      ArrayList<FavoriteMountain>

  abstract fun nearestPlzOrAlpineLocation(plz: Int, lang: String): ArrayList<MountainOrPlzLocation>

  abstract fun nearestWeatherstationsForPlzDetail(plz: Int, lang: String): ArrayList<FavoriteWeatherstation>

  /**
   * This is the only autocompletion method without a language parameter.
   */
  abstract fun plzAutocompletionResults(input: String, latitude: Double?, longitude: Double?): ArrayList<FavoriteLocation>

  abstract fun refreshDatabaseConnection()

  abstract fun weatherstationAutocompletionResults(input: String, latitude: Double?, longitude: Double?,
      lang: String): ArrayList<FavoriteWeatherstation>

  /**
   * Takes the same inputs as weatherstationAutocompletionResults plus onlyRealStations, which
   * comes before lang in the parameter order.
   */
  abstract fun weatherstationFilteredAutocompletionResults(input: String, latitude: Double?, longitude: Double?, onlyRealStations: Boolean, lang: String):
      ArrayList<FavoriteWeatherstation>

  /**
   * @suppress
   */
  class CppProxy private constructor(
    private val nativeRef: Long
  ) : MetadataDatabase() {
    private val destroyed = AtomicBoolean(false)

    // A zero handle is rejected with IllegalStateException from error() before registration, so
    // this path never hands a zero handle to NativeObjectManager.
    init {
      if (nativeRef == 0L) error("nativeRef is zero")
      // The constructor is private, so no Kotlin code outside CppProxy can create a proxy, and the
      // handle it registers here is the one every native_ call below receives.
      NativeObjectManager.register(this, nativeRef)
    }

    // Nullable latitude and longitude cross to native code as boxed Double objects or null,
    // matching the Double? parameters of the external declaration.
    override fun aggregatedAutocompletionResults(input: String, latitude: Double?, longitude: Double?,
        language: String, includeWeatherstations: Boolean): AggregatedAutocompletionResult {
      // let returns the value of its block, so the native call's result becomes this method's
      // result.
      return destroyed.get().let {
          native_aggregatedAutocompletionResults(this@CppProxy.nativeRef, input, latitude, longitude, language, includeWeatherstations)
        }
    }

    // let yields the Unit returned by native_checkForDBUpdate, and the return statement passes it
    // on.
    override fun checkForDBUpdate(dbInfo: DbInfo) {
      return destroyed.get().let {
          native_checkForDBUpdate(this@CppProxy.nativeRef, dbInfo)
        }
    }

    override fun getAllWebcams(): ArrayList<WebcamInfo> {
      return destroyed.get().let {
          native_getAllWebcams(this@CppProxy.nativeRef)
        }
    }

    override fun getAltitudeForWeatherstation(stationId: String): Int {
      return destroyed.get().let {
          native_getAltitudeForWeatherstation(this@CppProxy.nativeRef, stationId)
        }
    }

    // Non-null latitude, longitude and maxResults are primitive values, so they reach the native
    // side without boxing.
    override fun getClosestWebcams(latitude: Double, longitude: Double, maxResults: Int):
        ArrayList<WebcamInfo> {
      return destroyed.get().let {
          native_getClosestWebcams(this@CppProxy.nativeRef, latitude, longitude, maxResults)
        }
    }

    override fun getCurrentDBVersion(): Int {
      return destroyed.get().let {
          native_getCurrentDBVersion(this@CppProxy.nativeRef)
        }
    }

    // favoritesDatabase is handed to native code as a Java object reference; the proxy itself
    // never reads from it.
    override fun getFallbackPlz(language: String, favoritesDatabase: HomescreenDatabase): String {
      return destroyed.get().let {
          native_getFallbackPlz(this@CppProxy.nativeRef, language, favoritesDatabase)
        }
    }

    override fun getInfoForWeatherstation(stationId: String, lang: String): WeatherstationInfo {
      return destroyed.get().let {
          native_getInfoForWeatherstation(this@CppProxy.nativeRef, stationId, lang)
        }
    }

    override fun getMatchingPlz(plz: String): FavoriteLocation {
      return destroyed.get().let {
          native_getMatchingPlz(this@CppProxy.nativeRef, plz)
        }
    }

    override fun getNameForPlz(plz: Int): String {
      return destroyed.get().let {
          native_getNameForPlz(this@CppProxy.nativeRef, plz)
        }
    }

    override fun getNameForWeatherstation(stationId: String, lang: String): String {
      return destroyed.get().let {
          native_getNameForWeatherstation(this@CppProxy.nativeRef, stationId, lang)
        }
    }

    // lat and lon are forwarded in this order, matching the external signature; swapping them
    // would still compile because both are Double.
    override fun getNearestPlz(lat: Double, lon: Double): FavoriteLocation {
      return destroyed.get().let {
          native_getNearestPlz(this@CppProxy.nativeRef, lat, lon)
        }
    }

    override fun getNearestWeatherstation(lat: Double, lon: Double): FavoriteWeatherstation {
      return destroyed.get().let {
          native_getNearestWeatherstation(this@CppProxy.nativeRef, lat, lon)
        }
    }

    override fun getPlzHeight(plz: Int): Int {
      return destroyed.get().let {
          native_getPlzHeight(this@CppProxy.nativeRef, plz)
        }
    }

    // The ArrayList<Float> built on the native side is returned as it is; the proxy neither copies
    // nor checks it.
    override fun getPlzLocation(plz: Int): ArrayList<Float> {
      return destroyed.get().let {
          native_getPlzLocation(this@CppProxy.nativeRef, plz)
        }
    }

    override fun getPlzOrMountainForPlz(plz: Int): MountainOrPlzLocation {
      return destroyed.get().let {
          native_getPlzOrMountainForPlz(this@CppProxy.nativeRef, plz)
        }
    }

    override fun getSpecialsForWeatherstation(stationId: String, lang: String): String {
      return destroyed.get().let {
          native_getSpecialsForWeatherstation(this@CppProxy.nativeRef, stationId, lang)
        }
    }

    override fun getTypeForRegionId(regionId: Int): Int {
      return destroyed.get().let {
          native_getTypeForRegionId(this@CppProxy.nativeRef, regionId)
        }
    }

    // type crosses to native code as a WarnregionType object, not as its ordinal.
    override fun getWarnregionName(id: Int, type: WarnregionType): String {
      return destroyed.get().let {
          native_getWarnregionName(this@CppProxy.nativeRef, id, type)
        }
    }

    override fun getWebcam(stationId: String): WebcamInfo {
      return destroyed.get().let {
          native_getWebcam(this@CppProxy.nativeRef, stationId)
        }
    }

    override fun getWebcams(searchString: String): ArrayList<WebcamInfo> {
      return destroyed.get().let {
          native_getWebcams(this@CppProxy.nativeRef, searchString)
        }
    }

    // The plz string is passed through without trimming or parsing; any interpretation happens
    // natively.
    override fun isPlzValid(plz: String): Boolean {
      return destroyed.get().let {
          native_isPlzValid(this@CppProxy.nativeRef, plz)
        }
    }

    override fun isWeatherstationValid(weatherstation: String): Boolean {
      return destroyed.get().let {
          native_isWeatherstationValid(this@CppProxy.nativeRef, weatherstation)
        }
    }

    override fun mountainAutocompletionResults(input: String, latitude: Double?, longitude: Double?, lang: String):
        ArrayList<FavoriteMountain> {
      return destroyed.get().let {
          native_mountainAutocompletionResults(this@CppProxy.nativeRef, input, latitude, longitude, lang)
        }
    }

    override fun nearestPlzOrAlpineLocation(plz: Int, lang: String): ArrayList<MountainOrPlzLocation>
        {
      return destroyed.get().let {
          native_nearestPlzOrAlpineLocation(this@CppProxy.nativeRef, plz, lang)
        }
    }

    override fun nearestWeatherstationsForPlzDetail(plz: Int, lang: String):
        ArrayList<FavoriteWeatherstation> {
      return destroyed.get().let {
          native_nearestWeatherstationsForPlzDetail(this@CppProxy.nativeRef, plz, lang)
        }
    }

    override fun plzAutocompletionResults(input: String, latitude: Double?, longitude: Double?):
        ArrayList<FavoriteLocation> {
      return destroyed.get().let {
          native_plzAutocompletionResults(this@CppProxy.nativeRef, input, latitude, longitude)
        }
    }

    // Follows the same Unit-returning pattern as checkForDBUpdate, with only the handle passed.
    override fun refreshDatabaseConnection() {
      return destroyed.get().let {
          native_refreshDatabaseConnection(this@CppProxy.nativeRef)
        }
    }

    override fun weatherstationAutocompletionResults(input: String, latitude: Double?, longitude: Double?,
        lang: String): ArrayList<FavoriteWeatherstation> {
      return destroyed.get().let {
          native_weatherstationAutocompletionResults(this@CppProxy.nativeRef, input, latitude, longitude, lang)
        }
    }

    // onlyRealStations is passed before lang, as in the external declaration; swapping them would
    // not compile because the types differ.
    override fun weatherstationFilteredAutocompletionResults(input: String, latitude: Double?, longitude: Double?,
        onlyRealStations: Boolean, lang: String): ArrayList<FavoriteWeatherstation> {
      return destroyed.get().let {
          native_weatherstationFilteredAutocompletionResults(this@CppProxy.nativeRef, input, latitude, longitude, onlyRealStations, lang)
        }
    }

    // Each external function takes the handle first, then the public method's arguments in the
    // same order; the JNI symbol name is derived from the package, class and function names, so
    // renaming any of them breaks the link to the native library.
    private external
        fun native_aggregatedAutocompletionResults(
          _nativeRef: Long,
          input: String,
          latitude: Double?,
          longitude: Double?,
          language: String,
          includeWeatherstations: Boolean
        ): AggregatedAutocompletionResult

    private external
        fun native_checkForDBUpdate(_nativeRef: Long, dbInfo: DbInfo): Unit

    private external
        fun native_getAllWebcams(_nativeRef: Long): ArrayList<WebcamInfo>

    private external
        fun native_getAltitudeForWeatherstation(_nativeRef: Long, stationId: String): Int

    private external
        fun native_getClosestWebcams(
          _nativeRef: Long,
          latitude: Double,
          longitude: Double,
          maxResults: Int
        ): ArrayList<WebcamInfo>

    private external
        fun native_getCurrentDBVersion(_nativeRef: Long): Int

    private external
        fun native_getFallbackPlz(
          _nativeRef: Long,
          language: String,
          favoritesDatabase: HomescreenDatabase
        ): String

    private external
        fun native_getInfoForWeatherstation(
          _nativeRef: Long,
          stationId: String,
          lang: String
        ): WeatherstationInfo

    private external
        fun native_getMatchingPlz(_nativeRef: Long, plz: String): FavoriteLocation

    private external
        fun native_getNameForPlz(_nativeRef: Long, plz: Int): String

    private external
        fun native_getNameForWeatherstation(_nativeRef: Long, stationId: String, lang: String): String

    private external
        fun native_getNearestPlz(_nativeRef: Long, lat: Double, lon: Double):
        FavoriteLocation

    private external
        fun native_getNearestWeatherstation(
          _nativeRef: Long,
          lat: Double,
          lon: Double
        ): FavoriteWeatherstation

    private external
        fun native_getPlzHeight(_nativeRef: Long, plz: Int): Int

    private external
        fun native_getPlzLocation(_nativeRef: Long, plz: Int): ArrayList<Float>

    private external
        fun native_getPlzOrMountainForPlz(_nativeRef: Long, plz: Int): MountainOrPlzLocation

    private external
        fun native_getSpecialsForWeatherstation(
          _nativeRef: Long,
          stationId: String,
          lang: String
        ): String

    private external
        fun native_getTypeForRegionId(_nativeRef: Long, regionId: Int): Int

    private external
        fun native_getWarnregionName(
          _nativeRef: Long,
          id: Int,
          type: WarnregionType
        ): String

    private external
        fun native_getWebcam(_nativeRef: Long, stationId: String): WebcamInfo

    private external
        fun native_getWebcams(_nativeRef: Long, searchString: String): ArrayList<WebcamInfo>

    private external
        fun native_isPlzValid(_nativeRef: Long, plz: String): Boolean

    private external
        fun native_isWeatherstationValid(_nativeRef: Long, weatherstation: String): Boolean

    private external
        // latitude and longitude stay nullable in the native signature, so the native side must
        // accept null for either one.
        fun native_mountainAutocompletionResults(
          _nativeRef: Long,
          input: String,
          latitude: Double?,
          longitude: Double?,
          lang: String
        ): ArrayList<FavoriteMountain>

    private external
        fun native_nearestPlzOrAlpineLocation(
          _nativeRef: Long,
          plz: Int,
          lang: String
        ): ArrayList<MountainOrPlzLocation>

    private external
        fun native_nearestWeatherstationsForPlzDetail(
          _nativeRef: Long,
          plz: Int,
          lang: String
        ): ArrayList<FavoriteWeatherstation>

    private external
        fun native_plzAutocompletionResults(
          _nativeRef: Long,
          input: String,
          latitude: Double?,
          longitude: Double?
        ): ArrayList<FavoriteLocation>

    // Declared with an explicit Unit return type, as native_checkForDBUpdate is.
    private external
        fun native_refreshDatabaseConnection(_nativeRef: Long): Unit

    private external
        fun native_weatherstationAutocompletionResults(
          _nativeRef: Long,
          input: String,
          latitude: Double?,
          longitude: Double?,
          lang: String
        ): ArrayList<FavoriteWeatherstation>

    private external
        // Parameter order here must match the call at the override above, since the native side
        // reads the arguments by position.
        fun native_weatherstationFilteredAutocompletionResults(
          _nativeRef: Long,
          input: String,
          latitude: Double?,
          longitude: Double?,
          onlyRealStations: Boolean,
          lang: String
        ): ArrayList<FavoriteWeatherstation>

    // With @JvmStatic in the companion, nativeDestroy becomes a static Java method of CppProxy
    // that takes only a handle, so it can be called without a proxy instance.
    companion object {
      @JvmStatic
      external
          fun nativeDestroy(nativeRef: Long)

    }

  }

  companion object {
    @JvmStatic
          /**
           * The path and callbacks go to MetadataDatabaseImpl unchanged. The result is typed as the
           * abstract class, not as CppProxy.
           */
          fun metadataDatabaseWithPath(path: String, callbacks: DbUpdateCallbacks): MetadataDatabase =
              MetadataDatabaseImpl(path, callbacks)

  }

}
