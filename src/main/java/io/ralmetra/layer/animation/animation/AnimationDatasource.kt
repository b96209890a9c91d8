/*
 * Immutable value holding a product name and two Long fields, run and end.
 */
package io.ralmetra.layer.animation.animation

data class AnimationDatasource(
    val product: String,
    val run: Long,
    val end: Long
) {
}
