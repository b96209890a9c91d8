/*
 * Range record with read-only properties: an id, start and end values, and an optional title.
 */
package io.ralmetra.layer.animation.animation

data class RangeModel(
    val rangeId: Long, val start: Long, val end: Long,
    val title: String?
)
