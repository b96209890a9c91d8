package ch.admin.meteoswiss.shared.homescreen

import android.database.sqlite.SQLiteDatabase
import org.json.JSONArray
import org.json.JSONObject

/**
 * The homescreen database: tiles with their settings (key and value) and the lakes and airports
 * registered for push, in an SQLite file at [path]. It builds the push-registration JSON from
 * them, in [language].
 */
internal class HomescreenDatabaseImpl(path: String, private val language: String) : HomescreenDatabase() {
    private val db = SQLiteDatabase.openOrCreateDatabase(path, null).apply {
        execSQL("CREATE TABLE IF NOT EXISTS tile (id INTEGER PRIMARY KEY, type TEXT NOT NULL, size TEXT NOT NULL)")
        execSQL("CREATE TABLE IF NOT EXISTS tile_setting (tile_id INTEGER NOT NULL, key TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY (tile_id, key))")
        execSQL("CREATE TABLE IF NOT EXISTS lake_airport_push (region_id INTEGER PRIMARY KEY, name TEXT NOT NULL)")
    }
    private var dataVersion = dataVersion()

    private fun <T> query(sql: String, vararg args: Any, row: (android.database.Cursor) -> T): ArrayList<T> =
        db.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { c ->
            ArrayList<T>().apply { while (c.moveToNext()) add(row(c)) }
        }

    private fun dataVersion() = query("PRAGMA data_version") { it.getLong(0) }.first()

    /** The value of [key] in the first tile that has it, else [default]. */
    private fun setting(key: String, default: String) =
        query("SELECT value FROM tile_setting WHERE key = ? ORDER BY tile_id LIMIT 1", key) { it.getString(0) }.firstOrNull() ?: default

    /** Each favourite as its tile id, postcode, name and push configuration. */
    private fun plzFavorites(where: String = "", vararg args: Any) = query(
        "SELECT t.id, p.value, n.value, c.value FROM tile t JOIN tile_setting p ON p.tile_id = t.id AND p.key = ? " +
            "LEFT JOIN tile_setting n ON n.tile_id = t.id AND n.key = ? LEFT JOIN tile_setting c ON c.tile_id = t.id AND c.key = ? " +
            "WHERE t.type = ? $where ORDER BY t.id", HomescreenSettingsKeys.plzKey(), HomescreenSettingsKeys.plzNameKey(),
        HomescreenSettingsKeys.pushConfigKey(), HomescreenTileType.PLZ_FAVORITE.name, *args
    ) { listOf(it.getLong(0).toString(), it.getString(1), it.getString(2) ?: "", it.getString(3) ?: "[]") }

    /** The first favourite added is the large one; the ones after it are small (a third wide). */
    override fun addPlzFavorite(plz: String, name: String) {
        if (tileIdOfPlzFavorite(plz) >= 0) return
        val size = if (plzFavorites().isEmpty()) HomescreenTileSize.THREETHIRDS else HomescreenTileSize.ONETHIRD
        val id = query("SELECT COALESCE(MAX(id) + 1, 0) FROM tile") { it.getLong(0) }.first()
        db.execSQL("INSERT INTO tile (id, type, size) VALUES (?, ?, ?)", arrayOf(id, HomescreenTileType.PLZ_FAVORITE.name, size.name))
        updateTileSettingValue(id, HomescreenSettingsKeys.plzKey(), plz)
        updateTileSettingValue(id, HomescreenSettingsKeys.plzNameKey(), name)
        updateTileSettingValue(id, HomescreenSettingsKeys.pushConfigKey(), defaultPushConfiguration())
    }

    /** A station favourite is a small tile holding the station's identifier; a station is added once. */
    override fun addWeatherStationFavorite(identifier: String) {
        if (query("SELECT 1 FROM tile_setting WHERE key = ? AND value = ?", HomescreenSettingsKeys.weatherStationKey(), identifier) { true }.isNotEmpty()) return
        val id = query("SELECT COALESCE(MAX(id) + 1, 0) FROM tile") { it.getLong(0) }.first()
        db.execSQL("INSERT INTO tile (id, type, size) VALUES (?, ?, ?)", arrayOf(id, HomescreenTileType.WEATHER_STATION_FAVORITE.name, HomescreenTileSize.ONETHIRD.name))
        updateTileSettingValue(id, HomescreenSettingsKeys.weatherStationKey(), identifier)
    }

    /** Drops the GPS tile with its settings. */
    override fun removeGpsTile() {
        db.execSQL("DELETE FROM tile_setting WHERE tile_id IN (SELECT id FROM tile WHERE type = ?)", arrayOf(HomescreenTileType.GPS.name))
        db.execSQL("DELETE FROM tile WHERE type = ?", arrayOf(HomescreenTileType.GPS.name))
    }

    override fun plzList(small: Boolean) =
        plzFavorites(if (small) "AND t.size = ?" else "AND t.size != ?", HomescreenTileSize.ONETHIRD.name).mapTo(ArrayList()) { it[1] }

    override fun close() = db.close()

    override fun hasTileOfType(type: HomescreenTileType) = query("SELECT 1 FROM tile WHERE type = ?", type.name) { true }.isNotEmpty()

    override fun overviewRequestWeatherstations() =
        query("SELECT value FROM tile_setting WHERE key = ? ORDER BY tile_id", HomescreenSettingsKeys.weatherStationKey()) { it.getString(0) }

    override fun healthRequestMode() = setting(HomescreenSettingsKeys.healthModeKey(), "automatic")

    override fun healthRequestAirqualityType() = setting(HomescreenSettingsKeys.airqualityTypesKey(), "index")

    override fun healthRequestSnowType() = setting(HomescreenSettingsKeys.snowTypesKey(), "gesamt")

    override fun healthRequestPollenType() = setting(HomescreenSettingsKeys.pollenTypesKey(), "all")

    /** The language chosen for text products; empty while none is chosen. */
    override fun textProductLanguage() = setting(HomescreenSettingsKeys.textLanguageKey(), "")

    /** Every warn type that can be subscribed, from level 3 on, without outlooks. */
    override fun defaultPushConfiguration(): String = JSONArray(listOf(0, 1, 2, 3, 4, 5, 7, 8, 10, 11, 12).map {
        JSONObject().put("warnType", it).put("warnLevel", 3).put("withOutlook", false)
    }).toString()

    private fun registration(pushToken: String, userId: String, osType: Int, plzs: JSONArray, config: String) = JSONObject()
        .put("pushToken", pushToken).put("userId", userId).put("osType", osType).put("language", language)
        .put("plzs", plzs)
        .put("regions", JSONArray(query("SELECT region_id, name FROM lake_airport_push ORDER BY region_id") {
            JSONObject().put("regionId", it.getLong(0)).put("name", it.getString(1))
        }))
        .put("config", JSONArray(config.ifBlank { "[]" })).toString()

    /** The registration of the favourites, each with the push configuration of its tile. */
    override fun pushConfiguration(pushToken: String, userId: String, osType: Int) = registration(pushToken, userId, osType,
        JSONArray(plzFavorites().map { JSONObject().put("plz", it[1]).put("name", it[2]).put("config", JSONArray(it[3])) }), "[]")

    /** The registration of the given places, with one push configuration (a JSON list) for all. */
    override fun pushConfigurationWithPlzs(pushToken: String, userId: String, osType: Int, plzInfos: ArrayList<PlzInfo>,
        plzPushConfig: String) = registration(pushToken, userId, osType,
        JSONArray(plzInfos.map { JSONObject().put("plz", it.plz).put("name", it.name) }), plzPushConfig)

    /** The tile of the favourite, -1 without one. */
    override fun tileIdOfPlzFavorite(plz: String) = plzFavorites("AND p.value = ?", plz).firstOrNull()?.get(0)?.toLong() ?: -1L

    override fun sanityCheck(): SanityCheckResult {
        val log = query("PRAGMA integrity_check") { it.getString(0) }.joinToString("\n")
        return SanityCheckResult(log == "ok", log)
    }

    /** Whether another connection changed the file since the last call. */
    override fun invalidated(): Boolean {
        val old = dataVersion
        dataVersion = dataVersion()
        return old != dataVersion
    }

    /** The first favourite, else a week-forecast tile that is not stored. */
    override fun getTabletDefaultDetailTile(): HomescreenTile {
        val row = query("SELECT id, type, size FROM tile WHERE type = ? ORDER BY id LIMIT 1", HomescreenTileType.PLZ_FAVORITE.name) {
            Triple(it.getLong(0), HomescreenTileType.valueOf(it.getString(1)), HomescreenTileSize.valueOf(it.getString(2)))
        }.firstOrNull() ?: Triple(-1L, HomescreenTileType.WEEK_FORECAST, HomescreenTileSize.THREETHIRDS)
        val settings = HashMap(query("SELECT key, value FROM tile_setting WHERE tile_id = ?", row.first) { it.getString(0) to it.getString(1) }.toMap())
        return HomescreenTile(row.first, row.second, row.third, HomescreenTileState.NORMAL, settings = settings, frame = Frame())
    }

    /** The stored value, empty when there is none. */
    override fun tileSettingValue(tileId: Long, key: String) =
        query("SELECT value FROM tile_setting WHERE tile_id = ? AND key = ?", tileId, key) { it.getString(0) }.firstOrNull() ?: ""

    override fun registerLakeAirportPush(regionId: Long, name: String) =
        db.execSQL("INSERT OR REPLACE INTO lake_airport_push (region_id, name) VALUES (?, ?)", arrayOf(regionId, name))

    override fun deregisterLakeAirportPush(regionId: Long) =
        db.execSQL("DELETE FROM lake_airport_push WHERE region_id = ?", arrayOf(regionId))

    override fun isAirportLakeRegisteredForPush(regionId: Long) =
        query("SELECT 1 FROM lake_airport_push WHERE region_id = ?", regionId) { true }.isNotEmpty()

    override fun updateTileSettingValue(tileId: Long, key: String, value: String) =
        db.execSQL("INSERT OR REPLACE INTO tile_setting (tile_id, key, value) VALUES (?, ?, ?)", arrayOf(tileId, key, value))
}
