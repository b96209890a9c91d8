/*
 * A plz string with an optional name, serialisable and read and written by a Moshi adapter.
 */
package ch.admin.meteoswiss.shared.general

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlzMapping (
        val plz: String,
        val name: String?
): Serializable {

}
