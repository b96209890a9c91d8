/*
 * All three properties are private vars, so callers cannot read them, though equals and toString
 * still use them.
 */
package ch.admin.meteoswiss.push.model

data class GpsMessage(
    private var msg: String,
    private var validTo: Long,
    private var groupId: String
)
