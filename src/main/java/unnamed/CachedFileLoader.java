/*
 * Loads a JSON resource through ResourceLoader with a Gson that reads day-precision dates and
 * base64 byte arrays, and derives refresh and expiry times from the response's x-amz-meta headers.
 * parseNextRefresh and parseBestBefore move server times onto the local clock using the Date
 * header, then clamp the results. computeRefresh and computeExpiry pass those times to the base
 * class. loadCached wraps the base load in two ways: HTTP error bodies that parse become backend
 * errors, and a live response is checked against a minimum API version.
 */
package unnamed;

import ch.admin.meteoswiss.net.model.BackendError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpResponse;
import org.apache.hc.client5.http.utils.DateUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CachedFileLoader<T> extends ResourceLoader<T> {

    /**
     * Thrown by loadCached when a live response's x-amz-meta-minimum-api-version header asks for
     * more than 42.
     */
    public static final class VersionMismatchException extends IOException {}

    /**
     * Converts Date to and from "yyyy-MM-dd" strings in the Europe/Zurich time zone, so a parsed
     * value is midnight of that day in Zurich and the time of day is dropped when writing.
     */
    public static final class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        /**
         * SimpleDateFormat keeps mutable state while parsing and formatting, so every use below
         * locks on this instance; that lets one adapter be shared across threads.
         */
        public final SimpleDateFormat dateFormat;

        public DateAdapter() {
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
            this.dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Zurich"));
        }

        @Override
        public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            String jsonValue = json.getAsString();
            try {
                synchronized (this.dateFormat) {
                    return this.dateFormat.parse(jsonValue);
                }
            } catch (ParseException e) {
                // A string that doesn't match the pattern reaches Gson as a JsonParseException
                // whose message is the raw text.
                throw new JsonParseException(json.getAsString(), e);
            }
        }

        @Override
        public final JsonElement serialize(Date value, Type type, JsonSerializationContext context) {
            String str;
            synchronized (this.dateFormat) {
                str = this.dateFormat.format(value);
            }
            JsonPrimitive result = new JsonPrimitive(str);
            return result;
        }
    }

    /** Set by the animation screens, whose overview may be answered from the cache (as every request here may). */
    public boolean useCache = true;

    /**
     * The header is added to the same UrlRequest object that was handed to the base constructor,
     * after that constructor has run.
     */
    public CachedFileLoader(UrlRequest urlRequest, Class<T> classType) {
        super(urlRequest, classType);
        urlRequest.addHeader("Connection", "close");
    }

    /**
     * Only a deserializer is registered for byte[], so writing byte arrays falls back to Gson's
     * default array form.
     */
    @Override
    public final Gson createGson() {
        // The date adapter applies to Date exactly, for reading and writing. Bytes (e.g. a webcam's
        // previewBase64) come as base64 text.
        return new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter())
                .registerTypeAdapter(byte[].class, (JsonDeserializer<byte[]>) (json, type, context) ->
                        android.util.Base64.decode(json.getAsString(), android.util.Base64.DEFAULT))
                .create();
    }

    /**
     * Returns the epoch-millis time at which the resource should be fetched again, or null when
     * x-amz-meta-next-refresh is absent or unparsable. Example with no Date header and no backoff
     * header: a next-refresh 30 s ahead is raised to now + 120000, while one 10 minutes ahead is
     * kept.
     */
    public static Long parseNextRefresh(HttpResponse response) {
        Header nextRefreshHeader = response.getFirstHeader("x-amz-meta-next-refresh");

        if (nextRefreshHeader != null) {
            Date nextRefreshDate = DateUtils.parseDate(nextRefreshHeader.getValue());

            if (nextRefreshDate != null) {
                long now = System.currentTimeMillis();
                long nextRefreshValue = nextRefreshDate.getTime();

                Header dateHeader = response.getFirstHeader("Date");
                if (dateHeader != null) {
                    Date responseDate = DateUtils.parseDate(dateHeader.getValue());
                    // Moves the server-clock time onto the local clock: if the server's Date is
                    // 30000 ms ahead of now, the refresh time moves 30000 ms earlier.
                    long difference = responseDate.getTime() - now;
                    nextRefreshValue -= difference;
                }

                Header backoffHeader = response.getFirstHeader("x-amz-meta-backoff");
                long backoff = 1000 * 120; // 2 minutes
                if (backoffHeader != null) {
                    // The backoff header is in seconds, so 60 gives 60000 ms; a non-numeric value
                    // throws NumberFormatException out of this method.
                    backoff = Long.parseLong(backoffHeader.getValue()) * 1000;
                }

                long minRefresh = now + backoff;

                // The result is never earlier than now plus the backoff.
                if (nextRefreshValue <= minRefresh) {
                    nextRefreshValue = minRefresh;
                }
                // A time more than seven days ahead is replaced by now + 120000, whatever the
                // backoff header says.
                if (nextRefreshValue > System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 7)) {
                    nextRefreshValue = now + (1000 * 120);
                }

                return nextRefreshValue;
            }
        }
        return null;
    }

    /**
     * Returns the epoch-millis time after which the data counts as stale, or null. When
     * x-amz-meta-best-before parses, it decides alone: a value more than 60 days ahead gives null
     * without looking at x-amz-meta-cache.
     */
    public static Long parseBestBefore(HttpResponse response) {
        // best before can be set in two ways, with x-amz-meta-best-before or x-amz-meta-cache
        Header bestBeforeHeader = response.getFirstHeader("x-amz-meta-best-before");

        if (bestBeforeHeader != null) {
            Date bestBeforeDate = DateUtils.parseDate(bestBeforeHeader.getValue());
            if (bestBeforeDate != null) {
                long bestBeforeValue = bestBeforeDate.getTime();

                Header dateHeader = response.getFirstHeader("Date");
                if (dateHeader != null) {
                    Date responseDate = DateUtils.parseDate(dateHeader.getValue());
                    // Same clock correction as in parseNextRefresh.
                    long difference = responseDate.getTime() - System.currentTimeMillis();
                    bestBeforeValue -= difference;
                }

                if (bestBeforeValue > System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 60) {
                    // prevent values from the future of more than two months
                    return null;
                }

                return bestBeforeValue;
            }
        }

        Header cacheHeader = response.getFirstHeader("x-amz-meta-cache");
        if (cacheHeader != null) {
            // Entries that don't start with max-age= are skipped, and the first one that parses is
            // used, so "public, max-age=300" yields now + 300000. An entry whose number fails to
            // parse is logged, and the loop moves on.
            String[] values = cacheHeader.getValue().split(",");
            for (String value : values) {
                value = value.trim();
                if (!value.startsWith("max-age=")) {
                    continue;
                }

                try {
                    long bestBefore = Long.parseLong(value.substring("max-age=".length())) * 1000;
                    long bestBeforeTimestamp = System.currentTimeMillis() + bestBefore;
                    if (bestBeforeTimestamp > System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 60) {
                        // prevent values more then 60 days valid
                        return null;
                    }
                    return bestBeforeTimestamp;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Both times may be null, in which case the base class gets no refresh or expiry time from
     * these headers.
     */
    @Override
    public final Long computeRefresh(HttpResponse response) {
        return parseNextRefresh(response);
    }

    @Override
    public final Long computeExpiry(HttpResponse response) {
        return parseBestBefore(response);
    }

    /**
     * load() must run first, because cacheHit stays null until then. The version check needs the
     * live response, so data served from cache skips it.
     */
    @Override
    public final T loadCached() throws IOException {
        T result;
        try {
            result = super.loadCached();
        } catch (HttpStatusException e) {
            try {
                // On an HTTP error status, the body is decoded with the platform charset and read
                // as BackendError by a plain Gson, without the adapters from createGson. When that
                // yields an object, the exception from its toException() is thrown in place of the
                // status exception.
                BackendError backendError = new Gson().fromJson(new String(e.body), BackendError.class);
                if (backendError != null) {
                    throw backendError.toException();
                }
            } catch (JsonParseException parseFailure) {
                // A body that isn't JSON is only logged; control falls through and the original
                // HttpStatusException is rethrown.
                parseFailure.printStackTrace();
            }

            throw e;
        }
        // cacheHit is a Boolean with three states: null means not loaded yet, true means served
        // from cache (response stays null), and false means a live response.
        if (this.cacheHit != null) {
            HttpResponse response = null;
            if (!this.cacheHit) {
                response = this.response;
                if (response == null) {
                    // If this call returns instead of throwing, loadCached yields null.
                    Failures.throwIllegalState("There is no response; maybe Loader.load() was not called");
                    return null;
                }
            }

            Header minimumVersionHeader = response != null ? response.getFirstHeader("x-amz-meta-minimum-api-version") : null;
            if (minimumVersionHeader != null) {
                // A non-numeric header throws NumberFormatException. Example: a header of 43
                // throws VersionMismatchException, while 42 or lower lets the result through.
                int minimumVersion = Integer.parseInt(minimumVersionHeader.getValue());
                if (42 < minimumVersion) {
                    throw new VersionMismatchException();
                }
            }

            return result;
        } else {
            Failures.throwIllegalState("You cannot call CachedFileLoader.loadedFromCache() before load()'ing the resource");
            return null;
        }
    }
}
