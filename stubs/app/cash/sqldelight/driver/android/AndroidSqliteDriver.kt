/*
 * Runs SQLDelight statements on the database that SQLiteOpenHelper opens. Binders fill an
 * Arguments array, which is bound 1-based into each statement or query, and rows are read through
 * AndroidCursor. Transactions are kept per thread as a chain of enclosing ones.
 */
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

/**
 * Stand-in for SQLDelight's Android driver (app.cash.sqldelight:android-driver, not served): a
 * SqlDriver over android.database.sqlite that creates [schema] in the database file [name] and
 * runs statements with bound arguments. Statements are not cached.
 */
class AndroidSqliteDriver(
    private val schema: SqlSchema<QueryResult.Value<Unit>>,
    context: Context,
    name: String?,
) : SqlDriver {
    private val helper = object : SQLiteOpenHelper(context, name, null, schema.version.toInt()) {
        override fun onCreate(db: SQLiteDatabase) {
            schema.create(driverOn(db))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            schema.migrate(driverOn(db), oldVersion.toLong(), newVersion.toLong())
        }
    }
    private var openDatabase: SQLiteDatabase? = null
    private val database: SQLiteDatabase get() = openDatabase ?: helper.writableDatabase
    private val listeners = mutableMapOf<String, MutableSet<Query.Listener>>()
    private val transactions = ThreadLocal<Transacter.Transaction?>()

    private fun driverOn(db: SQLiteDatabase) = this.also { openDatabase = db }

    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        val arguments = Arguments(parameters).apply { binders?.invoke(this) }
        val cursor = database.rawQueryWithFactory({ db, driver, editTable, query ->
            arguments.bindTo(query)
            android.database.sqlite.SQLiteCursor(driver, editTable, query)
        }, sql, null, "")
        return cursor.use { mapper(AndroidCursor(it)) }
    }

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> {
        val arguments = Arguments(parameters).apply { binders?.invoke(this) }
        return database.compileStatement(sql).use { statement ->
            arguments.bindTo(statement)
            QueryResult.Value(statement.executeUpdateDelete().toLong())
        }
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = transactions.get()
        // Every level, nested ones included, begins and ends its own SQLite transaction in
        // Android's default exclusive mode; SQLDelight's own driver does this only for the
        // outermost level, and non-exclusively.
        database.beginTransaction()
        val transaction = object : Transacter.Transaction() {
            override val enclosingTransaction: Transacter.Transaction? = enclosing

            override fun endTransaction(successful: Boolean): QueryResult<Unit> {
                if (successful) database.setTransactionSuccessful()
                database.endTransaction()
                transactions.set(enclosing)
                return QueryResult.Unit
            }
        }
        transactions.set(transaction)
        return QueryResult.Value(transaction)
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) { queryKeys.forEach { listeners.getOrPut(it) { mutableSetOf() }.add(listener) } }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) { queryKeys.forEach { listeners[it]?.remove(listener) } }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val notified = synchronized(listeners) { queryKeys.flatMap { listeners[it].orEmpty() }.toSet() }
        notified.forEach { it.queryResultsChanged() }
    }

    override fun close() {
        helper.close()
    }

    /** Arguments collected by a statement's binders, bound by index when the statement runs. */
    private class Arguments(size: Int) : SqlPreparedStatement {
        private val values = arrayOfNulls<Any>(size)

        override fun bindBytes(index: Int, bytes: ByteArray?) { values[index] = bytes }
        override fun bindLong(index: Int, long: Long?) { values[index] = long }
        override fun bindDouble(index: Int, double: Double?) { values[index] = double }
        override fun bindString(index: Int, string: String?) { values[index] = string }
        override fun bindBoolean(index: Int, boolean: Boolean?) { values[index] = boolean?.let { if (it) 1L else 0L } }

        fun bindTo(program: SQLiteProgram) {
            values.forEachIndexed { index, value ->
                when (value) {
                    null -> program.bindNull(index + 1)
                    is ByteArray -> program.bindBlob(index + 1, value)
                    is Long -> program.bindLong(index + 1, value)
                    is Double -> program.bindDouble(index + 1, value)
                    else -> program.bindString(index + 1, value as String)
                }
            }
        }
    }

    private class AndroidCursor(private val cursor: Cursor) : SqlCursor {
        override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())
        override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)
        override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)
        override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)
        override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)
        override fun getBoolean(index: Int): Boolean? = getLong(index)?.let { it == 1L }
    }
}
