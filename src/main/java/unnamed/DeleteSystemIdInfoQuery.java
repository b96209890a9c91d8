/*
 * Reusable statement that deletes the SystemIdInfo rows for one work spec id, bound to its single
 * placeholder.
 */
package unnamed;

public final class DeleteSystemIdInfoQuery extends SharedStatement {
    public DeleteSystemIdInfoQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
