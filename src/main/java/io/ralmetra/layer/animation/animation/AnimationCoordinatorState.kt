/*
 * Immutable value pairing a Long time with an optional Float progress.
 */
package io.ralmetra.layer.animation.animation

data class AnimationCoordinatorState (
                                       val time : Long,

                                       val sectionTransitionProgress : Float?
) {

}
