/*
 * Streaming JSON reader contract built on the Sentry-vendored Gson token type. It combines
 * token-level calls such as peek, beginObject and skipValue with typed readers for numbers,
 * strings, dates, time zones, lists and maps.
 */
package unnamed;

import io.sentry.ILogger;
import io.sentry.vendor.gson.stream.JsonToken;

import java.io.Closeable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public interface JsonStreamReader extends Closeable {
    String nextString();

    String nextName();

    void beginObject();

    /**
     * Readers that take an ILogger receive it on each call, and nextOrNull, nextMap and
     * nextListOrNull also take a JsonDeserializer.
     */
    Date nextDateOrNull(ILogger iLogger);

    <T> T nextOrNull(ILogger iLogger, JsonDeserializer<T> deserializer);

    void endObject();

    Boolean nextBooleanOrNull();

    Integer nextIntegerOrNull();

    void nextMapValue(ILogger iLogger, AbstractMap abstractMap, String str);

    Long nextLongOrNull();

    Float nextFloatOrNull();

    Object nextUntyped();

    void beginArray();

    TimeZone nextTimeZoneOrNull(ILogger iLogger);

    HashMap nextMap(ILogger iLogger, JsonDeserializer deserializer);

    String nextStringOrNull();

    boolean hasNext();

    void setLenient(boolean lenient);

    void endArray();

    void skipValue();

    double nextDouble();

    float nextFloat();

    int nextInt();

    long nextLong();

    JsonToken peek();

    ArrayList nextListOrNull(ILogger iLogger, JsonDeserializer deserializer);

    Double nextDoubleOrNull();
}
