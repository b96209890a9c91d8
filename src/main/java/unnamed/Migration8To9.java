/*
 * Database migration from schema version 8 to 9 that adds the run_in_foreground column to
 * workspec.
 */
package unnamed;

public final class Migration8To9 extends g25 {

    public static final Migration8To9 INSTANCE = new Migration8To9(8, 9);

    public Migration8To9(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void a(f13 database) {
        // NOT NULL needs DEFAULT 0 so that rows already in the table get a value.
        database.a.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0");
    }
}
