package unnamed

import kotlinx.coroutines.CoroutineScope

/** Block that stores every event of [events] through the repository's DAO, one after another. */
internal fun SentEventRepository.insertEventsBlock(
    events: List<Event>
): suspend CoroutineScope.() -> Unit = {
    events.forEach { event ->
        dao.insertEvent(
            event.name,
            event.timestamp,
            event.attributes,
            event.properties,
            event.intValues,
            event.floatValues,
            event.booleanValues,
            event.metadata
        )
    }
}
