package unnamed

/**
 * Tags of the scopes that [CacheControl] defines; a scope is found again by these tags while it
 * is active.
 */
object CacheHeaders {
    val DEFAULT = mapOf("scope" to "default")
    val ONLY_IF_CACHED = mapOf("scope" to "onlyIfCached")
    val MUST_REVALIDATE = mapOf("scope" to "mustRevalidate")
    val NO_CACHE = mapOf("scope" to "noCache")
    val NO_STORE = mapOf("scope" to "noStore")
    val MAX_STALE = mapOf("scope" to "maxStale")
    val NO_TRANSFORM = mapOf("scope" to "noTransform")
    val PUBLIC = mapOf("scope" to "public")
    val PRIVATE = mapOf("scope" to "private")
    val STALE_WHILE_REVALIDATE = mapOf("scope" to "staleWhileRevalidate")
    val SUBMIT = mapOf("scope" to "submit")
}
