/*
 * Names the two lightning styles that a lightning shader config reports.
 */
package io.ralmetra.layer.animation.animation

enum class LightningStyle {
    YELLOW_DIM_BACKGROUND,
    YELLOW_BLACK_FLASH;
}
