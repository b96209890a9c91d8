/*
 * Names a color channel to select, with NONE meaning no channel.
 */
package io.ralmetra.layer.animation.graphics

enum class ColorChannel {
    RED, GREEN, BLUE, NONE
}
