package unnamed

/**
 * Tags added to every uploaded event, read once per upload.
 */
fun interface GlobalTagsProvider {
    suspend fun getTags(): Map<String, String>
}
