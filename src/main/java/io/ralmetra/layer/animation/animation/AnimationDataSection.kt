/*
 * Span from start to end, with optional rangeId and product and files keyed by String.
 */
package io.ralmetra.layer.animation.animation

import java.util.HashMap

data class AnimationDataSection(
    val start: Long,
    val end: Long,
    val rangeId: Long?,
    val product: String?,
    val files: HashMap<String, AnimationSectionFile>
) {
}
