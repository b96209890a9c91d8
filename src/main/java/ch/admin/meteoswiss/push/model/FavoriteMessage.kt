/*
 * Immutable data class holding one warning message with postal code, location, warning type and
 * level, text and validity window; only validTo may be null.
 */
package ch.admin.meteoswiss.push.model

data class FavoriteMessage(
    val msg: String,
    val plz: Int,
    val location: String,
    val warnType: Int,
    val warnLevel: Int,
    val headLine: String,
    val warnText: String,
    val isOutlook: Boolean,
    val validFrom: Long,
    val validTo: Long?,
    val ordering: String,
    val groupId: String
)
