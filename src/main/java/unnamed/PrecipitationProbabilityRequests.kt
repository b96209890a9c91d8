package unnamed

import ch.admin.meteoswiss.net.model.PrecipitationProbabilityOverview
import java.nio.ByteBuffer
import retrofit2.Response

/** The overview of the precipitation-probability maps: the days and their map files. */
class PrecipitationOverviewCoroutine(private val services: BackendServices) :
    suspend (String?) -> Response<PrecipitationProbabilityOverview>? {
    override suspend fun invoke(cacheControl: String?) = services.apiService.precipitationProbabilityOverview(cacheControl)
}

/** One precipitation-probability map (a WebP image with its geographic quad), by its data id. */
class PrecipitationDataCoroutine(private val services: BackendServices, private val dataId: String) :
    suspend (String?) -> Response<ByteBuffer>? {
    override suspend fun invoke(cacheControl: String?) = services.apiService.precipitationProbabilityData(cacheControl, dataId)
}
