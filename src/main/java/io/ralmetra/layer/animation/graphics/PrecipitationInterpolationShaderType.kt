/*
 * Chooses the COLOR or PATTERN form of a precipitation interpolation shader.
 */
package io.ralmetra.layer.animation.graphics

enum class PrecipitationInterpolationShaderType {
    COLOR, PATTERN
}
