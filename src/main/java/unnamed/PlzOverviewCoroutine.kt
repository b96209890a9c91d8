/*
 * Fetches the overview for the given string, sending plzList as one comma-joined string: ["a",
 * "b"] becomes "a,b".
 */
package unnamed

import java.util.ArrayList

internal class PlzOverviewCoroutine(val controller: BackendServiceController, val plzList: ArrayList<String>) {
    suspend operator fun invoke(it: String): List<Stations> {
        return controller.apiService.getPlzOverview(it, plzList.toList().joinToString(","), "")
    }
}
