package unnamed

public class ScopeEntityQueries(
  database: wm7,
  private val adapter: ScopeEntity.Adapter,
) : gz7(database) {
  public suspend fun insert(
    tags: Map<String, String>,
    parentId: Long?,
    startTime: Long,
    timeout: Long?,
  ): Long {
    val result = (a as wm7).Y0(858672765,
        """
        |INSERT INTO ScopeEntity (tags, parentId, startTime, endTime, timeout)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin()) {
      bindString(0, adapter.tagsAdapter.encode(tags))
      bindLong(1, parentId)
      bindLong(2, startTime)
      // endTime starts as null, which the active-children and active-by-tags lookups treat as
      // still open.
      bindLong(3, null)
      bindLong(4, timeout)
    }
    k(858672765) { emit ->
      emit("ScopeEntity")
    }
    return result.b
  }

  public suspend fun deleteById(id: Long): Long {
    val result = (a as wm7).Y0(707006831, "DELETE FROM ScopeEntity WHERE id = ?") {
      bindLong(0, id)
    }
    k(707006831) { emit ->
      emit("ScopeEntity")
    }
    return result.b
  }

  public suspend fun finishTimedOut(currentTime: Long?): Long {
    // currentTime is bound to both placeholders. A scope ends only when elapsed time strictly
    // exceeds its timeout. With startTime 1000 and timeout 500, a currentTime of 1600 ends it and
    // 1500 does not. A null currentTime makes the difference NULL, so no row changes.
    val result = (a as wm7).Y0(-764109005,
        """
    |UPDATE ScopeEntity
    |SET endTime = ?
    |WHERE timeout IS NOT NULL AND ? - startTime > timeout
    """.trimMargin()) {
      bindLong(0, currentTime)
      bindLong(1, currentTime)
    }
    k(-764109005) { emit ->
      emit("ScopeEntity")
    }
    return result.b
  }

  public suspend fun updateEndTimeById(endTime: Long?, id: Long): Long {
    val result = (a as wm7).Y0(-1703971589,
        """
    |UPDATE ScopeEntity
    |SET endTime = ?
    |WHERE id = ?
    """.trimMargin()) {
      bindLong(0, endTime)
      bindLong(1, id)
    }
    k(-1703971589) { emit ->
      emit("ScopeEntity")
    }
    return result.b
  }

  public inner class GetByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (um7) -> T,
  ) : ba6<T>(mapper) {
    public override fun <R> a(q: (um7) -> na6<R>): na6<R> = (this@ScopeEntityQueries.a as wm7).m1(-1183731452,
        """
    |SELECT ScopeEntity.id, ScopeEntity.tags, ScopeEntity.parentId, ScopeEntity.startTime, ScopeEntity.endTime, ScopeEntity.timeout FROM ScopeEntity WHERE id = ?
    """.trimMargin(), q, 1) {
      bindLong(0, id)
    }

    public override fun b(listener: lp2) {
      (this@ScopeEntityQueries.a as wm7).V0(arrayOf("ScopeEntity"), listener)
    }

    public override fun c(listener: ba6.a) {
      (this@ScopeEntityQueries.a as wm7).G(arrayOf("ScopeEntity"), listener)
    }

    public override fun toString(): String = "ScopeEntity.sq:getById"
  }

  public inner class GetActiveChildrenQuery<out T : Any>(
    public val parentId: Long?,
    mapper: (um7) -> T,
  ) : ba6<T>(mapper) {
    /**
     * The SQL uses "IS" when parentId is null, because "= NULL" never matches. Since the text
     * varies, no fixed identifier is passed.
     */
    public override fun <R> a(q: (um7) -> na6<R>): na6<R> = (this@ScopeEntityQueries.a as wm7).m1(null,
        "\n    |SELECT ScopeEntity.id, ScopeEntity.tags, ScopeEntity.parentId, ScopeEntity.startTime, ScopeEntity.endTime, ScopeEntity.timeout FROM ScopeEntity\n    |WHERE parentId ${if (parentId == null) "IS" else "="} ? AND endTime IS NULL\n    ".trimMargin(),
        q, 1) {
      // A null parentId is bound as NULL, which pairs with the IS form to find root scopes.
      bindLong(0, parentId)
    }

    public override fun b(listener: lp2) {
      (this@ScopeEntityQueries.a as wm7).V0(arrayOf("ScopeEntity"), listener)
    }

    public override fun c(listener: ba6.a) {
      (this@ScopeEntityQueries.a as wm7).G(arrayOf("ScopeEntity"), listener)
    }

    public override fun toString(): String = "ScopeEntity.sq:getActiveChildren"
  }

  public inner class FindActiveByTagsQuery<out T : Any>(
    public val tags: Map<String, String>,
    mapper: (um7) -> T,
  ) : ba6<T>(mapper) {
    public override fun <R> a(q: (um7) -> na6<R>): na6<R> = (this@ScopeEntityQueries.a as wm7).m1(-1825414445,
        """
    |SELECT ScopeEntity.id, ScopeEntity.tags, ScopeEntity.parentId, ScopeEntity.startTime, ScopeEntity.endTime, ScopeEntity.timeout FROM ScopeEntity
    |WHERE tags = ? AND endTime IS NULL
    |ORDER BY startTime DESC LIMIT 1
    """.trimMargin(), q, 1) {
      // Tags are matched on the encoded string, so equal maps must encode to identical text. Only
      // the newest open scope is returned.
      bindString(0, adapter.tagsAdapter.encode(tags))
    }

    public override fun b(listener: lp2) {
      (this@ScopeEntityQueries.a as wm7).V0(arrayOf("ScopeEntity"), listener)
    }

    public override fun c(listener: ba6.a) {
      (this@ScopeEntityQueries.a as wm7).G(arrayOf("ScopeEntity"), listener)
    }

    public override fun toString(): String = "ScopeEntity.sq:findActiveByTags"
  }
}
