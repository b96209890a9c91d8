package unnamed

import android.content.Context

/** The text that shares a warning: the place, the warning's title and the app link to it. */
object WarningShareText {
    fun link(context: Context, tab: Int, warnType: Int, warningId: String): String =
        "meteoswiss://dangers?tab=$tab&warnType=$warnType&id=$warningId"

    fun compose(locationName: String, title: String, link: String): String = "$locationName: $title\n$link"
}
