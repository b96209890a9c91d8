/*
 * Suspends the caller on the receiver ElevationState's awaitAnimation call.
 */
package unnamed

private suspend fun ElevationState.fabElevation() {
    awaitAnimation()
}
