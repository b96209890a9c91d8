/*
 * Serves two callers through one target object. onResult treats the target as a report-publishing
 * fragment. When a result map holds at least one true value, it clears report data and restarts
 * the publish job. send treats the target as an upload backend and performs one gzip-compressed
 * JSON POST. It turns write failures and HTTP outcomes into a Response holding a status code, an
 * optional redirect URL and a wait time. Each method casts the target, so it must be the kind that
 * method expects.
 */
package unnamed;

import android.util.Log;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishViewModel;
import ch.admin.meteoswiss.crowdsourcing.reporting.SubmitReportContinuation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class SharedCallback implements ResultListener {
    /**
     * Each method casts this to a different type; the one that works depends on what the
     * constructor received.
     */
    public final Object target;

    public SharedCallback(Object obj) {
        this.target = obj;
    }

    @Override // unnamed.ResultListener
    public final void onResult(Object obj) {
        ReportPublishFragment this$0 = (ReportPublishFragment) this.target;
        Map it = (Map) obj;
        String str = ReportPublishFragment.TAG;
        it.getClass();
        if (it.isEmpty()) {
            return;
        }
        // Looks for the first entry whose value is true; if the map is empty or every value is
        // false, nothing changes. A value that is not a Boolean makes the cast fail.
        Iterator it2 = it.entrySet().iterator();
        while (true) {
            if (it2.hasNext()) {
                if (((Boolean) ((Map.Entry) it2.next()).getValue()).booleanValue()) {
                    break;
                }
            } else {
                return;
            }
        }
        ((ClearableStore) this$0.getViewModel().reportStore.liveDataToClearWhenSubmittingReport.getValue()).clear();
        ReportPublishViewModel viewModel = this$0.getViewModel();
        // A publish job that is still running is cancelled before the new one starts, so repeated
        // results leave only the latest submission running.
        CancellableJob job = viewModel.publishJob;
        if (job != null) {
            job.cancel(null);
        }
        viewModel.publishJob = CoroutineLauncher.launch(ViewModelScopes.of(viewModel), null, null, new SubmitReportContinuation(viewModel, null), 3);
    }

    public UploadBackend.Response send(UploadBackend.Request request) throws IOException {
        UploadBackend backend = (UploadBackend) this.target;
        URL url = request.url;
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 s; the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 goes back to the caller along with
        // its Location.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is added only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The body is written through a gzip stream to match the Content-Encoding header.
        // try-with-resources closes it, which writes the gzip trailer before the status is read.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            JsonRequestEncoder encoder = backend.requestEncoder;
            LogBatch body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            EncoderConfig config = encoder.config;
            JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            context.encode(body);
            // finish and flush push the buffered JSON into the gzip stream; without them, text
            // still in the writer's buffer could be left unsent.
            context.finish();
            context.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new UploadBackend.Response(500, null, 0L);
        } catch (RequestEncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new UploadBackend.Response(400, null, 0L);
        }
        // From here on, I/O errors reach the caller as IOException.
        int responseCode = connection.getResponseCode();
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // A redirect's Location header becomes the URL in the response; a missing header makes
            // the URL constructor throw MalformedURLException.
            return new UploadBackend.Response(responseCode, new URL(connection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 status comes back with no URL and zero wait.
        if (responseCode != 200) {
            return new UploadBackend.Response(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // Only the wait time from the parsed result is kept. For example, a 200 whose body
            // gives 60000 ms returns Response(200, null, 60000).
            long waitMillis = UploadResult.parse(new BufferedReader(new InputStreamReader(responseStream))).waitMillis;
            return new UploadBackend.Response(responseCode, null, waitMillis);
        }
    }
}
