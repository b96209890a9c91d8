/*
 * Pairs a text report resource with the currently selected language.
 */
package unnamed

import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage
import ch.admin.meteoswiss.v3.textreport.TextReportDto

/**
 * Combines text report item with the current language
 */
class TextReportItemMapper(private val homeViewModel: HomeViewModel) {
    operator fun invoke(textProducts: Resource<TextReportDto>): TextReportItem {
        // The cast fails at run time when the current value is not a TextProductsLanguage, null
        // included.
        val language = homeViewModel.homeStateHolder.languageSettings.language.value as TextProductsLanguage
        return TextReportItem(textProducts, language)
    }
}
