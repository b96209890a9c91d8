/*
 * Serves postcode, mountain, weather station, webcam and warning region lookups from one SQLite
 * handle. Each read runs under the read lock and copies all rows into a list before the cursor
 * closes. Postcode, mountain and station rows share one seven-column shape, so the same mapping,
 * distance sort and result conversions serve all three. Nearest and autocomplete results load
 * candidates by SQL and then sort them in memory by great-circle distance. A database swap or
 * reconnect takes the write lock, so it waits for running reads and holds off new ones until the
 * handle is reopened.
 */
package ch.admin.meteoswiss.shared.map

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import ch.admin.meteoswiss.shared.general.CoordinateHelper
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase
import java.io.File
import java.util.Locale
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The metadata database: a read-only SQLite file at [path] (schema in assets/metadata.sql). A
 * missing file is first copied from the app's package through [callbacks], and a newer version
 * announced by the backend replaces it through them too.
 */
internal class MetadataDatabaseImpl(private val path: String, private val callbacks: DbUpdateCallbacks) : MetadataDatabase() {
    /**
     * Reads share this lock; closing and reopening the handle takes the write lock.
     */
    private val lock = ReentrantReadWriteLock()

    /**
     * Opening happens at construction, so creating the object can already copy the packaged file;
     * later assignments happen only under the write lock.
     */
    @Volatile
    private var db = open()

    /**
     * One row shape for three tables: region holds the warning region for postcodes and mountains
     * but the real flag for stations, and type is empty except for mountains, which is how
     * nearestPlzOrAlpineLocation tells them apart.
     */
    private class Place(val id: String, val name: String, val lat: Double, val lon: Double, val height: Int, val region: Int, val type: String)

    private fun open(): SQLiteDatabase {
        // The packaged copy is made only when no file exists; if it leaves none, opening then
        // fails.
        if (!File(path).exists()) callbacks.copyPackagedDB()
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
    }

    /**
     * Arguments are bound as strings, so an Int postcode 8001 is sent as "8001"; use closes the
     * cursor even when the row mapper throws, and all rows are read before the read lock is
     * released.
     */
    private fun <T> query(sql: String, vararg args: Any, row: (Cursor) -> T): ArrayList<T> = lock.read {
        db.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { c ->
            ArrayList<T>().apply { while (c.moveToNext()) add(row(c)) }
        }
    }

    /**
     * Every SELECT passed here must list exactly id, name, lat, lon, height, region, type in this
     * order, which is why callers fill missing columns with ''.
     */
    private fun places(sql: String, vararg args: Any) =
        query(sql, *args) { Place(it.getString(0), it.getString(1), it.getDouble(2), it.getDouble(3), it.getInt(4), it.getInt(5), it.getString(6)) }

    private fun plzs(where: String, vararg args: Any) =
        places("SELECT plz, name, lat, lon, height, warnregion, '' FROM plz $where", *args)

    private fun mountains(where: String, vararg args: Any) =
        places("SELECT id, name, lat, lon, height, warnregion, type FROM mountain $where", *args)

    // stations carry their "real" flag in the region column
    private fun stations(where: String, vararg args: Any) =
        places("SELECT id, name, lat, lon, height, real, '' FROM station $where", *args)

    private fun webcams(where: String, vararg args: Any) =
        query("SELECT id, name, lat, lon, cams FROM webcam $where", *args) { WebcamInfo(it.getString(0), it.getString(1), it.getDouble(2), it.getDouble(3), it.getInt(4)) }

    /** Great-circle distance in km; 0 without a position. */
    private fun km(lat: Double?, lon: Double?, to: Place): Double {
        if (lat == null || lon == null) return 0.0
        val dLat = Math.toRadians(to.lat - lat)
        val dLon = Math.toRadians(to.lon - lon)
        // Haversine with an Earth radius of 6371 km; for example 1 degree of latitude at equal
        // longitude gives about 0.00873 rad, and 2 × 6371 × 0.00873 is about 111.2 km.
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat)) * cos(Math.toRadians(to.lat)) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }

    /**
     * sortedBy is stable, so without a position every distance is 0 and the SQL order, such as by
     * name, is kept.
     */
    private fun ArrayList<Place>.near(lat: Double?, lon: Double?) = sortedBy { km(lat, lon, it) }

    /**
     * Locale.ROOT keeps a dot as decimal separator: 12.345 km becomes "12.3 km".
     */
    private fun distance(lat: Double?, lon: Double?, p: Place) =
        if (lat == null || lon == null) "" else String.format(Locale.ROOT, "%.1f km", km(lat, lon, p))

    private fun Place.location(lat: Double?, lon: Double?) = FavoriteLocation(name, id, region.toString(), distance(lat, lon, this))

    private fun Place.mountain(lat: Double?, lon: Double?) = FavoriteMountain(name, id, region.toString(), height, distance(lat, lon, this), type)

    /**
     * The station's real flag, held in region, is not passed on.
     */
    private fun Place.station(lat: Double?, lon: Double?) = FavoriteWeatherstation(name, id, height, distance(lat, lon, this))

    private fun plz(plz: Int) = plzs("WHERE plz = ?", plz).firstOrNull()

    override fun aggregatedAutocompletionResults(input: String, latitude: Double?, longitude: Double?, language: String,
        includeWeatherstations: Boolean) = AggregatedAutocompletionResult(
        plzAutocompletionResults(input, latitude, longitude),
        mountainAutocompletionResults(input, latitude, longitude, language),
        if (includeWeatherstations) weatherstationAutocompletionResults(input, latitude, longitude, language) else ArrayList())

    /**
     * The download is tried only for a strictly newer version; if it fails, the current file stays
     * open untouched.
     */
    override fun checkForDBUpdate(dbInfo: DbInfo) {
        if (dbInfo.dbVersion <= getCurrentDBVersion() || !callbacks.downloadNewDBFromBackend(dbInfo.checksum)) return
        // Reads waiting on the lock resume against the reopened file.
        lock.write {
            db.close()
            callbacks.copyDownloadedBackendDB()
            db = open()
        }
    }

    override fun getAllWebcams() = webcams("ORDER BY name")

    /**
     * An unknown station gives height 0.
     */
    override fun getAltitudeForWeatherstation(stationId: String) = stations("WHERE id = ?", stationId).firstOrNull()?.height ?: 0

    /**
     * Loads every webcam and sorts them in memory, wrapping each in a throwaway Place to reuse the
     * distance; a maxResults above the count returns all, a negative one makes take throw.
     */
    override fun getClosestWebcams(latitude: Double, longitude: Double, maxResults: Int) =
        ArrayList(getAllWebcams().sortedBy { km(latitude, longitude, Place("", "", it.lat, it.lon, 0, 0, "")) }.take(maxResults))

    /**
     * The version is SQLite's user_version of the open file.
     */
    override fun getCurrentDBVersion() = lock.read { db.version }

    /**
     * Order of fallbacks: the first postcode of the two favorite lists, then the language string
     * itself if it is a valid postcode, then 120100 for "fr", 690000 for "it" and 800100 for any
     * other language.
     */
    override fun getFallbackPlz(language: String, favoritesDatabase: HomescreenDatabase): String =
        (favoritesDatabase.plzList(false) + favoritesDatabase.plzList(true)).firstOrNull()
            ?: language.takeIf { isPlzValid(it) }
            ?: mapOf("fr" to "120100", "it" to "690000").getOrDefault(language, "800100")

    /**
     * An unknown station has no row, and first() throws NoSuchElementException.
     */
    override fun getInfoForWeatherstation(stationId: String, lang: String): WeatherstationInfo =
        query("SELECT lat, lon, height, params, since, has_image FROM station WHERE id = ?", stationId) { c ->
            val params = c.getString(3).split(",")
            // One start value serves every parameter the station has.
            val since = c.getLong(4)
            // Matches whole list entries: with "temperature,wind", has("wind") is true and
            // has("snow") false.
            fun has(p: String) = p in params
            // Parameters the station lacks report 0 as their start.
            fun since(p: String) = if (p in params) since else 0L
            val ch = CoordinateHelper.getPositionCh1903FromWgs84(c.getDouble(0), c.getDouble(1))
            // Position as whole CH1903 easting / northing, then WGS84 with four decimals; the flag
            // is true only for has_image 1.
            WeatherstationInfo(c.getInt(5) == 1, String.format(Locale.ROOT, "%.0f / %.0f", ch[0], ch[1]),
                String.format(Locale.ROOT, "%.4f°N / %.4f°E", c.getDouble(0), c.getDouble(1)), c.getInt(2),
                has("temperature"), since("temperature"), has("sunshine"), since("sunshine"),
                has("precipitation"), since("precipitation"), has("humidity"), since("humidity"), has("foehn"), since("foehn"),
                has("wind"), since("wind"), has("snow"), since("snow"), has("autoSnow"), since("autoSnow"),
                has("pressure"), since("pressure"), has("globalRadiation"), since("globalRadiation"),
                has("pollenAlder"), since("pollenAlder"), has("pollenBirch"), since("pollenBirch"),
                has("pollenHazel"), since("pollenHazel"), has("pollenBeech"), since("pollenBeech"),
                has("pollenWeeds"), since("pollenWeeds"), has("pollenOak"), since("pollenOak"),
                has("pollenAsh"), since("pollenAsh"), "")
        }.first()

    /** The given postcode id (four digits are padded to six: "8001" is 800100), else the known one closest to it in number (e.g. 800200 gives 800100). */
    override fun getMatchingPlz(plz: String): FavoriteLocation =
        plzs("ORDER BY abs(plz - ?) LIMIT 1", plz.padEnd(6, '0').toInt()).first().location(null, null)

    /**
     * An unknown postcode gives an empty name.
     */
    override fun getNameForPlz(plz: Int) = plz(plz)?.name ?: ""

    override fun getNameForWeatherstation(stationId: String, lang: String) = stations("WHERE id = ?", stationId).firstOrNull()?.name ?: ""

    /**
     * All postcodes are loaded and sorted; an empty table makes first() throw.
     */
    override fun getNearestPlz(lat: Double, lon: Double) = plzs("").near(lat, lon).first().location(lat, lon)

    override fun getNearestWeatherstation(lat: Double, lon: Double) = stations("").near(lat, lon).first().station(lat, lon)

    override fun getPlzHeight(plz: Int) = plz(plz)?.height ?: 0

    /** CH1903 easting and northing of the postcode; empty for an unknown one. */
    override fun getPlzLocation(plz: Int): ArrayList<Float> =
        plz(plz)?.let { CoordinateHelper.getPositionCh1903FromWgs84(it.lat, it.lon) } ?: ArrayList()

    /**
     * The number is first looked up as a mountain id; only when none matches is it taken as a
     * postcode, whose location is null if it is unknown too.
     */
    override fun getPlzOrMountainForPlz(plz: Int): MountainOrPlzLocation =
        mountains("WHERE id = ?", plz).firstOrNull()?.let { MountainOrPlzLocation(it.mountain(null, null), null, true, it.type) }
            ?: MountainOrPlzLocation(null, plz(plz)?.location(null, null), false, null)

    override fun getSpecialsForWeatherstation(stationId: String, lang: String) =
        query("SELECT specials FROM station WHERE id = ?", stationId) { it.getString(0) }.firstOrNull() ?: ""

    /** 1 for lakes, 2 for airports, 0 for any other region. */
    override fun getTypeForRegionId(regionId: Int) =
        query("SELECT kind FROM warnregion WHERE id = ?", regionId) { it.getInt(0) }.firstOrNull() ?: 0

    /**
     * The type is compared by its enum constant name.
     */
    override fun getWarnregionName(id: Int, type: WarnregionType) =
        query("SELECT name FROM warnregion WHERE id = ? AND type = ?", id, type.name) { it.getString(0) }.firstOrNull() ?: ""

    /**
     * An unknown id makes first() throw.
     */
    override fun getWebcam(stationId: String) = webcams("WHERE id = ?", stationId).first()

    /**
     * Matches the search string anywhere in the name; SQLite LIKE ignores ASCII case.
     */
    override fun getWebcams(searchString: String) = webcams("WHERE name LIKE '%' || ? || '%' ORDER BY name", searchString)

    /**
     * Non-numeric input is false without a query; the number is not padded, unlike in
     * getMatchingPlz.
     */
    override fun isPlzValid(plz: String) = plz.toIntOrNull()?.let { plz(it) } != null

    override fun isWeatherstationValid(weatherstation: String) = stations("WHERE id = ?", weatherstation).isNotEmpty()

    /**
     * Prefix match by name, then nearest first; equal distances keep alphabetical order.
     */
    override fun mountainAutocompletionResults(input: String, latitude: Double?, longitude: Double?, lang: String) =
        ArrayList(mountains("WHERE name LIKE ? || '%' ORDER BY name", input).near(latitude, longitude).map { it.mountain(latitude, longitude) })

    /** The postcodes and mountains nearest to the given postcode, itself left out. */
    override fun nearestPlzOrAlpineLocation(plz: Int, lang: String): ArrayList<MountainOrPlzLocation> {
        // An unknown postcode gives an empty list.
        val from = plz(plz) ?: return ArrayList()
        // Other postcodes and all mountains compete together; the five closest are kept.
        val places = plzs("WHERE plz != ?", plz) + mountains("")
        return ArrayList(places.sortedBy { km(from.lat, from.lon, it) }.take(5).map {
            if (it.type.isEmpty()) MountainOrPlzLocation(null, it.location(from.lat, from.lon), false, null)
            else MountainOrPlzLocation(it.mountain(from.lat, from.lon), null, true, it.type)
        })
    }

    override fun nearestWeatherstationsForPlzDetail(plz: Int, lang: String): ArrayList<FavoriteWeatherstation> {
        val from = plz(plz) ?: return ArrayList()
        // Only stations flagged real, the three nearest.
        return ArrayList(stations("WHERE real = 1").near(from.lat, from.lon).take(3).map { it.station(from.lat, from.lon) })
    }

    /**
     * The input may be a name prefix or a postcode digit prefix: "80" matches 800100 through the
     * text cast.
     */
    override fun plzAutocompletionResults(input: String, latitude: Double?, longitude: Double?) =
        ArrayList(plzs("WHERE name LIKE ? || '%' OR CAST(plz AS TEXT) LIKE ? || '%'", input, input).near(latitude, longitude).map { it.location(latitude, longitude) })

    /**
     * Reopening also recopies the packaged file if it has disappeared.
     */
    override fun refreshDatabaseConnection() {
        lock.write {
            db.close()
            db = open()
        }
    }

    /**
     * real >= 0 admits every station.
     */
    override fun weatherstationAutocompletionResults(input: String, latitude: Double?, longitude: Double?, lang: String) =
        weatherstationFilteredAutocompletionResults(input, latitude, longitude, false, lang)

    override fun weatherstationFilteredAutocompletionResults(input: String, latitude: Double?, longitude: Double?,
        onlyRealStations: Boolean, lang: String) =
        ArrayList(stations("WHERE (name LIKE ? || '%' OR id LIKE ? || '%') AND real >= ?", input, input, if (onlyRealStations) 1 else 0)
            .near(latitude, longitude).map { it.station(latitude, longitude) })
}
