/*
 * Groups static helpers that do not depend on each other: decoding buffered content to a string,
 * encoding a character range into a sink, following HTTP redirects, clamping a paint's alpha, and
 * filling a sink's writable segment in place. The redirect pair is the main path.
 * isRedirectRequested decides from the status code, the method and the location header whether to
 * follow. createRedirectRequest then turns the location into an absolute URI, records it in the
 * context's redirect-locations attribute to catch cycles, and builds the next request. Apart from
 * the SAFE_METHODS table and that context attribute, the methods share no state.
 */
package unnamed;

import android.text.TextPaint;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.HashSet;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class HttpRedirectUtils {

    public static final HttpRedirectUtils INSTANCE = new HttpRedirectUtils();

    /**
     * Methods that 301, 302 and 307 responses may redirect; the 302 branch of isRedirectRequested
     * reads exactly two entries by index, so it depends on this array's length.
     */
    public static final String [] SAFE_METHODS = new String[] {
        "GET",
        "HEAD"
    };

    /**
     * Reads the whole content into a string using only the decoder's charset. UTF-8 goes through
     * BufferUtils.readUtf8; any other charset reads all bytes and builds a String with that
     * charset.
     */
    public static final String toStringWithDecoder(
        CharsetDecoder decoder,
        BufferedContent content
     ) {
        try {
            // The getClass() calls act as null checks, throwing NullPointerException for a null
            // argument before any reading starts.
            decoder.getClass();
            content.getClass();


            long size = content.getMetadata().size;
            // The builder is presized from the metadata size, capped at Integer.MAX_VALUE so the
            // int cast cannot wrap; e.g. a size of 3,000,000,000 becomes 2147483647 instead of a
            // negative number.
            StringBuilder result = new StringBuilder((int) Math.min(2147483647, size));

            Charset charset = decoder.charset();
            charset.getClass();

            if (charset.equals(CharsetConstants.UTF_8)) {
                result.append(BufferUtils.readUtf8(content));
            } else {
                long length2 = content.getMetadata().size;

                int size2 = Constants2.DEFAULT_SIZE;

                byte[] bytes = ByteReader.readBytes(content, -1);

                Charset charsetVal = decoder.charset();
                charsetVal.getClass();

                result.append(new String(bytes, charsetVal));
            }

            return result.toString();
        } catch (Throwable undeclared) {
            // Any throwable, checked ones included, leaves unchanged through rethrow, so callers
            // see the original exception even though none is declared.
            throw rethrow(undeclared);
        }
    }

    /**
     * Encodes the characters from startIndex up to endIndex in chunks through Encodings.encode and
     * writes each chunk's bytes to the sink, looping until startIndex reaches endIndex.
     */
    public static final void writeEncoded(
            CharsetEncoder encoder,
            BufferSink sink,
            CharSequence source,
            int startIndex,
            int endIndex
    ) {
        encoder.getClass();

        sink.getClass();


        source.getClass();

        // An empty or inverted range, startIndex >= endIndex, writes nothing.
        if (startIndex < endIndex) {
            do {
                byte[] barr = Encodings.encode(encoder, source, startIndex, endIndex);
                sink.write(barr, 0, barr.length);
                int constrainedCount = barr.length;
                if (constrainedCount < 0) {
                    Logger2.error("Check failed.");
                    return;
                }
                startIndex += constrainedCount;
            } while (startIndex < endIndex);
        }
    }

    /**
     * Creates a new request corresponding to the redirect
     * location received from the server in response to the earlier request.
     *
     * @throws HttpMessageException in case of an invalid or missing location URI
     * @param request current request
     * @param response response received from the server
     * @param context context for request execution
     * @return new HTTP request that should be executed next
     */
    public static AbstractHttpRequest createRedirectRequest(
            ClientRequest request,
            HttpResponseProxy response,
            HttpClientContext context
    ) throws HttpMessageException {
        // Later attribute and config lookups go through this adapted context, while a newly
        // created redirect-locations object is stored on the context that was passed in.
        HttpClientContext context2 = HttpClientContext.adapt(context);

        ConfigStore delegate = response.delegate;

        Header locationHeader = delegate.findByKey("location");
        // A redirect without a location cannot be followed; the status line goes into the message
        // to identify the response.
        if (locationHeader == null) {
            throw new HttpMessageException("Received redirect response " + delegate.getChannel()
                    + " but no location header");
        }

        String location;

        location = locationHeader.getValue();

        Log.isLoggable("HttpClient", 3);

        HttpRequestConfig config = context2.getRequestConfig();

        URI uri;

        try {
            // Normalizes the location, lower-cases the host and turns an empty path into "/",
            // clearing the encoded parts tied to each changed field before the URI is rebuilt;
            // e.g. host "Example.COM" with an empty path ends with host "example.com" and path
            // "/".
            UriBuilder uriBuilder = new UriBuilder(new URI(location).normalize());
            String host = uriBuilder.host;
            if (host != null) {
                uriBuilder.host = host.toLowerCase(Locale.ENGLISH);
                uriBuilder.encodedSchemeSpecificPart = null;
                uriBuilder.encodedAuthority = null;
            }
            if (TextChecks.isEmpty(uriBuilder.path)) {
                uriBuilder.path = "/";
                uriBuilder.encodedSchemeSpecificPart = null;
                uriBuilder.encodedPath = null;
            }
            uri = new URI(uriBuilder.buildString());
        } catch (URISyntaxException ex) {
            throw new HttpMessageException("Invalid redirect URI: " + location, (Throwable) ex);
        }

        try {
            // A relative location is rejected unless the request config allows it. Otherwise it is
            // resolved against the original request URI, made absolute with the target host stored
            // in the context.
            if (!uri.isAbsolute()) {
                if (!config.relativeRedirectsAllowed) {
                    throw new HttpMessageException("Relative redirect location '" + uri + "' not allowed");
                }
                // Adjust location URI
                HttpHost target = (HttpHost) context2.getAttribute(HttpHost.class, "http.target_host");

                Checks.checkNotNull(target, "Target host");

                URI requestURI = new URI(request.getRequestLine().uri);
                URI absoluteRequestURI = UriUtils.rewriteUri(requestURI, target, false);

                uri = UriUtils.resolve(absoluteRequestURI, uri);
            }
        } catch (URISyntaxException ex) {
            throw new HttpMessageException(ex.getMessage(), (Throwable) ex);
        }
        // The redirect-locations attribute lives on the context across the hops of one execution,
        // so each URI followed stays recorded; unique feeds the cycle check below and all receives
        // the URI as well.
        RedirectLocations redirectLocations =
                (RedirectLocations) context2.context.getAttribute("http.protocol.redirect-locations");
        if (redirectLocations == null) {
            redirectLocations = new RedirectLocations();
            context.setAttribute(redirectLocations, "http.protocol.redirect-locations");
        }

        HashSet uniqueLocations = redirectLocations.unique;
        // With circular redirects disallowed, a URI already seen throws RedirectCycleException.
        // When they are allowed, the URI is added again and the redirect goes ahead.
        if (!config.circularRedirectsAllowed &&
            uniqueLocations.contains(uri)) {
            throw new RedirectCycleException("Circular redirect to '" + uri + "'");
        }
        uniqueLocations.add(uri);
        redirectLocations.all.add(uri);

        // HEAD and GET keep their own request type. Any other method becomes a plain UrlRequest to
        // the new URI, unless the status is 307, which replays the original method, protocol
        // version, headers, entity and config.
        String method = request.getRequestLine().method;

        if (method.equalsIgnoreCase("HEAD")) {
            // A HEAD request is redirected as a HEAD request
            HttpHeadRequest clientRequest = new HttpHeadRequest();
            clientRequest.uri = uri;
            return clientRequest;
        } else if (method.equalsIgnoreCase("GET")) {
            return new UrlRequest(uri);
        } else {
            int statusCode;
            StatusLine statusLine;
            statusLine = delegate.getChannel();

            statusCode = statusLine.statusCode;

            if (statusCode == 307) {
                // Copy the original request to the new location
                String methodName = request.getRequestLine().method;
                ProtocolVersion protocolVersion = request.getRequestLine().protocolVersion;

                // Headers are copied into a fresh list, so the new request does not share the
                // original request's header group.
                HeaderList headerList = new HeaderList();
                headerList.headers.clear();
                Header[] requestHeaders = ((HeaderList) request.headerGroup).getAllHeaders();
                headerList.headers.clear();
                if (requestHeaders != null) {
                    for (int i = 0; i < requestHeaders.length; i++) {
                        headerList.headers.add(requestHeaders[i]);
                    }
                }

                // Only entity-enclosing requests carry a body; without one, a body-less request
                // with the same method name is built.
                ContentSource entity = null;
                if (request instanceof EntityEnclosingRequest) {
                    entity = ((EntityEnclosingRequest) request).getEntity();
                }

                HttpRequestConfig config2 = null;
                if (request instanceof ConfigurableRequest) {
                    config2 = ((ConfigurableRequest) request).getRequestConfig();
                }

                if (uri == null) {
                    uri = URI.create("/");
                }

                AbstractHttpRequest m;

                if (entity == null) {
                    m = new HttpGenericRequest(methodName);
                } else {
                    m = new HttpRequestMethod(methodName);
                    ((HttpRequestMethod) m).entity = entity;
                }

                m.protocolVersion = protocolVersion;
                m.uri = uri;
                m.setHeaders(headerList.getAllHeaders());
                m.config = config2;

                return m;
            }
            return new UrlRequest(uri);
        }
    }

    /**
     * Determines if a request should be redirected to a new location
     * given the response from the target server.
     *
     * @param request current request
     * @param response response received from the target server
     * @return {@code true} if the request should be redirected, {@code false}
     * otherwise
     */
    public static boolean isRedirectRequested(ClientRequest request, HttpResponseProxy response) {
        ArgumentChecks.checkNotNull(response, "HTTP response");
        ConfigStore delegate = response.delegate;
        int statusCode;
        StatusLine statusLine = delegate.getChannel();
        statusCode = statusLine.statusCode;
        String method = request.getRequestLine().method;
        Header locationHeader;

        locationHeader = delegate.findByKey("location");

        // 302 follows only GET or HEAD, and only when a location header exists. 303 follows any
        // method, even with no header. 301 and 307 follow GET and HEAD without looking at the
        // header. Every other code, 308 included, does not redirect; e.g. a POST answered with 302
        // gives false, with 303 true.
        switch (statusCode) {
            case 302:
                for (int i = 0; i < 2; i++) {
                    String key = HttpRedirectUtils.SAFE_METHODS[i];
                    if (key.equalsIgnoreCase(method)) {
                        return locationHeader != null;
                    }
                }
                return false;
            case 303:
                return true;
            case 301:
            case 307:
                for (String m : SAFE_METHODS) {
                    if (m.equalsIgnoreCase(method)) {
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Clamps value into 0..1 and sets the paint alpha to that fraction of 255, rounded; NaN leaves
     * the paint as it was. E.g. 0.5 gives Math.round(127.5) = 128, -2 gives 0 and 1.7 gives 255.
     */
    public static final void setTextAlpha(TextPaint paint, float value) {
        float f;
        if (!Float.isNaN(value)) {
            if (value < 0.0f) {
                value = 0.0f;
            }
            if (value <= 1.0f) {
                f = value;
            } else {
                f = 1.0f;
            }

            paint.setAlpha(Math.round(f * 255));
        }
    }

    /**
     * Lets writer fill the sink buffer's tail segment directly through a ByteBuffer view, commits
     * the bytes it wrote, then emits the sink as a suspending call.
     */
    public static Object writeBytes(
            BufferedSink sink,
            Function1 writer,
            Continuation uContinuation
    ) {
        int size;
        BufferSink buffer = sink.getBuffer();
        buffer.prepareWrite();
        Segment segment = buffer.writableSegment(1);
        byte[] array = segment.data;
        int limit = segment.limit;
        // The view starts at the segment's current limit and spans its free space, so the number
        // of bytes written equals the buffer's position after the call minus that limit.
        Buffer buffer2 = ByteBuffer.wrap(array, limit, array.length - limit);
        buffer2.getClass();


        writer.invoke(buffer2);
        size = buffer2.position() - limit;

        // One byte, the common case, is committed without the range check. Any other count must
        // lie in 0..capacity, or IllegalStateException is thrown before the buffer changes.
        if (size == 1) {
            segment.limit += size;
            buffer.size += size;
        } else {
            if (size < 0 || size > segment.capacity()) {
                StringBuilder sb = new StringBuilder("Invalid number of bytes written: ").append(size).append(". Should be in 0..");
                sb.append(segment.capacity());
                throw new IllegalStateException(sb.toString().toString());
            }
            // A positive count advances both the segment limit and the buffer size. Zero commits
            // nothing, and a segment left empty is handed back through recycleEmpty.
            if (size != 0) {
                segment.limit += size;
                buffer.size += size;
            } else if (SegmentUtils.isEmpty(segment)) {
                buffer.recycleEmpty();
            }
        }
        Object obj = sink.emitSuspending(uContinuation);
        // Passes COROUTINE_SUSPENDED up when emitting suspends, so the caller suspends too;
        // otherwise it returns Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause. The method does
     * not return normally; the RuntimeException return type only lets callers write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
