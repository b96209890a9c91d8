/*
 * Two helpers for collections. awaitAll runs a list of suspend actions one after another and
 * rethrows the first failure once all have run, attaching later failures as suppressed.
 * compactList shrinks an ArrayList to the smallest fitting list.
 */
package unnamed

object ForecastCollectionUtil {
    /**
     * Waits for all actions to complete and throws any exceptions that were thrown in actions
     */
    suspend fun awaitAll(actions: List<suspend () -> Unit>, async: suspend (suspend () -> Unit) -> Unit) {
        // Holds the first failure; every later failure is added to it as suppressed, so no error
        // is lost and the loop never stops early.
        var exception : Throwable? = null
        val copy = ArrayList<suspend () -> Unit>()
        // The actions are copied inside the supplied callback, and the loop below runs whatever
        // the copy holds once that call returns.
        async { copy.addAll(actions) }
        for(action in copy) {
            try {
                action()
            }
            catch(e : Throwable) {
                if(exception == null)
                    exception = e
                else
                    exception.addSuppressed(e)
            }
        }
        if(exception != null) {
            throw exception
        }
    }

    /**
     * Sizes 0 and 1 give new immutable lists; larger lists are trimmed in place and the same
     * instance is returned, so later changes to it show through.
     */
    fun <T> compactList(list : ArrayList<T>): List<T> {
        return when (list.size)
        {
            0 -> emptyList()
            1 -> listOf(list.first())
            else ->
            {
                list.trimToSize()
                list
            }
        }
    }
}
