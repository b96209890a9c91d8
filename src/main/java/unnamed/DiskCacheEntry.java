/*
 * Represents one cached resource on disk: a body file, a header file and a metadata row keyed by
 * tag in the cacheindex table of a CacheDatabase. getEntry loads that row once and keeps it in
 * cachedEntry. isFresh and touch both go through getEntry, and touch also writes the new access
 * time back to the row. close closes the database; after that, touch reports an illegal state, and
 * so does getEntry when nothing is cached yet.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import kotlin.io.CloseableKt;

public final class DiskCacheEntry implements Closeable {
    public static final Charset ISO_8859_1;
    public final String tag;
    public final File bodyFile;
    public final File headerFile;
    public final CacheDatabase database;
    public CacheEntry cachedEntry;

    public DiskCacheEntry(final String tag, final File bodyFile, final File headerFile, final CacheDatabase database) {
        this.tag = tag;
        this.bodyFile = bodyFile;
        this.headerFile = headerFile;
        this.database = database;
    }

    @Override
    public void close() {
        database.close();
    }

    public CacheEntry getEntry() throws IOException {
        // Memoised: once set, later calls never query the database again, even if it has since
        // closed.
        CacheEntry cachedEntry = this.cachedEntry;
        if (cachedEntry != null) {
            return cachedEntry;
        }
        final CacheDatabase database = this.database;
        final String tag = this.tag;
        CacheEntry result = null;
        if (!database.closed) {
            // Selects the six metadata columns of rows whose tag matches, with no ordering or
            // limit.
            final Cursor cursor = database.database.query(false, "cacheindex", new String[]{"lastaccess", "expire", "refresh", "etag", "lastmod", "size"}, "tag = ?", new String[]{tag}, null, null, null, null);
            cursor.getClass();
            try {
                // Only the first matching row is read; with no row, result stays null.
                if (cursor.moveToFirst()) {
                    final long long1 = cursor.getLong(cursor.getColumnIndex("lastaccess"));
                    final long long2 = cursor.getLong(cursor.getColumnIndex("expire"));
                    final long long3 = cursor.getLong(cursor.getColumnIndex("refresh"));
                    final String string = cursor.getString(cursor.getColumnIndex("etag"));
                    final long long4 = cursor.getLong(cursor.getColumnIndex("lastmod"));
                    final long long5 = cursor.getLong(cursor.getColumnIndex("size"));
                    // The argument order differs from the column order: lastaccess, refresh,
                    // expire, etag, lastmod, size, with refresh and lastmod boxed.
                    result = new CacheEntry(long1, Long.valueOf(long3), long2, string, Long.valueOf(long4), long5);
                }
            } catch (final Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(cursor, t);
                }
            }
            // The normal path closes the cursor here.
            cursor.close();
            if (result == null) {
                // A missing row yields a default entry with zero lastAccess and expire and no
                // etag. Its zero expire makes isFresh false for any current clock.
                result = new CacheEntry(0L, null, 0L, null, null, 63);
            }
            // The default entry is cached too, so a missing row is not looked up again.
            return this.cachedEntry = result;
        }
        // Reading after close is reported through ExceptionUtils and returns null.
        ExceptionUtils.throwIllegalState("CacheDatabase was already closed");
        return null;
    }

    public boolean isFresh() throws IOException {
        final CacheEntry entry = this.getEntry();
        // Fresh requires expire at or after now and both files present. For example, expire = now
        // + 60000 with the header file missing counts as stale.
        return entry.expire >= System.currentTimeMillis() && bodyFile.exists() && headerFile.exists();
    }

    public void touch() throws IOException {
        final long currentTimeMillis = System.currentTimeMillis();
        // The in-memory value changes first, even when the database update below does not happen.
        this.getEntry().lastAccess = currentTimeMillis;
        final CacheDatabase database = this.database;
        final String tag = this.tag;
        if (!database.closed) {
            final ContentValues values = new ContentValues();
            values.put("lastaccess", Long.valueOf(currentTimeMillis));
            database.database.update("cacheindex", values, "tag = ?", new String[]{tag});
        } else {
            ExceptionUtils.throwIllegalState("CacheDatabase was already closed");
        }
    }

    static {
        ISO_8859_1 = Charset.forName("ISO-8859-1");
    }
}
