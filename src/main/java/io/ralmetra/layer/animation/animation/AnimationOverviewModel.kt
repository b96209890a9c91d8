/*
 * Pairs optional metadata with non-null section and range lists and nullable Long markers.
 */
package io.ralmetra.layer.animation.animation

/**
 * All eight Long fields are nullable, so callers must handle each one being absent.
 */
data class AnimationOverviewModel(
    val metadata: AnimationOverviewMetadata?,
    val data: ArrayList<AnimationDataSection>,
    val ranges: ArrayList<RangeModel>,
    val lastPrecipitationRadar: Long?,
    val firstPrecipitationInca: Long?,
    val firstPrecipitationCosmo: Long?,
    val lastGewitterHagel: Long?,
    val lastPollenMeasurement: Long?,
    val lastBlitzMeasurement: Long?,
    val firstBlitzForecast: Long?,
    val now: Long?
)
