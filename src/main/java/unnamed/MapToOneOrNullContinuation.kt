/*
 * A suspend callable that awaits a single row, or null, from the stored query.
 */
package unnamed

class MapToOneOrNullContinuation(private val source: RowQuery<Any>) {
    suspend operator fun invoke(): Any? {
        return source.awaitOneOrNull()
    }
}
