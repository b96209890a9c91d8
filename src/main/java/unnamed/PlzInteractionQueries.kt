package unnamed

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** The postcodes the user opened, when, and where the user was (null without a known position). */
class PlzInteractionQueries(driver: SqlDriver) : TransacterImpl(driver) {
    val transacter get() = QueryTransacter(QueryTransacter.Driver(driver)) { id, tables -> notifyQueries(id, tables) }

    fun insert(plz: String, timestamp: Long, latitude: Double?, longitude: Double?) {
        driver.execute(-1185312301, "INSERT INTO plz_interaction (plz, timestamp, latitude, longitude) VALUES (?, ?, ?, ?)", 4) {
            bindString(0, plz)
            bindLong(1, timestamp)
            bindDouble(2, latitude)
            bindDouble(3, longitude)
        }
        notifyQueries(-1185312301) { emit -> emit("plz_interaction") }
    }
}
