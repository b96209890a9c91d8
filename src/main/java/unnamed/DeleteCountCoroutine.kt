package unnamed

suspend fun DeleteCountCoroutine(
    eventRetentionCleaner: EventRetentionCleaner,
    tableRetentionValue: String,
    then: Long
): Long {
    val dao = eventRetentionCleaner.dao

    // Trimming runs first, so the count reflects what remains; no row yields 0.
    dao.trimMeasurement(tableRetentionValue, then)

    val query = CountQuery(-1473165171, dao.driver, "EventEntity.sq", EventCountMapper(0))
    return query.awaitAsOneOrNull() ?: 0L
}
