/*
 * Runs one HTTP request through a lazily built, process-wide Apache client and writes a successful
 * body to a file; any other status becomes an HttpStatusException carrying the body bytes. The
 * shared cancellation object holds the cancelled flag and the current cancel action. That action
 * starts as the request's cancel, becomes closeResponse once a response arrives, and is set to
 * null when copying ends. getContentStream undoes gzip and transcodes the body to UTF-8 before
 * copying. closeResponse moves to the static executor when it is called on the main thread.
 */
package unnamed;

import android.net.SSLCertificateSocketFactory;
import android.os.Build;
import android.os.Looper;

import org.apache.commons.io.input.ReaderInputStream;
import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.impl.DefaultRedirectStrategy;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.classic.HttpClientBuilder;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.client5.http.protocol.HttpClientContext;
import org.apache.hc.client5.http.ssl.HttpsSupport;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.protocol.BasicHttpContext;
import org.apache.hc.core5.http.protocol.HttpContext;
import org.apache.hc.core5.util.TimeValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLSocketFactory;

/**
 * Downloads a request's body on Apache HttpClient; a cancel aborts the request, or closes the
 * response once there is one.
 */
public abstract class HttpDownloader<T> implements ListProvider<T>, ListProvider.CancelSource {
    /**
     * Core size 0 with a bounded queue means that one thread works through up to 32 queued tasks.
     * A second thread starts only when the queue is full, and a task arriving after that is
     * rejected with RejectedExecutionException. Idle threads end after 10 seconds.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 2, 10, TimeUnit.SECONDS, new ArrayBlockingQueue(32, true));
    /**
     * Its monitor guards cancelAction; every read or write of that field below happens inside
     * synchronized on it.
     */
    public final ListProvider.Cancellation cancellation = new ListProvider.Cancellation();
    /**
     * Created on the first download and reused by later calls on the same downloader, together
     * with the request config stored in it.
     */
    public HttpContext context;
    public final HttpUriRequestBase request;
    /**
     * Set as soon as execute returns, before the status code is checked.
     */
    public ClassicHttpResponse response;

    /**
     * client is built at most once, under the lock on ClientHolder.class, and then shared by every
     * downloader.
     */
    public static final class ClientHolder {
        public static CloseableHttpClient client = null;
        /**
         * Used as the per-route connection limit of the pool, so at most 3 connections go to one
         * route.
         */
        public static final int maxRetries = 3;
        /**
         * Wraps the platform default SSL socket factory with HttpClient's default hostname
         * verifier; no explicit protocol or cipher-suite lists are given.
         */
        public static final SSLConnectionSocketFactory sslClient = new SSLConnectionSocketFactory((SSLSocketFactory) SSLCertificateSocketFactory.getDefault(0), null, null, HttpsSupport.getDefaultHostnameVerifier());
        /**
         * For example, "Android-33" on API level 33.
         */
        public static String userAgent = ("Android-" + Build.VERSION.SDK_INT);
    }

    /**
     * The body is returned unread, so the caller must close or drain it.
     */
    public static InputStream getContentStream(ClassicHttpResponse httpResponseProxy) throws IOException {
        HttpEntity state = httpResponseProxy.getEntity();
        if (state == null) {
            // A response without an entity yields an empty stream, so a 2xx writes nothing and an
            // error carries zero bytes.
            return new ByteArrayInputStream(new byte[0]);
        }
        InputStream contentStream = state.getContent();
        Header findByKey = httpResponseProxy.getFirstHeader("Content-Encoding");
        // The Content-Encoding match ignores case, so "GZIP" is unwrapped too.
        if (findByKey != null && findByKey.getValue().equalsIgnoreCase("gzip")) {
            contentStream = new GZIPInputStream(contentStream);
        }
        try {
            // Only the first Content-Type element is used; without a content type the default
            // text type's charset applies
            Charset charset = (state.getContentType() == null ? ContentType.DEFAULT_TEXT : ContentType.parse(state.getContentType())).getCharset();
            // A null or UTF-8 charset returns the bytes untouched.
            if (charset == null || charset.equals(Charset.forName("UTF-8"))) {
                return contentStream;
            }
            // Decodes with the declared charset and re-encodes as UTF-8. For example, the
            // ISO-8859-1 byte 0xE9 comes out as the two bytes 0xC3 0xA9.
            return new ReaderInputStream(new InputStreamReader(contentStream, charset), StandardCharsets.UTF_8);
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
            return contentStream;
        }
    }

    // Aborts the request and releases the response; work is moved off the main thread
    public final void closeResponse(HttpUriRequestBase abortableRequest, CloseableHttpResponse httpResponseProxy) {
        final HttpUriRequestBase abortableRequest2 = abortableRequest;
        final CloseableHttpResponse httpResponseProxy2 = httpResponseProxy;
        // On the main thread the call re-posts itself and returns at once. On the executor thread
        // myLooper() is not the main looper, so the re-run goes on to the cancel and close below.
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
            // The request is cancelled first, then any response is closed and its entity drained.
            // An IOException from close is swallowed, so a cancel never throws.
            abortableRequest.cancel();
            if (httpResponseProxy != null) {
                httpResponseProxy.close();
                EntityUtils.consumeQuietly(httpResponseProxy.getEntity());
            }
        } catch (IOException e) {
        }
    }

    @Override
    public final ListProvider.Cancellation getCancellation() {
        return this.cancellation;
    }

    /**
     * The same request object stays fixed for the downloader's life and is the target of every
     * cancel action.
     */
    public HttpDownloader(HttpUriRequestBase abstractHttpRequest) {
        this.request = abstractHttpRequest;
    }

    /**
     * The caller owns fileOutputStream: it is flushed on success but never closed here. An already
     * cancelled download throws CancelException before any network work.
     */
    public final void downloadTo(FileOutputStream fileOutputStream) throws IOException, CancelException {
        byte[] bArr;
        ListProvider.Cancellation cancellation2 = this.cancellation;
        if (cancellation2 != null) {
            if (cancellation2.cancelled) {
                throw new CancelException();
            }
            ListProvider.Cancellation cancellation3 = this.cancellation;
            // Before a response exists, cancelling means aborting the request.
            Runnable requestAction = this.request::cancel;
            synchronized (cancellation3) {
                cancellation3.cancelAction = requestAction;
            }
        }
        // Both headers are only added when absent, so headers set by the caller take precedence.
        // Accept-Language is only the language code, for example "de" for the locale de_CH.
        if (this.request.getFirstHeader("Accept-Encoding") == null) {
            this.request.setHeader("Accept-Encoding", "gzip");
        }
        if (this.request.getFirstHeader("Accept-Language") == null) {
            this.request.setHeader("Accept-Language", Locale.getDefault().getLanguage());
        }
        // Both timeouts are 12345 ms, set through the request config below.
        CloseableHttpClient httpClient = ClientHolder.client;
        // The check under the lock makes sure only one client is built. Whatever was read before
        // the lock is replaced by the value read inside it.
        synchronized (ClientHolder.class) {
            if (ClientHolder.client == null) {
                // Pooled connections are kept for at most 30 seconds.
                PoolingHttpClientConnectionManager connectionPoolManager = PoolingHttpClientConnectionManagerBuilder.create()
                        .setSSLSocketFactory(ClientHolder.sslClient)
                        .setConnectionTimeToLive(TimeValue.ofSeconds(30L))
                        .setMaxConnPerRoute(ClientHolder.maxRetries)
                        .build();
                ClientHolder.client = HttpClientBuilder.create()
                        .setConnectionManager(connectionPoolManager)
                        .setRedirectStrategy(DefaultRedirectStrategy.INSTANCE)
                        .setUserAgent(ClientHolder.userAgent)
                        .build();
            }
            httpClient = ClientHolder.client;
        }
        CloseableHttpResponse httpResponseProxy;
        try {
            HttpUriRequestBase abstractHttpRequest = this.request;
            // The timeout config is set only when the context is first created; later calls keep
            // whatever the context already holds.
            if (this.context == null) {
                HttpContext httpContext = new BasicHttpContext();
                this.context = httpContext;
                RequestConfig httpRequestConfig = RequestConfig.custom().setConnectTimeout(12345, TimeUnit.MILLISECONDS).setResponseTimeout(12345, TimeUnit.MILLISECONDS).build();
                this.context.setAttribute(HttpClientContext.REQUEST_CONFIG, httpRequestConfig);
            }
            httpResponseProxy = httpClient.execute(abstractHttpRequest, this.context);
        } catch (IOException e4) {
            ListProvider.Cancellation cancellation8 = this.cancellation;
            if (cancellation8 != null && cancellation8.cancelled) {
                throw new CancelException();
            }
            throw e4;
        }
        this.response = httpResponseProxy;
        int i = httpResponseProxy.getCode();
        InputStream contentStream2 = null;
        // Only 200 to 299 count as success. A 204 with no entity takes this branch and just
        // flushes.
        if (200 <= i && i <= 299) {
            ListProvider.Cancellation cancellation4 = this.cancellation;
            if (cancellation4 != null) {
                final CloseableHttpResponse cancelResponse = httpResponseProxy;
                // Once a response exists, a cancel also closes it through closeResponse, which
                // ends the copy loop below.
                Runnable responseAction = () -> closeResponse(this.request, cancelResponse);
                synchronized (cancellation4) {
                    cancellation4.cancelAction = responseAction;
                }
            }
            HttpEntity state = httpResponseProxy.getEntity();
            if (state != null) {
                state.getContentLength();
            }
            try {
                InputStream contentStream = getContentStream(httpResponseProxy);
                // Copies in chunks of at most 4096 bytes, checking for a cancel after each write.
                byte[] bArr2 = new byte[4096];
                while (true) {
                    int read = contentStream.read(bArr2);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr2, 0, read);
                    ListProvider.Cancellation cancellation5 = this.cancellation;
                    if (cancellation5 != null && cancellation5.cancelled) {
                        // closeResponse cancels the request, so the catch below sees isAborted and
                        // reports CancelException instead of this bare IOException.
                        closeResponse(this.request, httpResponseProxy);
                        throw new IOException();
                    }
                }
                fileOutputStream.flush();
                return;
            } catch (IOException e2) {
                // The request's aborted state is what separates a cancel from a real read error.
                if (this.request.isAborted()) {
                    throw new CancelException(e2);
                }
                throw e2;
            } finally {
                // Runs on success and on failure. Clearing cancelAction makes a later cancel leave
                // the finished download alone, and draining the entity lets the pool reuse the
                // connection.
                ListProvider.Cancellation cancellation7 = this.cancellation;
                if (cancellation7 != null) {
                    synchronized (cancellation7) {
                        cancellation7.cancelAction = null;
                    }
                }
                EntityUtils.consumeQuietly(state);
            }
        } else {
            // Non-2xx: read the error body and report it with the status code
            try {
                // The whole error body is buffered. For example, a 404 with a 512-byte body ends
                // as HttpStatusException(404, 512 bytes).
                contentStream2 = getContentStream(httpResponseProxy);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bArr3 = new byte[4096];
                while (true) {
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
                // The stream is closed on the failing path here and on the normal path before the
                // throw.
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
