/*
 * Contract for supplying an optional timestamp as a nullable Long.
 */
package ch.admin.meteoswiss.animations

interface AnimationBaseFragmentInterface {
    fun getTimestamp(): Long?
}
