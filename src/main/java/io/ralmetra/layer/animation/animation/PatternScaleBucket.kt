/*
 * Holds one pattern scale bucket: a minimum value with its texture rectangle and color.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.common.RectI

data class PatternScaleBucket(val minValue: Float, val uv: RectI, val color: Color)
