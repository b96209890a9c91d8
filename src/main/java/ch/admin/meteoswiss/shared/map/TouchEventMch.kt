/*
 * One touch event: its action plus the pointer locations, Java-serializable.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TouchEventMch(val pointer: ArrayList<TouchLocation>,
                         val action: TouchActionMch) : Serializable
