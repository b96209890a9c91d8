/*
 * Groups a list of events under one app identifier and renders them as a numbered text block
 * between start and end markers.
 */
package ch.ubique.android.appinsights.models

import com.squareup.moshi.JsonClass

/**
 * A class that contains a list of events for an app.
 */
@JsonClass(
    generateAdapter = true
)
data class EventBatch(
    val appId: String,
    val events: List<Event>
) {
    override fun toString(): String {
        // Numbering starts at 1. With an empty list, the text goes straight from "Events:" to the
        // end marker.
        val count = 1
        val eventStrings = buildString {
            var index = count
            for (event in events) {
                val i = index++
                append("# $i\n")
                append(event.toString() + "\n")
            }
        }
        return "--- Batch start ---\nApp ID: $appId\nEvents:\n$eventStrings--- Batch end ---"
    }
}
