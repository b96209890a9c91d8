/*
 * Holds the title, body, mute flag and group id of an Alertswiss push message, with value equality
 * over all four fields.
 */
package ch.admin.meteoswiss.push.model

class AlertswissMessage(
    val title: String,
    val body: String,
    val isMute: Boolean,
    val groupId: String
) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AlertswissMessage -> false
            title != other.title -> false
            body != other.body -> false
            isMute != other.isMute -> false
            groupId != other.groupId -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Folds the hashes of the same four fields that equals compares, each step multiplied by
        // 31, so equal messages hash alike.
        return 31 * (31 * (31 * title.hashCode() + body.hashCode()) + isMute.hashCode()) + groupId.hashCode()
    }

    override fun toString(): String {
        return "AlertswissMessage(title=$title, body=$body, mute=$isMute, groupId=$groupId)"
    }

}
