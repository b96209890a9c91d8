/*
 * Holds a maximum value together with a mutable list of color buckets.
 */
package io.ralmetra.layer.animation.animation

data class ColorScaleInfo(
    val maxValue: Float,
    val buckets: ArrayList<ColorScaleBucket>,
)
