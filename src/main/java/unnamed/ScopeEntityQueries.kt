/*
 * Runs the SQL for ScopeEntity rows, which hold encoded tags, an optional parent, a start time, an
 * optional end time and an optional timeout. A row counts as active while endTime is NULL. Each
 * write runs through driver.execute and then calls notifyQueries with the "ScopeEntity" key. Every
 * query object registers its listeners under that same key, so any write tells those listeners to
 * run again. Tags are encoded to a string by the adapter on the way in and decoded in
 * mapScopeEntity on the way out.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ScopeEntityQueries(
  database: SqlDriver,
  private val adapter: ScopeEntity.Builder,
) : TransacterImpl(database) {
  public suspend fun insert(
    tags: Map<String, String>,
    parentId: Long?,
    startTime: Long,
    timeout: Long?,
  ): Long {
    val result = driver.execute(858672765,
        """
        |INSERT INTO ScopeEntity (tags, parentId, startTime, endTime, timeout)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
      bindString(0, adapter.tags.encode(tags))
      bindLong(1, parentId)
      bindLong(2, startTime)
      // endTime is always bound as NULL, so each inserted scope starts out active.
      bindLong(3, null)
      bindLong(4, timeout)
    }
    notifyQueries(858672765) { emit ->
      emit("ScopeEntity")
    }
    // The method returns the Long the driver reports for the statement, not the id of the new row.
    return result.value
  }

  public suspend fun deleteById(id: Long): Long {
    val result = driver.execute(707006831, "DELETE FROM ScopeEntity WHERE id = ?", 1) {
      bindLong(0, id)
    }
    notifyQueries(707006831) { emit ->
      emit("ScopeEntity")
    }
    return result.value
  }

  public suspend fun finishTimedOut(currentTime: Long?): Long {
    // For example, with startTime 1000, timeout 500 and currentTime 1600, the elapsed time is 600,
    // which is more than 500, so endTime becomes 1600. If currentTime is null, the comparison is
    // NULL and no row matches.
    val result = driver.execute(-764109005,
        """
    |UPDATE ScopeEntity
    |SET endTime = ?
    |WHERE timeout IS NOT NULL AND endTime IS NULL AND ? - startTime > timeout
    """.trimMargin(), 2) {
      bindLong(0, currentTime)
      // The same time is bound twice: once as the new endTime and once for the elapsed-time test.
      bindLong(1, currentTime)
    }
    notifyQueries(-764109005) { emit ->
      emit("ScopeEntity")
    }
    return result.value
  }

  public suspend fun updateEndTimeById(endTime: Long?, id: Long): Long {
    val result = driver.execute(-1703971589,
        """
    |UPDATE ScopeEntity
    |SET endTime = ?
    |WHERE id = ?
    """.trimMargin(), 2) {
      bindLong(0, endTime)
      bindLong(1, id)
    }
    notifyQueries(-1703971589) { emit ->
      emit("ScopeEntity")
    }
    return result.value
  }

  public inner class GetByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1183731452,
        """
    |SELECT ScopeEntity.id, ScopeEntity.tags, ScopeEntity.parentId, ScopeEntity.startTime, ScopeEntity.endTime, ScopeEntity.timeout FROM ScopeEntity WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    public override fun addListener(listener: Query.Listener) {
      driver.addListener("ScopeEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScopeEntity", listener = listener)
    }

    public override fun toString(): String = "ScopeEntity.sq:getById"
  }

  public inner class GetActiveChildrenQuery<out T : Any>(
    public val parentId: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The identifier is null because the SQL text changes with parentId. "= ?" never matches a
     * NULL parent, so "IS ?" is used to find root scopes.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null,
        "\n    |SELECT ScopeEntity.id, ScopeEntity.tags, ScopeEntity.parentId, ScopeEntity.startTime, ScopeEntity.endTime, ScopeEntity.timeout FROM ScopeEntity\n    |WHERE parentId ${if (parentId == null) "IS" else "="} ? AND endTime IS NULL\n    ".trimMargin(),
        mapper, 1) {
      bindLong(0, parentId)
    }

    public override fun addListener(listener: Query.Listener) {
      driver.addListener("ScopeEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScopeEntity", listener = listener)
    }

    public override fun toString(): String = "ScopeEntity.sq:getActiveChildren"
  }

  public inner class FindActiveByTagsQuery<out T : Any>(
    public val tags: Map<String, String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1825414445,
        """
    |SELECT ScopeEntity.id, ScopeEntity.tags, ScopeEntity.parentId, ScopeEntity.startTime, ScopeEntity.endTime, ScopeEntity.timeout FROM ScopeEntity
    |WHERE tags = ? AND endTime IS NULL
    |ORDER BY startTime DESC LIMIT 1
    """.trimMargin(), mapper, 1) {
      // Rows match only when the stored tag string equals the adapter's encoding of this map
      // exactly. ORDER BY and LIMIT then pick the newest active match, or none.
      bindString(0, adapter.tags.encode(tags))
    }

    public override fun addListener(listener: Query.Listener) {
      driver.addListener("ScopeEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScopeEntity", listener = listener)
    }

    public override fun toString(): String = "ScopeEntity.sq:findActiveByTags"
  }

  public fun findActiveByTags(tags: Map<String, String>): Query<ScopeEntity> = FindActiveByTagsQuery(tags, ::mapScopeEntity)

  /**
   * The table list passed here ties this query's listeners to the same "ScopeEntity" key that
   * writes notify.
   */
  public fun getClosedScopes(): Query<ScopeEntity> = Query(-1471231117, arrayOf("ScopeEntity"), driver, "ScopeEntity.sq",
      "getClosedScopes", "SELECT ScopeEntity.id, ScopeEntity.tags, ScopeEntity.parentId, ScopeEntity.startTime, ScopeEntity.endTime, ScopeEntity.timeout FROM ScopeEntity WHERE endTime IS NOT NULL",
      ::mapScopeEntity)

  /**
   * The columns are read in SELECT order. id, tags and startTime are asserted non-null, while
   * parentId, endTime and timeout may be null.
   */
  private fun mapScopeEntity(cursor: SqlCursor): ScopeEntity = ScopeEntity(cursor.getLong(0)!!, adapter.tags.decode(cursor.getString(1)!!),
      cursor.getLong(2), cursor.getLong(3)!!, cursor.getLong(4), cursor.getLong(5))
}
