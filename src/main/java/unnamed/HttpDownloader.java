package unnamed;

import android.net.SSLCertificateSocketFactory;
import android.os.Build;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLSocketFactory;

/**
 * downloadTo casts this to DownloadTarget whenever cancellation is non-null, so subclasses must
 * also be a DownloadTarget.
 */
public abstract class HttpDownloader<T> implements ListProvider<T>, ListProvider.CancelSource {
    /**
     * Shared pool with no core threads, at most two workers, idle ones ending after 10 seconds;
     * with 32 queued tasks and both workers busy, execute throws RejectedExecutionException.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 2, 10, TimeUnit.SECONDS, new ArrayBlockingQueue(32, true));
    public final ListProvider.Cancellation cancellation = new ListProvider.Cancellation();
    public HttpContext context;
    public final AbstractHttpRequest request;
    public ReadOnlyWrapper response;

    /**
     * client is built lazily, once, under the ClientHolder class lock taken in downloadTo.
     */
    public static final class ClientHolder {
        public static HttpClient client = null;
        /**
         * This value is applied as the pool's per-route connection limit, not as a retry count.
         */
        public static final int maxRetries = 3;
        public static final SSLConnectionSocketFactory sslClient = new SSLConnectionSocketFactory((SSLSocketFactory) SSLCertificateSocketFactory.getDefault(0), null, null, SSLConnectionSocketFactory.HOSTNAME_VERIFIER);
        /**
         * Gives e.g. "Android-30" on API level 30.
         */
        public static String userAgent = ("Android-" + Build.VERSION.SDK_INT);
    }

    /**
     * A response without an entity yields an empty stream rather than null.
     */
    public static InputStream getContentStream(HttpResponseProxy httpResponseProxy) throws IOException {
        ConfigStore configStore = httpResponseProxy.delegate;
        ContentSource state = configStore.getState();
        if (state == null) {
            return new EmptyInputStream();
        }
        InputStream contentStream = state.openStream();
        Header findByKey = configStore.findByKey("Content-Encoding");
        // Only a gzip encoding is unwrapped here; any other Content-Encoding is passed on
        // undecoded.
        if (findByKey != null && findByKey.getValue().equalsIgnoreCase("gzip")) {
            contentStream = new GZIPInputStream(contentStream);
        }
        try {
            Header contentType = state.getContentType();
            HeaderValue forContentType = null;
            if (contentType != null) {
                HeaderToken[] elements = contentType.getElements();
                if (elements.length > 0) {
                    HeaderToken element = elements[0];
                    String name = element.getName();
                    HeaderParam[] params = element.getParameters();
                    // Only the first Content-Type element is used, and its parameters become null
                    // when there are none.
                    forContentType = new HeaderValue(name, params.length > 0 ? params : null);
                }
            }
            // Without a content type the fallback's charset applies
            Charset charset = (forContentType == null ? HeaderValue.FALLBACK : forContentType).charset;
            // A UTF-8 or absent charset returns the bytes as received; any other charset goes
            // through an InputStreamReader with that charset.
            if (charset == null || charset.equals(Charset.forName("UTF-8"))) {
                return contentStream;
            }
            return new ReaderInputStream(new InputStreamReader(contentStream, charset));
        } catch (UnsupportedCharsetException e) {
            // If the charset can't be resolved, the stream is returned without charset handling.
            e.printStackTrace();
            return contentStream;
        }
    }

    // Aborts the request and releases the response; work is moved off the main thread
    public final void closeResponse(AbortableRequest abortableRequest, HttpResponseProxy httpResponseProxy) {
        final AbortableRequest abortableRequest2 = abortableRequest;
        final HttpResponseProxy httpResponseProxy2 = httpResponseProxy;
        // On the main thread this call re-enters itself on the pool, where the Looper check fails
        // and the close runs.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    HttpDownloader.this.closeResponse(abortableRequest2, httpResponseProxy2);
                }
            });
            return;
        }
        try {
            abortableRequest.abort();
            if (httpResponseProxy != null) {
                httpResponseProxy.close();
                // After the proxy closes, the content source is closed too; IOExceptions from
                // either step are ignored.
                ColorBits.closeQuietly(httpResponseProxy.delegate.getState());
            }
        } catch (IOException e) {
        }
    }

    @Override
    public final ListProvider.Cancellation getCancellation() {
        return this.cancellation;
    }

    public HttpDownloader(AbstractHttpRequest abstractHttpRequest) {
        this.request = abstractHttpRequest;
    }

    /**
     * A 2xx body is copied into the stream, which stays open; other statuses throw
     * HttpStatusException, and cancellation surfaces as CancelException.
     */
    public final void downloadTo(FileOutputStream fileOutputStream) throws IOException, CancelException {
        byte[] bArr;
        ListProvider.Cancellation cancellation2 = this.cancellation;
        if (cancellation2 != null) {
            if (cancellation2.cancelled) {
                throw new CancelException();
            }
            ListProvider.Cancellation cancellation3 = this.cancellation;
            DownloadTarget<T> target = (DownloadTarget) this;
            CancelRequestAction requestAction = new CancelRequestAction(target);
            // The cancel action is swapped under the Cancellation's own lock; until a response
            // exists it is bound to the request.
            synchronized (cancellation3) {
                cancellation3.cancelAction = requestAction;
            }
        }
        // Defaults are added only when the caller hasn't set these headers.
        if (this.request.findByKey("Accept-Encoding") == null) {
            this.request.setValue("Accept-Encoding", "gzip");
        }
        if (this.request.findByKey("Accept-Language") == null) {
            this.request.setValue("Accept-Language", Locale.getDefault().getLanguage());
        }
        AttributeHashMap attributeHashMap = new AttributeHashMap();
        attributeHashMap.put(new Integer(12345), "http.connection.timeout");
        Integer num = new Integer(12345);
        attributeHashMap.put(num, "http.socket.timeout");
        // This replaces any params already set on the request, with both timeouts at 12345, the
        // same value given last to HttpRequestConfig.
        this.request.params = attributeHashMap;
        HttpClient httpClient = ClientHolder.client;
        synchronized (ClientHolder.class) {
            if (ClientHolder.client == null) {
                HashMap map = new HashMap<>();
                PlainSocketFactory plainFactory = PlainSocketFactory.INSTANCE;
                ArgChecks.requireNotEmpty("http", "ID");
                Locale locale = Locale.US;
                // Locale.US keeps the scheme keys from depending on the device locale.
                map.put("http".toLowerCase(locale), plainFactory);
                SSLConnectionSocketFactory sslFactory = ClientHolder.sslClient;
                ArgChecks.requireNotEmpty("https", "ID");
                ArgChecks.requireNotNull(sslFactory, "Item");
                map.put("https".toLowerCase(locale), sslFactory);
                SchemeRegistry schemeRegistry = new SchemeRegistry<>(map);
                ConnectionPoolManager connectionPoolManager = new ConnectionPoolManager(schemeRegistry, 30L, TimeUnit.SECONDS);
                connectionPoolManager.setMaxPerRoute(ClientHolder.maxRetries);
                HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
                httpClientBuilder.connectionStateEnabled = true;
                httpClientBuilder.connectionManager = connectionPoolManager;
                httpClientBuilder.automaticRetries = true;
                httpClientBuilder.contentCompression = true;
                httpClientBuilder.authCaching = true;
                httpClientBuilder.redirectStrategy = new HttpRedirectUtils();
                httpClientBuilder.userAgent = ClientHolder.userAgent;
                ClientHolder.client = httpClientBuilder.build();
            }
            // The unlocked read above is always overwritten here, so the built client is always
            // used.
            httpClient = ClientHolder.client;
        }
        HttpResponseProxy httpResponseProxy;
        try {
            AbstractHttpRequest abstractHttpRequest = this.request;
            // The context and its request config are created on the first call only and reused by
            // later calls on this downloader.
            if (this.context == null) {
                HttpContext httpContext = new HttpContext();
                this.context = httpContext;
                HttpRequestConfig httpRequestConfig = new HttpRequestConfig(false, null, null, true, null, true, true, false, 50, true, Integer.MAX_VALUE, 12345, 12345);
                this.context.setAttribute((Object) httpRequestConfig, "http.request-config");
            }
            httpResponseProxy = httpClient.execute(abstractHttpRequest, this.context);
        } catch (IOException e4) {
            ListProvider.Cancellation cancellation8 = this.cancellation;
            // A network failure that happens after cancellation is reported as CancelException,
            // not as the IOException.
            if (cancellation8 != null && cancellation8.cancelled) {
                throw new CancelException();
            }
            throw e4;
        }
        this.response = new ReadOnlyWrapper(httpResponseProxy);
        StatusLine channel = httpResponseProxy.delegate.getChannel();
        int i = channel.statusCode;
        InputStream contentStream2 = null;
        if (200 <= i && i <= 299) {
            ListProvider.Cancellation cancellation4 = this.cancellation;
            if (cancellation4 != null) {
                DownloadTarget<T> target = (DownloadTarget) this;
                CancelResponseAction responseAction = new CancelResponseAction(target, httpResponseProxy);
                // From here on a cancel acts on the response rather than the request.
                synchronized (cancellation4) {
                    cancellation4.cancelAction = responseAction;
                }
            }
            InputStream contentStream = getContentStream(httpResponseProxy);
            ContentSource state = httpResponseProxy.delegate.getState();
            if (state != null) {
                // The content length is read but its value is not used.
                state.getContentLength();
            }
            try {
                byte[] bArr2 = new byte[4096];
                while (true) {
                    int read = contentStream.read(bArr2);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr2, 0, read);
                    ListProvider.Cancellation cancellation5 = this.cancellation;
                    // Cancellation is checked after each chunk is written, so the file can end
                    // with up to one extra 4096-byte chunk.
                    if (cancellation5 != null && cancellation5.cancelled) {
                        closeResponse(this.request, httpResponseProxy);
                        // The catch below turns this into CancelException only when the request's
                        // cancelled flag is set.
                        throw new IOException();
                    }
                }
                fileOutputStream.flush();
                return;
            } catch (IOException e2) {
                if (this.request.cancelled.get()) {
                    throw new CancelException(e2);
                }
                throw e2;
            } finally {
                // On success and failure alike, the cancel action is cleared and the content
                // source closed.
                ListProvider.Cancellation cancellation7 = this.cancellation;
                if (cancellation7 != null) {
                    synchronized (cancellation7) {
                        cancellation7.cancelAction = null;
                    }
                }
                try {
                    ColorBits.closeQuietly(state);
                } catch (IOException e3) {
                }
            }
        } else {
            // Non-2xx: read the error body and report it with the status code
            try {
                contentStream2 = getContentStream(httpResponseProxy);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bArr3 = new byte[4096];
                while (true) {
                    // The whole error body is held in memory before it is thrown with the status
                    // code.
                    int read2 = contentStream2.read(bArr3, 0, 4096);
                    if (read2 != -1) {
                        byteArrayOutputStream.write(bArr3, 0, read2);
                    } else {
                        byteArrayOutputStream.flush();
                        bArr = byteArrayOutputStream.toByteArray();
                        break;
                    }
                }
            } catch (Throwable th2) {
                // The stream is still null when getContentStream itself threw.
                if (contentStream2 != null) {
                    contentStream2.close();
                }
                throw th2;
            }
            contentStream2.close();
            throw new HttpStatusException(i, bArr);
        }
    }
}
