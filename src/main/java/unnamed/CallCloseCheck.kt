/*
 * Guards a request call: refuses to execute when the client's coroutine Job is missing or no
 * longer active, otherwise delegates execution to the client.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CallCloseCheck(
    private val client: ClientEngine,
    private val call: HttpRequestData,
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (client.coroutineContext[Job]?.isActive != true) {
            throw IllegalStateException("Client already closed")
        }
        return client.execute(call)
    }
}
