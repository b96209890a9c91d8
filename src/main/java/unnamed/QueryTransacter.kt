package unnamed

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * A query class's transacter seen from outside it: its [driver] for statements of one's own, and
 * [notifyQueries] to tell the listeners of the tables that changed.
 */
class QueryTransacter(val driver: Driver, private val notify: (Int, ((String) -> Unit) -> Unit) -> Unit) {
    fun notifyQueries(identifier: Int, tableProvider: ((String) -> Unit) -> Unit) = notify(identifier, tableProvider)

    /** Runs a statement with as many parameters as it has placeholders. */
    class Driver(private val driver: SqlDriver) {
        fun execute(identifier: Int?, sql: String, binders: (SqlPreparedStatement.() -> Unit)?) =
            driver.execute(identifier, sql, sql.count { it == '?' }, binders)
    }

    companion object {
        /** "(?, ?, …)" with [count] placeholders. */
        @JvmStatic
        fun createArguments(count: Int) = (0 until count).joinToString(", ", "(", ")") { "?" }
    }
}
