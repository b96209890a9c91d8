/*
 * Caches HTTP responses on disk, one file per request in cacheDir, with freshness metadata in a
 * shared SQLite table, cacheindex. The constructor hashes the method, URL, sorted headers and body
 * into cacheKey, which names both the file and the table row. checkValidity judges the entry from
 * the index alone. loadWithCache either serves a fresh file or requests through the superclass,
 * conditionally when it can; it falls back to the cached file on some failures, then records
 * metadata and trims the cache. Both methods hold the key's lock and a CacheDatabase handle, and
 * release them in finally.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Base64;

import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpResponse;
import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;
import org.apache.hc.client5.http.utils.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

public class CachedFileLoader2<T> extends FileLoader<T> implements ValidatableLoader<T> {
   /**
    * Must be set before any loader is constructed or any database handle is opened, since the
    * constructor and open() both build paths from it.
    */
   public static File cacheDir;
   public static final KeyedLockManager locks = new KeyedLockManager();
   /**
    * Byte limit for evict, compared with the summed size column that storeMetadata fills from file
    * lengths; 4194304 is 4 × 1024 × 1024.
    */
   public static long maxCacheSize = 4194304L;
   public String cacheKey;
   /**
    * Epoch milliseconds when the entry expires; 0 when no expiry could be derived, which counts as
    * already expired.
    */
   public long expiresAt;
   /**
    * Epoch milliseconds after which an unexpired entry is fetched again, with the cached file kept
    * as fallback.
    */
   public long refreshAt;
   /**
    * Long.MIN_VALUE means no interval, so storeMetadata takes the refresh time from headers or
    * from the expiry.
    */
   public final long refreshInterval;
   /**
    * Skips the cached file entirely and turns off the fallback to it when the request fails.
    */
   public boolean forceReload;
   public boolean mustRevalidate;
   public long defaultTtl;
   /**
    * null until a load or check settles; TRUE when the result is served from the file, FALSE when
    * it was fetched.
    */
   public Boolean cacheHit;
   /**
    * Set by a passing checkValidity so that the next loadWithCache keeps its results;
    * loadWithCache clears it again.
    */
   public boolean validated;

   public CachedFileLoader2(HttpUriRequestBase request) {
      super(request, null);
      this.forceReload = false;
      this.mustRevalidate = false;
      this.defaultTtl = 0L;
      this.refreshInterval = Long.MIN_VALUE;
      this.cacheHit = null;
      this.validated = false;
      // The key text is the request line, then each header as name:value on its own line, then
      // each body line after a newline, so identical requests share one file.
      StringBuilder sb = new StringBuilder(512);
      sb.append(request.getMethod());
      sb.append(' ');
      sb.append(request.getScheme()).append("://").append(request.getAuthority()).append(request.getRequestUri());
      sb.append('\n');
      Header[] reqHeaders = request.getHeaders();
      // Sorting by name makes the key independent of the order headers were added; the sort is
      // stable, so repeated headers with one name keep their relative order.
      Arrays.sort(reqHeaders, Comparator.comparing(Header::getName));
      Header[] sortedHeaders = reqHeaders;
      int headerCount = reqHeaders.length;

      for(int index = 0; index < headerCount; ++index) {
         Header requestHeader = sortedHeaders[index];
         sb.append(requestHeader.getName());
         sb.append(':');
         sb.append(requestHeader.getValue());
         sb.append('\n');
      }

      if(request.getEntity() != null) {
         HttpUriRequestBase req = request;

         try {
            // readLine drops line terminators, so bodies that differ only in CRLF versus LF give
            // the same key.
            BufferedReader reader = new BufferedReader(new InputStreamReader(req.getEntity().getContent()));

            String line;
            while((line = reader.readLine()) != null) {
               sb.append('\n').append(line);
            }

            reader.close();
         } catch (Exception ignored) {
            // an unreadable body is left out of the key
         }
      }

      // 11 = URL_SAFE | NO_WRAP | NO_PADDING
      try {
         // A 32-byte digest encodes to 43 characters without padding, the width of the tag column;
         // getBytes uses the platform default charset.
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         digest.update(sb.toString().getBytes());
         this.cacheKey = Base64.encodeToString(digest.digest(), 11);
      } catch (NoSuchAlgorithmException ignored) {
         // This fallback is at most 8 hex characters taken from String.hashCode, so distinct
         // requests can collide on one entry.
         this.cacheKey = Integer.toHexString(sb.hashCode());
      }

      this.file = new File(cacheDir, this.cacheKey);
   }

   /**
    * Judges the entry without sending a request. It throws StaleCacheException when the file or
    * the row is missing or the entry has expired; otherwise it records the hit and the row's times
    * and sets validated. Its only normal return value is null.
    */
   @Override
   public T checkValidity() throws StaleCacheException {
      this.cacheHit = null;
      this.expiresAt = 0L;
      this.refreshAt = 0L;
      this.validated = false;
      CacheDatabase cacheDb = CacheDatabase.open();
      KeyedLockManager.KeyedLock lock = locks.new KeyedLock(this.cacheKey);
      lock.lock();

      try {
         // touchEntry may delete the row and the file when the stored access time lies in the
         // future, and the file check right after then throws.
         this.touchEntry(cacheDb);
         if(!this.file.exists()) {
            throw new StaleCacheException();
         }

         // Also true when no row exists, so a file without a row counts as stale.
         if(cacheDb.isExpired(this.cacheKey)) {
            throw new StaleCacheException();
         }

         this.cacheHit = Boolean.TRUE;
         this.expiresAt = cacheDb.getExpiry(this.cacheKey);
         this.refreshAt = cacheDb.getRefresh(this.cacheKey);
         this.validated = true;
      } finally {
         lock.unlock();
         cacheDb.close();
      }

      return null;
   }

   /**
    * Serves the file, revalidates it or downloads afresh, and returns null; the outcome lands in
    * cacheHit, expiresAt and refreshAt. Any throwable leaves through sneakyThrow unchanged.
    */
   @Override
   public T loadWithCache() throws IOException {
      try {
         ListProvider.Cancellation job = this.cancellation;
         boolean clearObject = false;
         HttpUriRequestBase som = this.request;
         // Results of a preceding checkValidity carry into this call only; otherwise the state
         // from any earlier load is cleared.
         if(!this.validated) {
            this.cacheHit = null;
            this.expiresAt = 0L;
            this.refreshAt = 0L;
            this.validated = false;
         }

         this.validated = false;
         CacheDatabase cacheDb = CacheDatabase.open();
         KeyedLockManager.KeyedLock lock = locks.new KeyedLock(this.cacheKey);
         lock.lock();

         try {
            this.touchEntry(cacheDb);
            // Conditional headers left on the request object by an earlier call are removed, so
            // only the ones chosen below are sent.
            som.removeHeaders("If-None-Match");
            som.removeHeaders("If-Modified-Since");
            if(!this.forceReload && this.file.exists()) {
               // When a refresh is due or revalidation is forced, the request goes out
               // unconditionally and the file is kept as fallback. Example: refresh at now − 10 s
               // and expire at now + 50 s make needsRefresh true.
               if(cacheDb.needsRefresh(this.cacheKey) || this.mustRevalidate) {
                  clearObject = true;
               } else {
                  if(!cacheDb.isExpired(this.cacheKey)) {
                     this.cacheHit = Boolean.TRUE;
                     this.expiresAt = cacheDb.getExpiry(this.cacheKey);
                     this.refreshAt = cacheDb.getRefresh(this.cacheKey);
                     if(job != null && job.cancelled) {
                        throw new CancelException();
                     }

                     return null;
                  }

                  // For an expired entry the request becomes conditional, preferring the stored
                  // ETag over Last-Modified; a stored lastmod of -1 adds neither header.
                  String etag = cacheDb.getEtag(this.cacheKey);
                  if(etag != null) {
                     som.setHeader("If-None-Match", etag);
                  } else {
                     long lastModified = cacheDb.getLastModified(this.cacheKey);
                     if(lastModified > 0L) {
                        Date ex = new Date(lastModified);
                        som.setHeader("If-Modified-Since", DateUtils.formatDate(ex, "EEE, dd MMM yyyy HH:mm:ss zzz"));
                     }
                  }
               }
            }

            try {
               super.loadWithCache();
            } catch (IOException error) {
               // Any IOException that is not an HttpStatusException counts as status -1 in these
               // tests.
               if(!this.forceReload) {
                  // The file is used, while it still exists, when the status is not 401 and either
                  // the server answered 304 or the entry was a refresh candidate. A network
                  // failure (-1) on such an entry serves the old file, and a 401 always rethrows.
                  if((error instanceof HttpStatusException?((HttpStatusException)error).statusCode:-1) != 401 && ((error instanceof HttpStatusException?((HttpStatusException)error).statusCode:-1) == 304 && this.file.exists() || clearObject && this.file.exists())) {
                     this.cacheHit = Boolean.TRUE;
                     if((error instanceof HttpStatusException?((HttpStatusException)error).statusCode:-1) == 304) {
                        HttpResponse resp = this.response;
                        if(resp == null) {
                           throw new IllegalStateException("There is no response; maybe Loader.load() was not called");
                        }

                        // A 304 renews the row from the new response's headers; the other fallback
                        // keeps the stored times.
                        this.storeMetadata(resp, cacheDb);
                     } else {
                        this.expiresAt = cacheDb.getExpiry(this.cacheKey);
                        this.refreshAt = cacheDb.getRefresh(this.cacheKey);
                     }

                     if(job != null && job.cancelled) {
                        throw new CancelException();
                     }

                     return null;
                  }
               }

               throw error;
            }

            HttpResponse loadedResponse = this.response;
            if(loadedResponse == null) {
               throw new IllegalStateException("There is no response; maybe Loader.load() was not called");
            }

            // The row is written before eviction, so the new size counts toward the total and its
            // fresh lastaccess keeps it out of evict's reach.
            this.storeMetadata(loadedResponse, cacheDb);
            evict(cacheDb);
         } finally {
            lock.unlock();
            cacheDb.close();
         }

         this.cacheHit = Boolean.FALSE;
         return null;
      } catch (Throwable thrown) {
         // Rethrows the original throwable, checked or not, so callers see its exact type,
         // including CancelException.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Turns the response into absolute expiry and refresh times in epoch milliseconds and upserts
    * them into this key's row, together with the ETag, Last-Modified, file size and access time.
    * Each time comes from the first source below that yields a value. Both callers in this class
    * hold the key lock and an open CacheDatabase.
    */
   public final void storeMetadata(HttpResponse response, CacheDatabase cacheDb) {
      long now = System.currentTimeMillis();
      Long maxAge = this.computeExpiry(response);
      if(maxAge == null && this.defaultTtl > 0L) {
         Long expires = Long.valueOf(this.defaultTtl + now);
         // A sum below now means the addition wrapped, so the expiry is pinned to Long.MAX_VALUE;
         // a defaultTtl of Long.MAX_VALUE does this.
         if(expires.longValue() < now) {
            expires = Long.valueOf(9223372036854775807L);
         }

         maxAge = expires;
      }

      if(maxAge == null) {
         maxAge = parseExpiresHeader(response, "Expires");
      }

      if(maxAge == null) {
         maxAge = parseExpiresHeader(response, "X-Amz-Meta-Best-Before");
      }

      if(maxAge == null) {
         Header cacheControl = response.getFirstHeader("Cache-Control");
         if(cacheControl != null) {
            // Example: no-cache, max-age=60 yields now + 60000; a non-numeric max-age is logged
            // and the later parts are still scanned.
            String[] aParams = cacheControl.getValue().split(",");

            for(int i = 0; i < aParams.length; ++i) {
               String param = aParams[i].trim();
               if(param.startsWith("max-age=")) {
                  try {
                     long maxAgeMillis = Long.parseLong(param.substring("max-age=".length())) * 1000L;
                     maxAge = Long.valueOf(System.currentTimeMillis() + maxAgeMillis);
                     break;
                  } catch (NumberFormatException ex) {
                     ex.printStackTrace();
                  }
               }
            }
         }
      }

      if(maxAge == null) {
         maxAge = Long.valueOf(0L);
      }

      this.expiresAt = maxAge.longValue();
      Long refresh = this.computeRefresh(response);
      if(refresh == null && this.refreshInterval != Long.MIN_VALUE) {
         Long otherRefresh = Long.valueOf(this.refreshInterval + now);
         // Unlike the expiry guard, this lets a negative interval pass, which gives a refresh time
         // before now.
         if(otherRefresh.longValue() >= now || this.refreshInterval <= 0L) {
            refresh = otherRefresh;
         } else {
            refresh = Long.valueOf(9223372036854775807L);
         }
      }

      if(refresh == null) {
         refresh = parseExpiresHeader(response, "X-Next-Refresh");
         if(refresh == null) {
            refresh = parseExpiresHeader(response, "X-Amz-Meta-Next-Refresh");
         }
      }

      if(refresh == null) {
         // needsRefresh requires refresh < now < expire, so with refresh equal to expiry the entry
         // goes straight from fresh to expired.
         refresh = maxAge;
      }

      this.refreshAt = refresh.longValue();
      String cacheKey = this.cacheKey;
      String etag = null;
      Header etagHeader = response.getFirstHeader("ETag");
      if(etagHeader != null) {
         etag = etagHeader.getValue();
      }

      Long lastMod = null;
      Header lastModHeader = response.getFirstHeader("Last-Modified");
      if(lastModHeader != null) {
         Date lastModDate = DateUtils.parseDate(lastModHeader.getValue());
         if(lastModDate != null) {
            lastMod = Long.valueOf(lastModDate.getTime());
         }
      }

      long fileSize = this.file.length();
      if(cacheDb.closed) {
         Failures.throwIllegalState("CacheDatabase was already closed");
      } else {
         ContentValues value = new ContentValues();
         value.put("tag", cacheKey);
         value.put("refresh", refresh);
         value.put("expire", maxAge);
         value.put("size", Long.valueOf(fileSize));
         if(etag != null) {
            value.put("etag", etag);
         } else {
            value.putNull("etag");
         }

         // -1 marks an absent or unparsable Last-Modified, which matches the check lastModified >
         // 0 in loadWithCache.
         value.put("lastmod", Long.valueOf(lastMod != null?lastMod.longValue():-1L));
         value.put("lastaccess", Long.valueOf(System.currentTimeMillis()));
         synchronized(CacheDatabase.writeLock) {
            // Updates first and inserts only when no row matched; writeLock serializes these
            // writes.
            if(CacheDatabase.database.update("cacheindex", value, "tag = ?", new String[]{cacheKey}) <= 0 && CacheDatabase.database.insert("cacheindex", null, value) <= 0L) {
               throw new SQLiteException("Could not insert new cache tag");
            }

         }
      }
   }

   /**
    * Hook for an absolute expiry in epoch milliseconds; it returns null here, leaving the choice
    * to the chain in storeMetadata, and computeRefresh below does the same for refresh.
    */
   public Long computeExpiry(HttpResponse response) {
      return null;
   }

   public Long computeRefresh(HttpResponse response) {
      return null;
   }

   /**
    * Marks this entry as used now, which sets its place in evict's least-recently-used order; with
    * no row the update changes nothing.
    */
   public final void touchEntry(CacheDatabase cacheDb) {
      String cacheKey = this.cacheKey;
      if(cacheDb.closed) {
         Failures.throwIllegalState("CacheDatabase was already closed");
      } else {
         Cursor c = CacheDatabase.database.query("cacheindex", new String[]{"lastaccess"}, "tag = ?", new String[]{cacheKey}, null, null, null);
         long lastAccess = -1L;
         if(c.moveToFirst()) {
            lastAccess = c.getLong(c.getColumnIndex("lastaccess"));
            c.close();
         } else {
            c.close();
         }

         long now = System.currentTimeMillis();
         String localCacheKey = this.cacheKey;
         // an access time in the future means the clock went back; drop the entry
         if(lastAccess > now) {
            deleteEntry(localCacheKey);
         } else {
            if(cacheDb.closed) {
               Failures.throwIllegalState("CacheDatabase was already closed");
            } else {
               ContentValues values = new ContentValues();
               values.put("lastaccess", Long.valueOf(System.currentTimeMillis()));
               CacheDatabase.database.update("cacheindex", values, "tag = ?", new String[]{localCacheKey});
            }
         }
      }
   }

   /**
    * Works in two passes. First it removes every entry that is expired and idle for over 60
    * seconds, earliest expiry first. Then, while the summed size exceeds maxCacheSize, it removes
    * the least recently accessed entry idle for over 60 seconds. The window spares entries touched
    * just now, such as the one the caller stored.
    */
   public static void evict(CacheDatabase cacheDb) {
      String expiredTag;
      for(expiredTag = cacheDb.findExpiredTag(); expiredTag != null; expiredTag = cacheDb.findExpiredTag()) {
         deleteEntry(expiredTag);
      }

      // Caps the size pass at 20 deletions per call; with 30 idle entries over the limit, 10 stay
      // for a later call.
      int maxEvictions = 20;

      while(cacheDb.getTotalSize() > maxCacheSize && maxEvictions-- > 0) {
         if(cacheDb.closed) {
            Failures.throwIllegalState("CacheDatabase was already closed");
            break;
         }

         Cursor c = CacheDatabase.database.query("cacheindex", new String[]{"tag"}, "lastaccess < ?", new String[]{Long.toString(System.currentTimeMillis() - 60000L)}, null, null, "lastaccess ASC", "1");
         String tag = null;
         if(c.moveToFirst()) {
            tag = c.getString(c.getColumnIndex("tag"));
            c.close();
         } else {
            c.close();
         }

         // Stops when all remaining entries were used within the last minute, even if the cache is
         // still over the limit.
         if(tag == null) {
            break;
         }

         deleteEntry(tag);
      }

   }

   /**
    * Creates cacheDir when absent, first deleting a plain file that sits at that path.
    */
   public static void ensureCacheDir() {
      if(cacheDir != null) {
         if(!cacheDir.isDirectory()) {
            if(cacheDir.exists()) {
               cacheDir.delete();
            }

            cacheDir.mkdirs();
         }

      } else {
         Failures.throwIllegalState("Cache directory not specified. Use CachedFileLoader.setCacheDir() to do so.");
      }
   }

   /**
    * Reads an HTTP date header as local epoch milliseconds, or returns null when the header is
    * absent or unparsable. Example: with the server's Date 120 s ahead of the local clock and a
    * header of Date + 600 s, the result is local now + 600 s.
    */
   public static Long parseExpiresHeader(HttpResponse response, String headerName) {
      Header expiresHeader = response.getFirstHeader(headerName);
      if(expiresHeader != null) {
         Date date = DateUtils.parseDate(expiresHeader.getValue());
         if(date != null) {
            long time = date.getTime();
            Header serverDateHeader = response.getFirstHeader("Date");
            if(serverDateHeader != null) {
               Date serverDate = DateUtils.parseDate(serverDateHeader.getValue());
               // shift by the offset between the server clock and the local one
               if(serverDate != null) {
                  time -= serverDate.getTime() - System.currentTimeMillis();
               }
            }

            return Long.valueOf(time);
         }
      }

      return null;
   }

   /**
    * Deletes the row and then the file through a handle of its own. When evict or touchEntry calls
    * it, their handle stays open, so closing this one leaves the shared database open.
    */
   public static void deleteEntry(String cacheKey) {
      CacheDatabase cacheDb = CacheDatabase.open();
      if(!cacheDb.closed) {
         CacheDatabase.database.delete("cacheindex", "tag = ?", new String[]{cacheKey});
         cacheDb.close();
         (new File(cacheDir, cacheKey)).delete();
      } else {
         Failures.throwIllegalState("CacheDatabase was already closed");
      }
   }

   // rethrows checked exceptions that the signature does not declare
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }

   /**
    * Reference-counted handle on one shared SQLiteDatabase. open() opens cache.db on first use and
    * creates the table and indexes, each handle is tracked in openInstances, and the database
    * closes with the last handle. Every query refuses a closed handle.
    */
   public static final class CacheDatabase {
      public static SQLiteDatabase database;
      public static final Object instanceLock = new Object();
      public static final Object writeLock = new Object();
      public static final HashSet<CacheDatabase> openInstances = new HashSet<>();
      public boolean closed = false;

      public static CacheDatabase open() {
         CacheDatabase db;
         synchronized(instanceLock) {
            if(database == null) {
               ensureCacheDir();
               database = SQLiteDatabase.openDatabase((new File(cacheDir, "cache.db")).getPath(), null, 268435472);
               // Times are epoch milliseconds and size is file bytes; tag holds the cacheKey.
               database.execSQL("CREATE TABLE IF NOT EXISTS cacheindex (tag CHARACTER(43) PRIMARY KEY, lastaccess INTEGER NOT NULL, refresh INTEGER DEFAULT -1, expire INTEGER NOT NULL, etag TEXT, lastmod INTEGER DEFAULT -1, size INTEGER NOT NULL)");
               database.execSQL("CREATE INDEX IF NOT EXISTS refresh_idx ON cacheindex (refresh)");
               database.execSQL("CREATE INDEX IF NOT EXISTS expire_idx ON cacheindex (expire)");
            }

            db = new CacheDatabase();
            openInstances.add(db);
         }

         return db;
      }

      /**
       * Releases a handle that was never closed once it is collected, so it stops holding the
       * database open.
       */
      @Override
      public final void finalize() throws Throwable {
         if(!this.closed) {
            this.close();
         }

         super.finalize();
      }

      public final void close() {
         synchronized(instanceLock) {
            if(this.closed) {
               return;
            }

            openInstances.remove(this);
            // the shared database closes with its last user
            if(openInstances.isEmpty()) {
               database.close();
               database = null;
            }

            this.closed = true;
         }
      }

      /**
       * True when expire is before now, and also when the key has no row.
       */
      public final boolean isExpired(String cacheKey) {
         if(this.closed) {
            Failures.throwIllegalState("CacheDatabase was already closed");
            return false;
         } else {
            Cursor c = database.query("cacheindex", new String[]{"expire"}, "tag = ?", new String[]{cacheKey}, null, null, null);
            boolean expired;
            if(c.moveToFirst()) {
               long expires = c.getLong(c.getColumnIndex("expire"));
               c.close();
               long now = System.currentTimeMillis();
               expired = expires < now;
            } else {
               c.close();
               expired = true;
            }

            return expired;
         }
      }

      /**
       * True only for an existing row whose positive refresh time has passed while its expiry has
       * not; refresh = now − 5 s with expire = now + 55 s gives true.
       */
      public final boolean needsRefresh(String cacheKey) {
         if(this.closed) {
            Failures.throwIllegalState("CacheDatabase was already closed");
            return false;
         } else {
            Cursor c = database.query("cacheindex", new String[]{"refresh", "expire"}, "tag = ?", new String[]{cacheKey}, null, null, null);
            boolean result;
            if(c.moveToFirst()) {
               long refresh = c.getLong(c.getColumnIndex("refresh"));
               long expires = c.getLong(c.getColumnIndex("expire"));
               long now = System.currentTimeMillis();
               boolean needsRefresh = 0L < refresh && refresh < now && now < expires;
               c.close();
               result = needsRefresh;
            } else {
               c.close();
               result = false;
            }

            return result;
         }
      }

      /**
       * When no row exists this returns 0, as does getRefresh; getEtag returns null and
       * getLastModified returns -1, the same value stored for an absent header.
       */
      public final long getExpiry(String cacheKey) {
         if(this.closed) {
            Failures.throwIllegalState("CacheDatabase was already closed");
            return 0L;
         } else {
            Cursor c = database.query("cacheindex", new String[]{"expire"}, "tag = ?", new String[]{cacheKey}, null, null, null);
            long result;
            if(c.moveToFirst()) {
               long expiry = c.getLong(c.getColumnIndex("expire"));
               c.close();
               result = expiry;
            } else {
               c.close();
               result = 0L;
            }

            return result;
         }
      }

      public final long getRefresh(String cacheKey) {
         if(this.closed) {
            Failures.throwIllegalState("CacheDatabase was already closed");
            return 0L;
         } else {
            Cursor c = database.query("cacheindex", new String[]{"refresh"}, "tag = ?", new String[]{cacheKey}, null, null, null);
            long result;
            if(c.moveToFirst()) {
               long refresh = c.getLong(c.getColumnIndex("refresh"));
               c.close();
               result = refresh;
            } else {
               c.close();
               result = 0L;
            }

            return result;
         }
      }

      public final String getEtag(String cacheKey) {
         if(this.closed) {
            Failures.throwIllegalState("CacheDatabase was already closed");
            return null;
         } else {
            Cursor c = database.query("cacheindex", new String[]{"etag"}, "tag = ?", new String[]{cacheKey}, null, null, null);
            String result;
            if(c.moveToFirst()) {
               String etag = c.getString(c.getColumnIndex("etag"));
               c.close();
               result = etag;
            } else {
               c.close();
               result = null;
            }

            return result;
         }
      }

      public final long getLastModified(String cacheKey) {
         if(this.closed) {
            Failures.throwIllegalState("CacheDatabase was already closed");
            return 0L;
         } else {
            Cursor c = database.query("cacheindex", new String[]{"lastmod"}, "tag = ?", new String[]{cacheKey}, null, null, null);
            long result;
            if(c.moveToFirst()) {
               long value = c.getLong(c.getColumnIndex("lastmod"));
               c.close();
               result = value;
            } else {
               c.close();
               result = -1L;
            }

            return result;
         }
      }

      public final long getTotalSize() {
         if(this.closed) {
            Failures.throwIllegalState("CacheDatabase was already closed");
            return 0L;
         } else {
            Cursor c = database.rawQuery("SELECT sum(size) FROM cacheindex", null);
            c.moveToFirst();
            long size = c.getLong(0);
            c.close();
            return size;
         }
      }

      /**
       * Returns one tag that is expired and unused for 60 seconds, earliest expiry first, or null;
       * evict calls it until it gets null.
       */
      public final String findExpiredTag() {
         if(this.closed) {
            Failures.throwIllegalState("CacheDatabase was already closed");
            return null;
         } else {
            Cursor c = database.query("cacheindex", new String[]{"tag"}, "expire < ? AND lastaccess < ?", new String[]{Long.toString(System.currentTimeMillis()), Long.toString(System.currentTimeMillis() - 60000L)}, null, null, "expire ASC", "1");
            String tag = null;
            if(c.moveToFirst()) {
               tag = c.getString(c.getColumnIndex("tag"));
               c.close();
            } else {
               c.close();
            }

            return tag;
         }
      }
   }

   /**
    * Signals from checkValidity that the entry cannot be used without a request.
    */
   public static final class StaleCacheException extends IOException {
   }
}
