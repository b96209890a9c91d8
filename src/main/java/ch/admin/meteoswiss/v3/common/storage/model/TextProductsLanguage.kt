/*
 * Lists the three text-product languages, each paired with its lowercase code in key.
 */
package ch.admin.meteoswiss.v3.common.storage.model

enum class TextProductsLanguage(val key: String) {
    DE("de"), FR("fr"), IT("it")
}
