package ch.admin.meteoswiss.v3.home.model

import android.graphics.Bitmap

/**
 * Rules and codes are both nullable, so either one may be missing without the other.
 */
data class ShorttermQuadrantWeatherModel(
    val rules: ShorttermQuadrantWeatherDto?,
    val codes: Bitmap?,
)
