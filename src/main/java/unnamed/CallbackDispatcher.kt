package unnamed

import ch.admin.meteoswiss.net.model.WebcamOverviewModel

/** Hands the loaded webcam overview of WebcamOverviewViewModel to its live data. */
class CallbackDispatcher(kind: Int, private val viewModel: WebcamOverviewViewModel) :
    RequestCallbacks.ViewBinder<WebcamOverviewModel, CachedFileLoader<WebcamOverviewModel>> {
    override fun onResult(result: WebcamOverviewModel, loader: CachedFileLoader<WebcamOverviewModel>) {
        viewModel.webcamOverviewLiveData.value = result
    }
}
