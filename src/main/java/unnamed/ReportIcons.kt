package unnamed

import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAttribute

/** A report's icon (its type's) and the round background behind it. */
object ReportIcons {
    fun imageResource(type: UserReportType, attribute: UserReportTypeAttribute): Int = type.iconResource

    fun backgroundResource(attribute: UserReportTypeAttribute): Int = R.drawable.circle_filled
}
