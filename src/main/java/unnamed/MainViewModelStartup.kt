package unnamed

import android.util.Log
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * The start-up work of [MainViewModel], run once on the IO dispatcher: asks the backend for the
 * version of the metadata database and lets the database update itself when a newer one is served.
 * A failed request leaves the database as it is.
 */
class MainViewModelStartup(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.metadataDatabase.checkForDBUpdate(viewModel.repository.apiService.dbInfo())
        } catch (e: IOException) {
            Log.w("MainViewModel", "Metadata database info not loaded", e)
        } catch (e: HttpException) {
            Log.w("MainViewModel", "Metadata database info not loaded", e)
        }
    }
}
