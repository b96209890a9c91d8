package ch.admin.meteoswiss.crowdsourcing.reporting

import ch.admin.meteoswiss.crowdsourcing.model.LegacyHailReport
import ch.admin.meteoswiss.crowdsourcing.model.UserReportPositionSource
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTimestampSource
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType
import ch.admin.meteoswiss.shared.general.CoordinateHelper
import ch.admin.meteoswiss.shared.map.LatLon
import unnamed.BackendServices
import unnamed.LegacyHailReportStore
import unnamed.authorName

/**
 * A hail report also goes to the older hail service ("hagel"), at the place in Swiss grid
 * coordinates, and is kept on the device for the precipitation animation. Its type is the hail
 * size's position in the hail attributes (0: no hail).
 */
internal suspend fun loadLocation(viewModel: ReportPublishViewModel, location: LatLon) {
    val context = viewModel.getApplication<android.app.Application>()
    val (x, y) = CoordinateHelper.getPositionCh1903FromWgs84(location.lat, location.lon)
    val report = LegacyHailReport(
        hagelUserId = authorName(context)!!,
        x = x.toInt(),
        y = y.toInt(),
        time = viewModel.reportTimeMillisView.value!!,
        type = UserReportType.HAGEL.userReportTypeAttributes.indexOf(viewModel.selectedAttribute.value),
        customTime = viewModel.timestampSource != UserReportTimestampSource.CURRENT_TIME,
        customLocation = viewModel.positionSource != UserReportPositionSource.CURRENT_POSITION
    )
    BackendServices.getInstance(context).wsV1Service.postHailReport(report)
    LegacyHailReportStore.add(context, report)
}
