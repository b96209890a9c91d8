/*
 * Serves CacheHeaders.NO_CACHE with a null fallback, so registration uses an empty parent map.
 */
package unnamed

class NoCacheControl : CacheControl() {
    override val headers: Map<String, String>
        get() = CacheHeaders.NO_CACHE
    override val fallback = null
}
