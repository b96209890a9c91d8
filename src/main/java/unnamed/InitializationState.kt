package unnamed

/**
 * Set once the SDK has started its scopes on the first foreground; tracking calls made before
 * wait in [DeferredQueue].
 */
object InitializationState {
    @Volatile
    var isInitialized = false
}
