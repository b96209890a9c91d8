/*
 * Holds a start and end Long; nothing here enforces that start precedes end.
 */
package io.ralmetra.layer.animation.animation

data class AnimationRange(val start: Long, val end: Long)
