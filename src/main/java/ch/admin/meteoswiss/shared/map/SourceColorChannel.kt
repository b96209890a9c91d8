/*
 * Lists the four colour channels of a source image as enum constants.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SourceColorChannel {
    RED,
    GREEN,
    BLUE,
    ALPHA
}
