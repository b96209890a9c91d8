package unnamed

/** The warn types that the app shows an icon and a text for. */
object SupportedWarnTypes {
    val all = setOf(0, 1, 2, 3, 4, 5, 7, 8, 10, 11)
}
