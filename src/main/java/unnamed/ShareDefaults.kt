package unnamed

/** What the app shares: plain text. */
object ShareDefaults {
    const val MIME_TYPE = "text/plain"
}
