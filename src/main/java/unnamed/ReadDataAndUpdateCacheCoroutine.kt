/*
 * Reads the data store with corruption handling enabled, and a thrown error becomes a
 * ReadException holding the coordinator's version. The result is always paired with true.
 */
package unnamed

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.ReadException

class ReadDataAndUpdateCacheCoroutine(
    val dataStore: DataStoreImpl<Any?>,
) {

    suspend fun invoke(): Pair<Any?, Boolean> {
        val result = try {
            dataStore.readDataOrHandleCorruption(true)
        } catch (e: Throwable) {
            val code = dataStore.coordinator.getVersion()
            ReadException<Any?>(e, code)
        }
        return Pair(result, true)
    }

}
