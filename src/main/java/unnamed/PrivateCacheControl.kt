/*
 * Serves CacheHeaders.PRIVATE with a null fallback, so registration uses an empty parent map.
 */
package unnamed

class PrivateCacheControl : CacheControl() {
    override val headers: Map<String, String>
        get() = CacheHeaders.PRIVATE
    override val fallback = null
}
