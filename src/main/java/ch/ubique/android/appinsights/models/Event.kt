/*
 * Describes one analytics event: a key, a timestamp in epoch milliseconds, a tag map and four
 * typed field maps, with every map defaulting to empty. Factory methods build the three event
 * kinds created in code, and toString renders a tab-indented, multi-line text form.
 */
package ch.ubique.android.appinsights.models

import com.squareup.moshi.JsonClass

import java.time.Instant

@JsonClass(
    generateAdapter = true
)
data class Event(
    val timestamp: Long = System.currentTimeMillis(),
    val key: String,
    val tags: Map<String, String> = emptyMap(),
    val stringFields: Map<String, String> = emptyMap(),
    val intFields: Map<String, Long> = emptyMap(),
    val doubleFields: Map<String, Double> = emptyMap(),
    val booleanFields: Map<String, Boolean> = emptyMap()
) {
    companion object {
        fun appOpen(): Event {
            return Event(key = "appOpen")
        }

        /**
         * appOpenCount is widened to Long because intFields holds Long values.
         */
        fun appUsage(appOpenCount: Int, foregroundDuration: Long): Event {
            return Event(
                key = "appUsage",
                intFields = mapOf(
                    "foregroundDuration" to foregroundDuration,
                    "appOpenCount" to appOpenCount.toLong()
                )
            )
        }

        /**
         * Unlike the other factories, this one takes its timestamp from errorTimestamp instead of
         * the current time.
         */
        fun uploadError(errorCode: String, errorTimestamp: Long): Event {
            return Event(
                timestamp = errorTimestamp,
                key = "uploadError",
                stringFields = mapOf("errorCode" to errorCode)
            )
        }
    }

    override fun toString(): String {
        // Map plus lets later maps win on duplicate names. For example, a name present in both
        // stringFields and booleanFields prints only the boolean value.
        val allFields = stringFields + intFields + doubleFields + booleanFields
        val formattedFields = allFields.map { "${it.key}: ${it.value}" }
        val formattedTags = tags.map { "${it.key}: ${it.value}" }
        return buildString {
            // Convert milliseconds to Instant
            val timestampDate = Instant.ofEpochMilli(timestamp)
            append("\tKey: $key - Date: $timestampDate\n")
            // The tag and field sections are left out entirely when empty, so an event with only a
            // key prints a single line.
            if (formattedTags.isNotEmpty()) {
                append("\tTags:\n\t\t${formattedTags.joinToString(separator = "\n\t\t")}\n")
            }
            if (formattedFields.isNotEmpty()) {
                append("\tFields:\n\t\t${formattedFields.joinToString(separator = "\n\t\t")}\n")
            }
        }
    }
}
