/*
 * Runs one pass of table invalidation for a Room invalidation tracker. Under the database read
 * lock and inside a transaction, it reads the ids of tables flagged as invalidated in the
 * modification log. Once the lock is released, it notifies every registered observer with that set
 * of ids. A pass runs only when the tracker is initialized, a pending refresh was requested and no
 * transaction is already open.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import kotlin.Unit;
import kotlin.collections.EmptySet;

public final class InvalidationTrackerRefresher implements Runnable {
    public final InvalidationTracker tracker;

    public InvalidationTrackerRefresher(InvalidationTracker invalidationTracker) {
        this.tracker = invalidationTracker;
    }

    /**
     * Collects the first column of every flagged row from room_table_modification_log and returns
     * the distinct ids; run calls it inside its own transaction.
     */
    public final IntArrayList queryInvalidatedTableIds() {
        InvalidationTracker invalidationTracker = this.tracker;
        IntArrayList tableIds = new IntArrayList();
        Cursor cursor = invalidationTracker.database.query(new RawQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        // If reading the rows throws, the cursor is closed with the original throwable attached
        // and the error is rethrown; on success the cursor is closed after the try.
        try {
            while (cursor.moveToNext()) {
                tableIds.add(cursor.getInt(0));
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CloseableKt.closeFinally(cursor, th);
                throw th2;
            }
        }
        cursor.close();
        IntArrayList distinct = CollectionUtils2.distinct(tableIds);
        // When at least one id was found, the tracker's timestampedCount must be set, and its
        // count is read before the ids are returned.
        if (!distinct.elements.isEmpty()) {
            if (this.tracker.timestampedCount != null) {
                TimestampedCount timestampedCount = this.tracker.timestampedCount;
                if (timestampedCount != null) {
                    timestampedCount.getCount();
                    return distinct;
                }
                Checks2.fail("Required value was null.");
                return null;
            }
            ExceptionUtils.throwIllegalState("Required value was null.");
            return null;
        }
        return distinct;
    }

    @Override
    public void run() {
        // Holding the read lock keeps the reading steps under the database's shared lock; it is
        // released before any observer is called.
        Lock readLock = this.tracker.database.lock.readLock();
        readLock.lock();
        Set<Integer> invalidatedTableIds;
        try {
            if (!this.tracker.ensureInitialized()) {
                return;
            }
            // The compareAndSet runs before the transaction check, so it clears the pending flag
            // even when an open transaction then skips the pass. Two concurrent runs can consume a
            // single request only once.
            if (this.tracker.pendingRefresh.compareAndSet(true, false) && !this.tracker.database.getOpenHelper().getConnection().isInTransaction()) {
                InvalidationTracker invalidationTracker = this.tracker;
                DatabaseConnection connection = invalidationTracker.database.getOpenHelper().getConnection();
                connection.beginTransaction();
                try {
                    invalidatedTableIds = queryInvalidatedTableIds();
                    connection.setTransactionSuccessful();
                } finally {
                    connection.endTransaction();
                }
            } else {
                return;
            }
        } catch (IllegalStateException | SQLiteException exception) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
            invalidatedTableIds = EmptySet.INSTANCE;
        } finally {
            readLock.unlock();
        }
        // Observers are called outside the read lock but while the observer map's monitor is held,
        // so the map is not iterated by two threads at once through this path.
        if (!invalidatedTableIds.isEmpty()) {
            InvalidationTracker invalidationTracker = this.tracker;
            synchronized (invalidationTracker.observerMap) {
                Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> iterator = invalidationTracker.observerMap.iterator();
                while (iterator.hasNext()) {
                    iterator.next().getValue().notifyByTableIds(invalidatedTableIds);
                }
            }
        }
    }
}
