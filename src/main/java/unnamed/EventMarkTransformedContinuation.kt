/*
 * Marks the given events as CONSUMED for the listed scopes through the cleaner's dao, returning
 * the dao's result.
 */
package unnamed

internal class EventMarkTransformedContinuation(private val repository: EventRetentionCleaner, private val newEvents: ArrayList<Any?>, private val scopes: List<String>) {
	suspend fun invokeSuspend(): Any? {
		val dao = repository.dao
		val state = EventState.CONSUMED
		return dao.updateStateForScopes(state, newEvents, scopes)
	}
}
