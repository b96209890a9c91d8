package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.map.UvInfo
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * The UV index of today and tomorrow: the two days' dates and the values (read and written by
 * [UvDtoJsonAdapter]).
 */
@JsonClass(generateAdapter = true)
data class UvDto(
    val day0DayDate: LocalDate,
    val day1DayDate: LocalDate,
    val data: ArrayList<UvInfo>
)
