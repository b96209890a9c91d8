package unnamed

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** The app starts recorded with the user's position (table app_open). */
class AppOpenQueries(driver: SqlDriver) : TransacterImpl(driver) {
    val transacter get() = QueryTransacter(QueryTransacter.Driver(driver)) { id, tables -> notifyQueries(id, tables) }
}
