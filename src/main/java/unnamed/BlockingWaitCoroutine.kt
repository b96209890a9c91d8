/*
 * Calls d on completer with a count of one and returns its result.
 */
package unnamed

suspend fun blockingWait(completer: rg0): Any? {
    val permitCount = 1
    return completer.d(permitCount)
}
