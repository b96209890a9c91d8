/*
 * Immutable warning message keyed by integer rid; unlike FavoriteMessage, validTo cannot be null
 * and it has no headline or warning text.
 */
package ch.admin.meteoswiss.push.model

data class SportsMessage(
    val msg: String,
    val rid: Int,
    val location: String,
    val warnType: Int,
    val warnLevel: Int,
    val validFrom: Long,
    val validTo: Long,
    val ordering: String,
    val groupId: String
)
