/*
 * A serializable pair of maps, lake and airport, each from a string key to a list of WarningEntry
 * values, mapped by Moshi.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlughafenSeenData (
    val lake: HashMap<String, ArrayList<WarningEntry>>,
    val airport: HashMap<String, ArrayList<WarningEntry>>
): Serializable
