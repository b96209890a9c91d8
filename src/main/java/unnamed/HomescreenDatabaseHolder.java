/*
 * Lazily creates one shared homescreen database at files/db/homescreen.sqlite and returns that
 * same instance on every later call. The method is synchronized, so concurrent first calls still
 * create only one database.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;

import java.io.File;

public final class HomescreenDatabaseHolder {
    public static HomescreenDatabase instance;
    public static synchronized HomescreenDatabase getInstance(Context context) {
        if (instance == null) {
            File parent = new File(context.getFilesDir(), "db");
            parent.mkdirs();
            HomescreenDatabase registry = HomescreenDatabase.homescreenDatabaseWithPath(new File(parent, "homescreen.sqlite").getAbsolutePath(), PlatformBridge.wrap(PlatformContext.current()));
            HomescreenDatabaseHolder.instance = registry;
        }
        HomescreenDatabase database = instance;
        return database;
    }
}
