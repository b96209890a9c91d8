package unnamed

/**
 * The events of one measurement ([info]) inside one scope ([id]) that a metric's [ItemFilter]
 * selects from.
 */
class EventGroup(@JvmField val id: Long, @JvmField val info: String, @JvmField val events: List<AppInsightsEvent>)
