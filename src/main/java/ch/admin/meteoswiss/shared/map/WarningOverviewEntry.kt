/*
 * Holds a warning level and outlook flag, defaulting to 0 and false.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WarningOverviewEntry (
        val warnLevel:Int = 0,
        val isOutlook:Boolean = false
) : Serializable {
}
