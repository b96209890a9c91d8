package unnamed

import ch.admin.meteoswiss.v3.textreport.TextReportGeneralDto
import retrofit2.Response

/** The general text report (general situation) in the given language. */
class TextReportGeneralRequest(private val services: BackendServices, private val language: String) :
    suspend (String?) -> Response<TextReportGeneralDto>? {
    override suspend fun invoke(cacheControl: String?) = services.apiService.textReportGeneral(cacheControl, language)
}

/** The chart (SVG) of the general text report in the given language. */
class TextReportImageRequest(private val services: BackendServices, private val language: String) :
    suspend (String?) -> Response<String>? {
    override suspend fun invoke(cacheControl: String?) = services.apiService.textReportImage(cacheControl, language)
}

/** The general text report as shown: its chart (SVG) and its HTML text. */
data class TextReport(val svg: String, val text: String)
