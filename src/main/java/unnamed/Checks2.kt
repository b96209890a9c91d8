package unnamed

/**
 * Throws for a broken argument or state, with the given message.
 */
object Checks2 {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
