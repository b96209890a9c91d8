package unnamed

/**
 * Messages built from parts.
 */
object Messages {
    /** Throws with the message prefix + name + text, e.g. "Intermediate class a.B must be sealed…". */
    @JvmStatic
    fun log(name: String?, text: String, prefix: String): Nothing = throw IllegalArgumentException(prefix + name + text)
}
