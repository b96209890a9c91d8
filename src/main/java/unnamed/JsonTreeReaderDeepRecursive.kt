/*
 * Dispatches on the token code from owner.a.v() to the reader for the element it begins: 1 and 0
 * go to owner.d(true/false), 6 goes to JsonTreeReader.a with the scope, and 8 goes to owner.c.
 */
package unnamed

internal class JsonTreeReaderDeepRecursive(private val owner: JsonTreeReader) {
    suspend fun invokeSuspend(scope: DeepRecursiveScope<Unit, JsonElement>): JsonElement {
        val a = owner.a
        val v = a.v()
        if (v == 1.toByte()) {
            return owner.d(true)
        }
        if (v == 0.toByte()) {
            return owner.d(false)
        }
        if (v == 6.toByte()) {
            return JsonTreeReader.a(owner, scope)
        }
        if (v == 8.toByte()) {
            return owner.c()
        }
        // Any other code ends here, so a.q must not return, since nothing follows it.
        a.q("Can't begin reading element, unexpected token")
    }
}
