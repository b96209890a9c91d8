/*
 * Holds a WorkDatabase, rejecting null at construction with a NullPointerException.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.Objects;

public final class WorkDatabaseHolder {
    public final WorkDatabase database;

    public WorkDatabaseHolder(WorkDatabase workDatabase) {
        Objects.requireNonNull(workDatabase);

        this.database = workDatabase;
    }
}
