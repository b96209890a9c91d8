/*
 * Wraps one insertion-ordered LinkedHashMap with untyped keys and values in a CloseableViewModel.
 */
package unnamed

import java.util.LinkedHashMap

internal class LinkedHashCache : CloseableViewModel() {
    val cache = LinkedHashMap<Any, Any>()
}
