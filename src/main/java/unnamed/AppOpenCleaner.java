/*
 * Construction alone deletes the app_open rows whose timestamp is below the cutoff and then
 * notifies query listeners, so there is no separate cleanup call.
 */
package unnamed;

import kotlinx.datetime.Clock;

public final class AppOpenCleaner {
    public final AppOpenQueries database;

    public AppOpenCleaner(final AppDatabase appDatabase) {
        this.database = appDatabase.appOpenQueries();

        // Removes app opens older than the retention window.
        final long cutoff = Clock.System.INSTANCE.now().getEpochSeconds() - 47260800L;
        ((SqliteDriver) database.driver).execute(-2119876386, "DELETE FROM app_open WHERE timestamp < ?", new AppOpenTimestampBinder(cutoff));
        // Runs after the DELETE under the same identifier, so the notification comes after the
        // rows are removed.
        database.notifyQueries(-2119876386, new AppOpenTableNotifier(0));
    }
}
