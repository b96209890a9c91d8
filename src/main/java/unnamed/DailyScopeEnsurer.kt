/*
 * Registers the only-if-cached preset's headers without the already-registered check that resolve
 * makes.
 */
package unnamed

suspend fun dailyScopeEnsurer() {
    CacheControl.ONLY_IF_CACHED.sendHeaders()
}
