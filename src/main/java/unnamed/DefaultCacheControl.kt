/*
 * Serves CacheHeaders.DEFAULT with a null fallback, so registration uses an empty parent map.
 */
package unnamed

class DefaultCacheControl : CacheControl() {
    override val headers: Map<String, String>
        get() = CacheHeaders.DEFAULT
    override val fallback = null
}
