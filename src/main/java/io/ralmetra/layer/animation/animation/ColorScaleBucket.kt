/*
 * Pairs a minimum float value with a color.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.graphics.common.Color

data class ColorScaleBucket(
    val minValue: Float,
    val color: Color,
)
