/*
 * Base for queries whose rows are turned into RowType by mapper; subclasses define flatMap, which
 * chains a cursor function yielding another QueryOutcome.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class MappedQuery<RowType> {
    public final Function1<RowCursor, RowType> mapper;

    public MappedQuery(Function1<? super RowCursor, ? extends RowType> mapper) {
        // The unchecked cast narrows the wildcard type so that mapper can be stored and called
        // with a plain RowCursor.
        this.mapper = (Function1<RowCursor, RowType>) mapper;
    }

    public abstract <R> QueryOutcome<R> flatMap(Function1<? super RowCursor, ? extends QueryOutcome<R>> mapper);
}
