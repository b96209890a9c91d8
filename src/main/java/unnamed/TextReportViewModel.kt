/*
 * Exposes one text report stream built from two cached HTTP requests made in the app's locale: a
 * general report DTO and a text resource that is used as the report's url.
 */
package unnamed

import android.app.Application
import ch.admin.meteoswiss.v3.textreport.TextReportGeneralDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import unnamed.Resource.ResourceError
import unnamed.Resource.ResourceLoading
import unnamed.Resource.ResourceSuccess

class TextReportViewModel(context: Application) : AppViewModel(context) {
    val reportFlow: Flow<Resource<TextReport>>

    init {
        val backendServices = BackendServices.getInstance(context)
        val locale = LocaleTags.languageCode(LocaleUtils.getLocale(context))

        val generalFlow = HttpCacheUtils.newStateFlow(TextReportGeneralRequest(backendServices, locale))
        val textFlow = HttpCacheUtils.newStateFlow<String>(TextReportImageRequest(backendServices, locale))
        // Errors take precedence over loading. If both requests fail, a new error carries the
        // general exception and a reload for both. If only one fails, its error passes through.
        // Two successes give TextReport(url, general text), and any other mix is loading.
        val transform: suspend (Resource<TextReportGeneralDto>, Resource<String>) -> Resource<TextReport> = { generalResult, textResult ->
            (if(generalResult is ResourceError) {
                if(textResult is ResourceError) {
                    val textReportError = generalResult.exception
                    ResourceError(textReportError, ReloadAction(generalResult, textResult))
                } else {
                    generalResult as Resource<TextReport>
                }
            } else {
                if(textResult is ResourceError) {
                    textResult as Resource<TextReport>
                } else {
                    if((generalResult is ResourceSuccess) && (textResult is ResourceSuccess)) {
                        val textReport = generalResult.data
                        val url = textResult.data
                        ResourceSuccess(TextReport(url,textReport.text))
                    } else {
                        ResourceLoading
                    }
                }
            })
        }

        // combine emits only after both flows have produced a value, and then again on every later
        // change of either.
        reportFlow = combine(generalFlow, textFlow, transform)
    }
}
