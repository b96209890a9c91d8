package unnamed

/** A URL made of its parts in order (base, id, suffix), joined as they are. */
fun buildUrl(vararg parts: String): String = parts.joinToString("")
