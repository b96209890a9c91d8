/*
 * Suspends while emitting the hover-exit interaction into the given interaction source.
 */
package unnamed

suspend fun hoverExit(location: MutableInteractionSource, details: HoverExitInteraction) {
    location.emit(details)
}
