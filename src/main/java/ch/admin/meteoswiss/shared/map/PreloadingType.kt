/*
 * Lists four preloading variants; Moshi maps them by constant name without a generated adapter.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PreloadingType {
    DEFAULT_MOBILE,
    LEGACY_MOBILE,
    WINDOWS_MOBILE,
    WINDOWS_DESKTOP
}
