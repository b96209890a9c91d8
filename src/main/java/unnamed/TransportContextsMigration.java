/*
 * Schema migration that adds a BLOB extras column to transport_contexts and replaces the
 * backend-and-priority index with a unique index that also covers extras.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class TransportContextsMigration implements DatabaseSchema.Migration {
    @Override
    public final void apply(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        // This must run after the column is added, because the new index refers to extras.
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        db.execSQL("DROP INDEX contexts_backend_priority");
    }
}
