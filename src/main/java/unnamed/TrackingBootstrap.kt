package unnamed

/**
 * The store-review rounds that MainActivity assigns on start: each round's key maps to the range of
 * the user's random bucket in [0, 1) that takes part in it (PENDING); users outside it are
 * NOTSELECTED.
 */
object TrackingBootstrap {
    val reviewRounds: Map<String, ClosedFloatingPointRange<Double>> = mapOf("3.6.0" to 0.0..0.5)
}
