/*
 * Describes one warning: numeric type and level, an ordering string, optional plain and HTML text,
 * altitude, a validity span as two Longs, an outlook flag, a region id, optional links and integer
 * urls.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarningEntry(val warnType: Int = 0, val warnLevel: Int = 0,
                        val ordering: String, val text : String?, val htmlText : String?,
                        val altitude : String?,
                        val validFrom : Long = 0, val validTo : Long = 0,
                        val outlook : Boolean = false,
                        val regionId : Int = 0,
                        val links : ArrayList<WarnLink>?,
                        val urls: ArrayList<Int>?) : Serializable
