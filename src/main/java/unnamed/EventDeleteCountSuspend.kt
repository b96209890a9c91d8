package unnamed

suspend fun EventRepository.eventDeleteCount(cleaner: String, removeAfterMins: Long): Long {
    // Delete first, then count.
    dao.deleteOlderThan(cleaner, removeAfterMins)
    val countQuery = EventEntityQuery(-1473165171, dao.driver, "EventEntity.sq", QueryResultMapper(0))
    // A missing count result is reported as 0.
    return countQuery.awaitAsOneOrNull() ?: 0L
}
