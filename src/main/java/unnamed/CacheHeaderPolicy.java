/*
 * Combines a referential-equality snapshot mutation policy with static helpers that read cache
 * timing from an OkHttp response. equivalent compares by identity. toString names the policy when
 * variant is 0, which the only constructor sets. Each helper scans headers in a fixed priority
 * order, parses the first usable value and returns milliseconds or null, so callers must treat
 * null as "no information".
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import java.util.Date;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.Response;

public final class CacheHeaderPolicy implements SnapshotMutationPolicy {
    public static final CacheHeaderPolicy INSTANCE = new CacheHeaderPolicy();
    public final int variant;

    public CacheHeaderPolicy() {
        variant = 0;
    }

    /**
     * Reads X-Amz-Meta-Backoff as whole seconds and returns a duration, not a timestamp: "30"
     * gives 30000. A missing or non-numeric value such as "30s" yields null.
     */
    public static final Long getBackoffMillis(Response cachedResponse) {
        Headers headers = cachedResponse.headers();
        String value = headers.get("X-Amz-Meta-Backoff");
        if (value == null) {
            value = null;
        }
        Number seconds = value != null ? StringsKt.toLongOrNull(value) : null;
        if (seconds != null) {
            return Long.valueOf(seconds.longValue() * 1000L);
        }
        return null;
    }

    /**
     * Tries X-Best-Before, X-Amz-Meta-Best-Before, X-MS-Meta-Bestbefore and Expires in that order
     * and returns the first that HttpDates.parse accepts, as epoch milliseconds. A header that is
     * present but unparseable falls through to the next one. If all four fail, a positive
     * Cache-Control max-age is added to the current time: max-age=60 gives now + 60000. A max-age
     * of zero, or an unset one (-1), yields null.
     */
    public static final Long getBestBefore(Response cachedResponse) {
        Date date;
        Headers headers = cachedResponse.headers();
        String value = headers.get("X-Best-Before");
        if (value == null) {
            value = null;
        }
        Long valueOf = (value == null || (date = HttpDates.parse(value)) == null) ? null : Long.valueOf(date.getTime());
        if (valueOf != null) {
            return valueOf;
        }
        String value2 = headers.get("X-Amz-Meta-Best-Before");
        if (value2 == null) {
            value2 = null;
        }
        Long valueOf2 = (value2 == null || (date = HttpDates.parse(value2)) == null) ? null : Long.valueOf(date.getTime());
        if (valueOf2 != null) {
            return valueOf2;
        }
        String value3 = headers.get("X-MS-Meta-Bestbefore");
        if (value3 == null) {
            value3 = null;
        }
        Long valueOf3 = (value3 == null || (date = HttpDates.parse(value3)) == null) ? null : Long.valueOf(date.getTime());
        if (valueOf3 != null) {
            return valueOf3;
        }
        String value4 = headers.get("Expires");
        if (value4 == null) {
            value4 = null;
        }
        Long valueOf4 = (value4 == null || (date = HttpDates.parse(value4)) == null) ? null : Long.valueOf(date.getTime());
        if (valueOf4 != null) {
            return valueOf4;
        }
        Number valueOf5 = Integer.valueOf(cachedResponse.cacheControl().maxAgeSeconds());
        if (!(valueOf5.intValue() > 0)) {
            valueOf5 = null;
        }
        if (valueOf5 != null) {
            // Multiplying by 1000L widens to long before the multiplication, so a large max-age
            // does not overflow int.
            return Long.valueOf((valueOf5.intValue() * 1000L) + System.currentTimeMillis());
        }
        return null;
    }

    /**
     * Uses the same parse-and-fall-through chain as getBestBefore over X-Next-Refresh,
     * X-Amz-Meta-Next-Refresh and X-MS-Meta-Nextrefresh. It has no Expires or max-age fallback, so
     * it returns null when none of the three parses.
     */
    public static final Long getNextRefresh(Response cachedResponse) {
        Date date;
        Headers headers = cachedResponse.headers();
        String value = headers.get("X-Next-Refresh");
        if (value == null) {
            value = null;
        }
        Long valueOf = (value == null || (date = HttpDates.parse(value)) == null) ? null : Long.valueOf(date.getTime());
        if (valueOf != null) {
            return valueOf;
        }
        String value2 = headers.get("X-Amz-Meta-Next-Refresh");
        if (value2 == null) {
            value2 = null;
        }
        Long valueOf2 = (value2 == null || (date = HttpDates.parse(value2)) == null) ? null : Long.valueOf(date.getTime());
        if (valueOf2 != null) {
            return valueOf2;
        }
        String value3 = headers.get("X-MS-Meta-Nextrefresh");
        String str = value3 != null ? value3 : null;
        if (str == null || (date = HttpDates.parse(str)) == null) {
            return null;
        }
        return Long.valueOf(date.getTime());
    }

    /**
     * Compares by identity: two distinct objects with equal content still count as a change.
     */
    @Override
    public final boolean equivalent(Object obj, Object obj2) {
        return obj == obj2;
    }

    @Override
    public final String toString() {
        switch (variant) {
            case 0:
                return "ReferentialEqualityPolicy";
            default:
                return super.toString();
        }
    }
}
