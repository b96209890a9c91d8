package unnamed

import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage

/** The code of a text product language in the backend's file names, e.g. "de". */
object LanguageCodes {
    @JvmStatic
    fun toCode(language: TextProductsLanguage): String = language.key
}
