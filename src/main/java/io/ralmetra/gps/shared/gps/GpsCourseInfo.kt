/*
 * Immutable value holding a course angle and a scaling factor.
 */
package io.ralmetra.gps.shared.gps

data class GpsCourseInfo(
    val angle: Float,
    val scaling: Float
) {
}
