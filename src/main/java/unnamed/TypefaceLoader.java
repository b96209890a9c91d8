/*
 * Loads typefaces for font-provider queries and caches them by string key in a cache bounded at
 * 16. loadFont checks the cache, fetches font info through FontProviderQuery, and folds the fetch
 * code and per-font result codes into one status. On success it builds a Typeface through
 * TypefaceLoader3.impl and caches it before returning. fontExecutor, fontLock and pendingRequests
 * are shared static state that loadFont itself does not use.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TypefaceLoader {
    public static final BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);

    /**
     * Allows at most one worker thread, which ends after 10 seconds idle. Tasks wait in an
     * unbounded deque.
     */
    public static final ThreadPoolExecutor fontExecutor = new ThreadPoolExecutor(
            0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>(), new WorkerThreadFactory());

    static {
        fontExecutor.allowCoreThreadTimeOut(true);
    }

    public static final Object fontLock = new Object();

    public static final SmallArrayMap<String, ArrayList<ResultCallback<LoadResult>>> pendingRequests =
            new SmallArrayMap<>();


    /**
     * Joins each query's cacheId with the code, repeating the code for every family. For example,
     * ids A and B with code 2 give "A-2;B-2". An empty list gives an empty string.
     */
    public static String buildKey(int resultCode, List families) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < families.size(); i++) {
            builder.append(((FontQuery) families.get(i)).cacheId);
            builder.append("-");
            builder.append(resultCode);
            if (i < families.size() - 1) builder.append(";");
        }
        return builder.toString();
    }

    public static LoadResult loadFont(String key, Context context, List<FontQuery> families, int style) {
        BoundedCache<String, Typeface> cache = typefaceCache;
        // Closed in the outer finally, so this trace section ends on every return path, including
        // the cache hit.
        Trace.beginSection(TraceUtils.sectionName("getFontSync"));

        try {
            // Check cache first
            Typeface cached = cache.get(key);
            if (cached != null) {
                return new LoadResult(cached);
            }

            // Resolve font query
            FontFetchResult result;
            try {
                result = FontProviderQuery.fetch(context, families);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing provider package maps to result code -1.
                return new LoadResult(-1);
            }

            List fontFamilies = result.fonts;
            int code = result.statusCode;
            int status;

            // Determine status from fetch result
            if (code == 0) {
                // With fetch code 0, only the first family's entries decide the status.
                FontEntry[] fonts = (FontEntry[]) fontFamilies.get(0);
                if (fonts == null || fonts.length == 0) {
                    // A null or empty entry array gives status 1.
                    status = 1;
                } else {
                    status = 0;
                    for (FontEntry font : fonts) {
                        if (font.resultCode != 0) {
                            // The first entry with a nonzero code decides the status. Negative
                            // codes become -3 and positive ones pass through, so entries with
                            // codes 0 and 2 give 2.
                            status = font.resultCode < 0 ? -3 : font.resultCode;
                            break;
                        }
                    }
                }
            } else if (code == 1) {
                // Fetch code 1 maps to -2, and any other nonzero fetch code maps to -3.
                status = -2;
            } else {
                status = -3;
            }

            if (status != 0) {
                return new LoadResult(status);
            }

            // Build typeface
            Typeface typeface;
            // With more than one family on API 29 or later, the typeface is built from all
            // families with fallback. Otherwise only the first family's fonts are used.
            if (fontFamilies.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                TypefaceFactory compat = TypefaceLoader3.impl;
                // This nested trace section is closed in its own finally before the outer section
                // ends.
                Trace.beginSection(TraceUtils.sectionName("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    typeface = TypefaceLoader3.impl.createWithFallback(context, fontFamilies, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontEntry[] fonts = (FontEntry[]) fontFamilies.get(0);
                TypefaceFactory compat = TypefaceLoader3.impl;
                Trace.beginSection(TraceUtils.sectionName("TypefaceCompat.createFromFontInfo"));
                try {
                    typeface = TypefaceLoader3.impl.createFromFonts(context, fonts, style);
                } finally {
                    Trace.endSection();
                }
            }

            // Only a non-null typeface is cached. A failed build returns -3 and leaves the cache
            // unchanged, so a later call with the same key fetches again.
            if (typeface != null) {
                cache.put(key, typeface);
                return new LoadResult(typeface);
            }
            return new LoadResult(-3);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Each constructor fills one side: a typeface with code 0, or a null typeface with the given
     * code.
     */
    public static final class LoadResult {
        public final int resultCode;
        public final Typeface typeface;


        public LoadResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        public LoadResult(int result) {
            this.typeface = null;
            this.resultCode = result;
        }
    }

}
