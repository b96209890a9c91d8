/*
 * SQL update that sets a workspec row's state by id; the state binds to the first placeholder and
 * the id to the second.
 */
package unnamed;

public final class WorkSpecStateUpdateQuery extends SqlQuery {

    public WorkSpecStateUpdateQuery(final SqlDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE workspec SET state=? WHERE id=?";
    }
}
