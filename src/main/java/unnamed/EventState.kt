package unnamed

/**
 * A tracked event is PENDING until a transformation has handled it, then CONSUMED.
 */
enum class EventState { PENDING, CONSUMED }
