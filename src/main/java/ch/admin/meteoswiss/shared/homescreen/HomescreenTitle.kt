/*
 * Serializable value holding the title's frame, read and written by HomescreenTitleJsonAdapter.
 */
package ch.admin.meteoswiss.shared.homescreen

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HomescreenTitle(
    val titleFrame: Frame
) : Serializable
