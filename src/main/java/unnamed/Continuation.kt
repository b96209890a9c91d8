/*
 * Receives the result of a suspended computation, with the context it runs in.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {

    public val context: CoroutineContext


    public fun resumeWith(result: Result<T>)
}
