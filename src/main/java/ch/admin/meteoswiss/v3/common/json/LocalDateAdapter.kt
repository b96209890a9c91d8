/*
 * Converts LocalDate to and from JSON strings for Moshi. Parsing with ISO_DATE also accepts a
 * trailing offset, which is dropped, and writing emits the plain ISO form.
 */
package ch.admin.meteoswiss.v3.common.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object LocalDateAdapter {
    @FromJson
    fun fromJson(string: String): LocalDate {
        return LocalDate.parse(string, DateTimeFormatter.ISO_DATE)
    }

    @ToJson
    fun toJson(value: LocalDate): String {
        return value.toString()
    }
}
