package unnamed

import java.util.ArrayList

/**
 * Adds the mapped rows of the cursor to [result] until the cursor has no more rows.
 */
class AwaitAsListLoop(
    private val first: QueryResult.AsyncValue,
    private val result: ArrayList<Any>,
    private val query: Query<Any>,
    private val cursor: Cursor,
) {
    suspend fun run(): ArrayList<Any> {
        // first holds the result of the initial cursor move; an empty cursor returns result
        // unchanged.
        var hasNext = first.getter() as Boolean
        while (hasNext) {
            result.add(query.mapper(cursor))
            hasNext = cursor.next().value as Boolean
        }
        return result
    }
}
