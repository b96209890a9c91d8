package unnamed

/** Fails a branch for an argument the caller does not handle. */
fun throwIllegalArgument(): Unit = throw IllegalArgumentException()
