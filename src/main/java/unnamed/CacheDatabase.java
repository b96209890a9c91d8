/*
 * Wraps one SQLite handle onto the "cacheindex" table for a DiskCache, which tracks open handles
 * in its openHandles collection. Queries and inserts first check the volatile closed flag and
 * report an illegal state once it is set. close removes the handle from the cache under the
 * cache's lock and marks it closed. finalize closes a handle that was dropped without being
 * closed.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

public final class CacheDatabase implements Closeable {

    public final DiskCache cache;
    public final SQLiteDatabase database;
    public volatile boolean closed;

    public CacheDatabase(DiskCache cache, SQLiteDatabase database) {
        this.cache = cache;
        this.database = database;
    }

    @Override
    public final void close() {
        // Locks this handle first and then the cache, so a second close finds closed already true
        // and does nothing; the flag is volatile so other threads see it without taking the lock.
        synchronized (this) {
            if (!this.closed) {
                synchronized (this.cache) {
                    this.cache.openHandles.remove(this);
                }

                this.closed = true;
            }
        }
    }

    // Returns tags of entries that have expired, were not accessed in the last 10 seconds
    // and carry no etag or last-modified value.
    public final List<String> queryStaleTags() throws IOException {
        if (this.closed) {
            ExceptionUtils.throwIllegalState("CacheDatabase was already closed");
            return null;
        } else {
            long now = System.currentTimeMillis();
            // Both bounds are strict: with now = 50_000 the cutoff is 40_000, so an entry with
            // lastaccess 40_000 is excluded and one with 39_999 qualifies. A lastmod of -1 counts
            // as absent, matching what insertEntry stores.
            Cursor cursor = this.database.query(false, "cacheindex", new String[]{"tag"}, "expire < ? AND lastaccess < ? AND etag is null AND (lastmod is null OR lastmod = -1)", new String[]{String.valueOf(now), String.valueOf(now - 10_000L)}, null, null, null, null);

            ArrayList<String> tags = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    tags.add(cursor.getString(cursor.getColumnIndex("tag")));
                }

                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }

            cursor.close();
            return CollectionsKt.toList(tags);
        }
    }

    public final void insertEntry(String tag, CacheEntry entry) {
        if (this.closed) {
            ExceptionUtils.throwIllegalState("CacheDatabase was already closed");
        } else {
            ContentValues values = new ContentValues();
            values.put("tag", tag);
            Long refresh = entry.refresh;
            // A missing refresh or last-modified value is stored as -1, but a missing etag is
            // stored as SQL NULL, which is what queryStaleTags tests for.
            values.put("refresh", refresh != null ? refresh : -1L);
            values.put("expire", entry.expire);
            values.put("size", entry.size);
            String etag = entry.etag;
            if (etag != null) {
                values.put("etag", etag);
            } else {
                values.putNull("etag");
            }

            Long lastModified = entry.lastModified;
            values.put("lastmod", lastModified != null ? lastModified : -1L);
            values.put("lastaccess", entry.lastAccess);
            // replaceOrThrow replaces a row that conflicts on a unique constraint and throws
            // SQLException instead of returning -1 on failure.
            this.database.replaceOrThrow("cacheindex", null, values);
        }
    }

    @Override
    public final void finalize() {
        // Runs when the object is garbage collected: an unclosed handle is logged as leaked and
        // then closed, so the cache stops listing it.
        if (!this.closed) {
            Log.e("CacheDatabase", "Database handle has leaked!");
            this.close();
        }
    }
}
