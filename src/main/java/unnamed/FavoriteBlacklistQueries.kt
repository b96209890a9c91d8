/*
 * Reads and changes the favorite_blacklist table of postcodes. Both writes notify listeners of
 * selectAll's table once the statement has run.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** The postcodes that the user took off the suggested locations. */
class FavoriteBlacklistQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun selectAll(): Query<FavoriteBlacklistKey> = Query(-1375354278, arrayOf("favorite_blacklist"), driver, "FavoriteBlacklist.sq", "selectAll",
        "SELECT id, plz FROM favorite_blacklist") { FavoriteBlacklistKey(it.getLong(0)!!, it.getString(1)!!) }

    /**
     * The table has no unique constraint on plz, so inserting the same postcode twice stores two
     * rows.
     */
    fun insert(plz: String) {
        driver.execute(-1375354277, "INSERT INTO favorite_blacklist (plz) VALUES (?)", 1) { bindString(0, plz) }
        notifyQueries(-1375354277) { emit -> emit("favorite_blacklist") }
    }

    /**
     * Removes every row with that postcode, including any duplicates.
     */
    fun deleteByPlz(plz: String) {
        driver.execute(-1375354276, "DELETE FROM favorite_blacklist WHERE plz = ?", 1) { bindString(0, plz) }
        notifyQueries(-1375354276) { emit -> emit("favorite_blacklist") }
    }
}
