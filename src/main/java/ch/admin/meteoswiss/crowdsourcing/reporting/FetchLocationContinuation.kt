/*
 * Takes the report location, which must already be set, and passes it with the view model to
 * loadLocation on the IO dispatcher.
 */
package ch.admin.meteoswiss.crowdsourcing.reporting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [loadLocation] for [ReportPublishViewModel.reportLocation] on the IO dispatcher. */
internal suspend fun CoroutineScope.fetchLocation(viewModel: ReportPublishViewModel) {
    // Throws if no location is set yet.
    val userLocation = viewModel.reportLocation.value!!
    withContext(Dispatchers.IO) {
        loadLocation(viewModel, userLocation)
    }
}
