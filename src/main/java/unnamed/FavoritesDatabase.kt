/*
 * Holds the four query classes of the favourites database, all built on the same driver, so they
 * share one connection and its change notifications. The companion builds the instance from a
 * Context by opening favorites.db with Schema. Schema's create defines the four tables when the
 * database file is new.
 */
package unnamed

import android.content.Context
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

/**
 * The favourites database on [driver]: the postcodes the user opened (with where the user was), the
 * postcodes the user took off the suggested favourites, and the app starts with their position.
 */
class FavoritesDatabase(driver: SqlDriver) {
    /**
     * All query objects get the same driver. Their notifyQueries calls therefore reach listeners
     * registered through any of them.
     */
    val plzInteractionQueries = PlzInteractionQueries(driver)
    val favoriteBlacklistQueries = FavoriteBlacklistQueries(driver)
    val weatherStationInteractionQueries = WeatherStationInteractionQueries(driver)
    val appOpenQueries = AppOpenQueries(driver)

    /**
     * The factory opens favorites.db through AndroidSqliteDriver, with Schema creating the tables.
     */
    companion object : SingletonHolder<FavoritesDatabase, Context>({ FavoritesDatabase(AndroidSqliteDriver(Schema, it, "favorites.db")) })

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        // The driver compares this version with the one stored in the database file to decide
        // between create and migrate.
        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            driver.execute(null, "CREATE TABLE plz_interaction (id INTEGER PRIMARY KEY AUTOINCREMENT, plz TEXT NOT NULL, " +
                "timestamp INTEGER NOT NULL, latitude REAL, longitude REAL)", 0)
            // This table names its position columns lat and lon, unlike plz_interaction's latitude
            // and longitude. Queries must use each table's own names.
            driver.execute(null, "CREATE TABLE weather_station_interaction (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "station_id TEXT NOT NULL, timestamp INTEGER NOT NULL, lat REAL, lon REAL)", 0)
            // plz has no UNIQUE constraint, so duplicate postcodes are possible.
            driver.execute(null, "CREATE TABLE favorite_blacklist (id INTEGER PRIMARY KEY AUTOINCREMENT, plz TEXT NOT NULL)", 0)
            // Unlike the interaction tables, app_open requires both coordinates, so an app start
            // can only be stored with a position.
            driver.execute(null, "CREATE TABLE app_open (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, " +
                "latitude REAL NOT NULL, longitude REAL NOT NULL)", 0)
            return QueryResult.Unit
        }

        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) = QueryResult.Unit
    }
}
