/*
 * Database migration from version 12 to 13 that only rewrites data: rows in workspec with NULL in
 * either of two columns get fixed values, so code that reads them later finds no NULLs.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class WorkSpecMigration12To13 extends DatabaseMigration {
    public static final WorkSpecMigration12To13 MIGRATION_12_13 = new WorkSpecMigration12To13(12, 13);

    @Override
    public final void migrate(FrameworkDatabase db) {
        SQLiteDatabase database = db.database;
        // Rows whose required_network_type is NULL get 0; rows that already have a value are left
        // alone.
        String updateRequiredNetworkTypeQuery =
                "UPDATE workspec SET required_network_type = 0 WHERE " +
                "required_network_type IS NULL ";
        database.execSQL(updateRequiredNetworkTypeQuery);

        String contentUriTriggersQuery =
                "UPDATE workspec SET content_uri_triggers = x'' " +
                "WHERE content_uri_triggers is NULL";
        database.execSQL(contentUriTriggersQuery);
    }

    public WorkSpecMigration12To13(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
