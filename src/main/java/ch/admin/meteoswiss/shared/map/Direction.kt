/*
 * Four directions; generateAdapter false means Moshi codegen builds no adapter for this enum.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class Direction {
    LEFT,
    RIGHT,
    UP,
    DOWN,
}
