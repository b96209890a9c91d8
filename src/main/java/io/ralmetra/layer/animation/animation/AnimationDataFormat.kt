/*
 * Lists five data formats, with ordinals from TEXTURE at 0 to GEOJSON_LINES at 4.
 */
package io.ralmetra.layer.animation.animation

enum class AnimationDataFormat {
    TEXTURE,
    BINARY_FLOAT,
    JSON,
    GEOJSON_POINTS,
    GEOJSON_LINES;
}
