/*
 * Suspends until the shared session scope has ensured its session.
 */
package unnamed

suspend fun ensureSessionScope() {
    SessionScopes.instance.ensureSession()
}
