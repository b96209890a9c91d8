/*
 * Subclasses supply a header map and an optional fallback. Both suspend methods register that map
 * with CacheRegistry together with a parent map, which is CacheHeaders.DEFAULT when a fallback
 * exists and empty otherwise. resolve skips registration when the registry already reports the map
 * as registered, while sendHeaders registers on every call. Every preset in the companion has a
 * null fallback, so each preset registers with an empty parent map.
 */
package unnamed

abstract class CacheControl {
    abstract val headers: Map<String, String>
    open val fallback: CacheControl? = null

    suspend fun resolve() {
        // Read once so that the map checked is the same map registered; a withHeaders getter calls
        // its lambda again on every read.
        val h = headers
        if (CacheRegistry.isRegistered(h)) return
        val parentHeaders = if (fallback != null) CacheHeaders.DEFAULT else emptyMap()
        CacheRegistry.register(h, parentHeaders)
    }

    suspend fun sendHeaders() {
        val h = headers
        val parentHeaders = if (fallback != null) CacheHeaders.DEFAULT else emptyMap()
        CacheRegistry.register(h, parentHeaders)
    }

    companion object {
        val DEFAULT = DefaultCacheControl()
        val ONLY_IF_CACHED = withHeaders { CacheHeaders.ONLY_IF_CACHED }
        val MUST_REVALIDATE = withHeaders { CacheHeaders.MUST_REVALIDATE }
        val NO_CACHE = NoCacheControl()
        val NO_STORE = withHeaders { CacheHeaders.NO_STORE }
        val MAX_STALE = withHeaders { CacheHeaders.MAX_STALE }
        val NO_TRANSFORM = withHeaders { CacheHeaders.NO_TRANSFORM }
        val PUBLIC = withHeaders { CacheHeaders.PUBLIC }
        val PRIVATE = PrivateCacheControl()
        val STALE_WHILE_REVALIDATE = withHeaders { CacheHeaders.STALE_WHILE_REVALIDATE }
        val SUBMIT = withHeaders { CacheHeaders.SUBMIT }

        private fun withHeaders(source: () -> Map<String, String>): CacheControl =
            object : CacheControl() {
                override val headers: Map<String, String>
                    get() = source()

                override val fallback = null
            }
    }
}
