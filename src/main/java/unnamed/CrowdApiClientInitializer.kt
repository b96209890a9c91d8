package unnamed

import android.content.Context

/** Builds the shared CrowdApiClient on the first CrowdApiClient.instance.get(context). */
object CrowdApiClientInitializer : (Context) -> CrowdApiClient {
    override fun invoke(context: Context): CrowdApiClient = CrowdApiClient(context.applicationContext)
}
