/*
 * Three horizontal text alignments; Moshi generates no adapter for this enum.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonClass

@Suppress("KDocMissingDocumentation")
@JsonClass(generateAdapter = false)
enum class HorizontalTextAlignment {
    LEFT,

    RIGHT,

    CENTER;

}
