/*
 * Lists the five WindShaderMode values used when creating and reading wind shader configs.
 */
package io.ralmetra.layer.animation.animation

enum class WindShaderMode {
    ALL,
    ARROWS_PARTICLES,
    ARROWS,
    COLOR,
    ARROWS_COLOR
}
