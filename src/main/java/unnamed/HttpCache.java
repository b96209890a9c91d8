/*
 * An OkHttp interceptor that keeps GET and HEAD responses on disk and serves, revalidates or
 * replaces them, while every other method goes straight to the network. Each request maps to a
 * key, a SHA-256 hash of the method, the URL and selected headers, and that key names a .head and
 * .body file pair and a cacheindex row. A lock tied to the key covers the whole lookup, network
 * call and file update, and the DiskCacheEntry opened under it is closed before the lock is
 * released. CacheProvider hands out one instance per canonical cache directory.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.DatesKt;

public final class HttpCache implements Interceptor {
    /**
     * One instance per canonical cache directory, so all callers for a directory share one
     * CacheManager and its per-key locks.
     */
    public static final LinkedHashMap instances = new LinkedHashMap();
    /**
     * Holds the cache directory, the database provider, the key locks and the last trim time that
     * intercept uses.
     */
    public final CacheManager storage;

    public static final class CacheProvider {
        /**
         * Prefers external cache storage and falls back to the internal cache dir when the
         * external one is absent, not writable or not mounted; in both cases entries go into a net
         * subdirectory.
         */
        public static HttpCache getInstance(Context context) {
            try {
                // A null context fails here with NullPointerException before any file work starts.
                context.getClass();
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir == null || !externalCacheDir.canWrite() || !Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
                    externalCacheDir = context.getCacheDir();
                }
                File file = new File(externalCacheDir, "net");
                LinkedHashMap linkedHashMap = HttpCache.instances;
                String canonicalPath = file.getCanonicalPath();
                // Lookup and insert run under the map's own lock, so concurrent first calls for
                // one path create only one HttpCache; keying by canonical path makes two spellings
                // of the same directory share it.
                synchronized (linkedHashMap) {
                    Object obj = linkedHashMap.get(canonicalPath);
                    if (obj == null) {
                        obj = new HttpCache(file);
                        linkedHashMap.put(canonicalPath, obj);
                    }
                    return (HttpCache) obj;
                }
            } catch (Throwable undeclared) {
                // Rethrown unchanged, including an IOException from getCanonicalPath, which
                // getInstance does not declare.
                throw rethrow(undeclared);
            }
        }
    }

    public HttpCache(File file) {
        this.storage = new CacheManager(file);
    }

    /**
     * Builds the reply for an only-if-cached request with no fresh entry: status 504, an empty
     * body, a sent time of -1 because nothing went to the network, and the current time as the
     * received time.
     */
    public static Response unsatisfiableResponse(Interceptor.Chain interceptorChain) {
        Response.Builder builder = new Response.Builder();
        Request httpRequest = interceptorChain.request();
        httpRequest.getClass();
        builder.request(httpRequest);
        builder.protocol(Protocol.HTTP_1_1);
        builder.code(504);
        builder.message("Unsatisfiable Request (only-if-cached)");
        ResponseBody emptyBody = Util.EMPTY_RESPONSE;
        emptyBody.getClass();
        builder.body(emptyBody);
        builder.sentRequestAtMillis(-1);
        builder.receivedResponseAtMillis(System.currentTimeMillis());
        return builder.build();
    }

    /**
     * Adds a validator only when both files of the entry exist, and the ETag takes priority over
     * the last-modified time, which is used only when positive. Example: no ETag and lastModified
     * 1000 sends If-Modified-Since with that instant as an HTTP date, while no ETag and no time
     * returns the request unchanged.
     */
    public static Request withConditionalHeaders(DiskCacheEntry diskCacheEntry, Request httpRequest) throws IOException {
        if (diskCacheEntry.headerFile.exists() && diskCacheEntry.bodyFile.exists()) {
            String str = diskCacheEntry.getEntry().etag;
            Long l = diskCacheEntry.getEntry().lastModified;
            long longValue = l != null ? l.longValue() : -1;
            if (str != null) {
                return httpRequest.newBuilder().header("If-None-Match", str).build();
            }
            if (longValue > 0) {
                String format = DatesKt.toHttpDateString(new Date(longValue));
                format.getClass();
                return httpRequest.newBuilder().header("If-Modified-Since", format).build();
            }
        }
        return httpRequest;
    }

    @Override
    public final Response intercept(Interceptor.Chain interceptorChain) {
        try {
            String obj;
            Request httpRequest = interceptorChain.request();
            httpRequest.getClass();
            String str = httpRequest.method();
            // Only GET and HEAD go through the cache; other methods skip the key, the lock and the
            // files.
            if (!Intrinsics.areEqual(str, "GET") && !Intrinsics.areEqual(str, "HEAD")) {
                return interceptorChain.proceed(httpRequest);
            }
            CacheManager cacheManager = this.storage;
            cacheManager.getClass();
            // The key text is the method, a space, the URL and a newline, followed by one
            // name:value line for each header that is kept.
            StringBuilder sb = new StringBuilder(512);
            sb.append(httpRequest.method());
            sb.append(' ');
            sb.append(httpRequest.url().toString());
            sb.append('\n');
            Headers headers = httpRequest.headers();
            headers.getClass();
            Iterable names = (Iterable) headers.names();
            String.CASE_INSENSITIVE_ORDER.getClass();
            // Names are sorted case-insensitively and each value of a repeated header becomes its
            // own pair, so the order of headers in the request does not change the key.
            Iterable<String> sortedWith = (Iterable<String>) CollectionsKt.sortedWith(names, String.CASE_INSENSITIVE_ORDER);
            ArrayList arrayList = new ArrayList();
            for (String str2 : sortedWith) {
                Iterable as = headers.values(str2);
                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(as, 10);
                ArrayList arrayList2 = new ArrayList(collectionSizeOrDefault);
                Iterator it = as.iterator();
                while (it.hasNext()) {
                    arrayList2.add(new HeaderPair(str2, (String) it.next()));
                }
                CollectionsKt.addAll(arrayList, arrayList2);
            }
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                HeaderPair headerPair = (HeaderPair) it2.next();
                String str3 = headerPair.name;
                Locale locale = Locale.ROOT;
                // Lower-casing with Locale.ROOT keeps the filter below independent of the device
                // locale and makes "Accept" and "accept" yield the same key.
                String obj2 = str3.toLowerCase(locale);
                obj2.getClass();
                arrayList3.add(new HeaderPair(obj2, headerPair.value));
            }
            // Only content negotiation and authorization headers take part in the cache key.
            ArrayList arrayList4 = new ArrayList();
            Iterator it3 = arrayList3.iterator();
            while (it3.hasNext()) {
                Object next = it3.next();
                String headerName = ((HeaderPair) next).name;
                // startsWith with false is case-sensitive, which is enough here because every name
                // is already lower case.
                if (Intrinsics.areEqual(headerName, "accept") || StringsKt.startsWith(headerName, "accept-", false) || headerName.equals("authorization")) {
                    arrayList4.add(next);
                }
            }
            Iterator it4 = arrayList4.iterator();
            while (it4.hasNext()) {
                HeaderPair headerPair2 = (HeaderPair) it4.next();
                sb.append(headerPair2.name);
                sb.append(':');
                sb.append(headerPair2.value);
                sb.append('\n');
            }
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                String sb2 = sb.toString();
                byte[] bytes = sb2.getBytes(Charsets.UTF_8);
                bytes.getClass();
                instance.update(bytes);
                // The encoded digest becomes both the file-name stem and the tag of the database
                // row.
                obj = Base64.encodeToString(instance.digest(), 11);
            } catch (NoSuchAlgorithmException unused) {
                // Used when SHA-256 is unavailable: the key text's String hash in base 16, e.g.
                // 255 gives "ff" and -255 gives "-ff".
                int hashCode = sb.toString().hashCode();
                CharsKt.checkRadix(16);
                obj = Integer.toString(hashCode, 16);
                obj.getClass();
            }
            obj.getClass();
            KeyedLockProvider keyedLockProvider = cacheManager.locks;
            // The lock is tied to the key string and is released in the finally below, whether
            // intercept returns normally or throws.
            KeyedLockProvider.KeyLock keyLock = keyedLockProvider.new KeyLock(obj);
            keyLock.lock();
            try {
                File headerFile = new File(cacheManager.cacheDirectory, obj + ".head");
                File bodyFile = new File(cacheManager.cacheDirectory, obj + ".body");
                // The open database handle belongs to the entry from here on, and closing the
                // entry on either exit path releases it.
                CacheDatabase cacheDatabase = cacheManager.databaseProvider.open();
                DiskCacheEntry diskCacheEntry = new DiskCacheEntry(obj, bodyFile, headerFile, cacheDatabase);
                Response result;
                try {
                    lookup:
                    {
                        // only-if-cached never reaches the network: a fresh entry is served, and
                        // otherwise the 504 reply is returned.
                        if (httpRequest.cacheControl().onlyIfCached()) {
                            if (diskCacheEntry.isFresh()) {
                                cacheManager.getClass();
                                diskCacheEntry.touch();
                                result = CacheManager.cachedOnlyResponse(diskCacheEntry, httpRequest);
                                break lookup;
                            }
                            result = unsatisfiableResponse(interceptorChain);
                            break lookup;
                        }
                        diskCacheEntry.touch();
                        Request httpRequest2 = httpRequest;
                        boolean revalidating = false;
                        // With no-cache the stored copy is bypassed and the request goes out as
                        // given, with no validators added.
                        if (!httpRequest.cacheControl().noCache()) {
                            Number number = diskCacheEntry.getEntry().refresh;
                            if (number != null) {
                                long longValue = number.longValue();
                                long currentTimeMillis = System.currentTimeMillis();
                                // Revalidation applies when a refresh time is set, has passed and
                                // the entry has not yet expired; e.g. refresh 1000, now 1500,
                                // expire 2000 revalidates, while now 2500 does not. A refresh of 0
                                // or below never triggers it.
                                if (1 <= longValue && longValue <= currentTimeMillis && currentTimeMillis < diskCacheEntry.getEntry().expire) {
                                    revalidating = true;
                                }
                            }
                            // A fresh entry that is not due for refresh is returned without any
                            // network call.
                            if (!revalidating && diskCacheEntry.isFresh()) {
                                cacheManager.getClass();
                                diskCacheEntry.touch();
                                result = CacheManager.cachedOnlyResponse(diskCacheEntry, httpRequest);
                                break lookup;
                            }
                            // If the entry has them, If-None-Match or If-Modified-Since is added
                            // so the server can answer 304.
                            httpRequest2 = withConditionalHeaders(diskCacheEntry, httpRequest);
                        }
                        Response response;
                        try {
                            response = interceptorChain.proceed(httpRequest2);
                        } catch (Exception e) {
                            // Network failures fall back to the cached copy while revalidating.
                            if (!(e instanceof IOException) || !revalidating || !diskCacheEntry.isFresh()) {
                                // Non-IO failures, and IO failures outside revalidation or with no
                                // fresh copy, reach the caller unchanged.
                                throw e;
                            }
                            cacheManager.getClass();
                            diskCacheEntry.touch();
                            result = CacheManager.cachedOnlyResponse(diskCacheEntry, httpRequest);
                            break lookup;
                        }
                        if (revalidating) {
                            int statusCode = response.code();
                            // While revalidating, a 5xx reply is closed and dropped: the stored
                            // copy is served if it is still fresh, and otherwise
                            // CacheMissException is thrown in place of the server error.
                            if (500 <= statusCode && statusCode < 600) {
                                response.close();
                                cacheManager.getClass();
                                if (!diskCacheEntry.isFresh()) {
                                    String url = httpRequest.url().toString();
                                    url.getClass();
                                    throw new CacheMissException("Missing data in cache for ".concat(url));
                                }
                                diskCacheEntry.touch();
                                result = CacheManager.cachedOnlyResponse(diskCacheEntry, httpRequest);
                                break lookup;
                            }
                        }
                        // A 304 counts as a cache hit only when the request that was sent carried
                        // a validator; the stored headers are then updated from it and the stored
                        // body is served.
                        if (response.code() == 304) {
                            Headers sentHeaders = httpRequest2.headers();
                            if (sentHeaders.get("If-None-Match") != null || sentHeaders.get("If-Modified-Since") != null) {
                                cacheManager.getClass();
                                CacheManager.updateHeaders(diskCacheEntry, response);
                                response.close();
                                cacheManager.getClass();
                                diskCacheEntry.touch();
                                result = CacheManager.cachedOnlyResponse(diskCacheEntry, httpRequest);
                                break lookup;
                            }
                        }
                        int i = response.code();
                        // Only a 2xx reply that the request does not mark no-store, and the reply
                        // marks neither no-store nor no-cache, is merged into the entry; the value
                        // merge returns is what the caller receives.
                        if (200 <= i && i < 300 && !httpRequest.cacheControl().noStore() && !response.cacheControl().noStore() && !response.cacheControl().noCache()) {
                            response = cacheManager.merge(diskCacheEntry, response);
                        } else {
                            // Any other reply removes this key's files and index row, so an
                            // outdated copy cannot be served later.
                            headerFile.delete();
                            bodyFile.delete();
                            if (cacheDatabase.closed) {
                                throw new IllegalStateException("CacheDatabase was already closed");
                            }
                            cacheDatabase.database.delete("cacheindex", "tag = ?", new String[]{obj});
                            // Drops the record the entry holds in memory, so it matches the
                            // deleted row.
                            diskCacheEntry.cachedEntry = null;
                        }
                        CacheManager cacheManager2 = this.storage;
                        // Starts a background cleanup on the default dispatcher at most once per
                        // 30000 ms, i.e. 30 s, and sets the timestamp before launching. Returns
                        // that leave through break lookup skip this step, so only replies fetched
                        // from the network can start it.
                        if (cacheManager2.lastTrimMillis <= System.currentTimeMillis() - 30000) {
                            cacheManager2.lastTrimMillis = System.currentTimeMillis();
                            CoroutineDispatcher dispatcherContext = Dispatchers.getDefault();
                            AsyncLazyCleanupContinuation cacheManagerScope$AsyncLazyCleanup = new AsyncLazyCleanupContinuation(cacheManager2, null);
                            BuildersKt.launch(GlobalScope.INSTANCE, dispatcherContext, CoroutineStart.DEFAULT, cacheManagerScope$AsyncLazyCleanup);
                        }
                        result = response;
                    }
                } catch (Throwable th4) {
                    // closeFinally closes the entry and keeps th4 as the primary exception if
                    // closing also fails.
                    CloseableKt.closeFinally(diskCacheEntry, th4);
                    throw th4;
                }
                // The entry is closed here, before the finally releases the key lock.
                diskCacheEntry.close();
                return result;
            } finally {
                keyLock.unlock();
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from proceed pass through unchanged, even though this override
            // declares none.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and any Throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
