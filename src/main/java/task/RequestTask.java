package task;

import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.HttpDownloader;
import unnamed.ListProvider;

/**
 * Sends one request whose answer is not needed: it succeeds on a 2xx status, and its handle
 * cancels it.
 */
public class RequestTask extends HttpDownloader<Void> {
    public RequestTask(HttpUriRequestBase request) {
        super(request);
    }

    public final ListProvider.Cancellation getHandle() {
        return cancellation;
    }

    @Override
    public Void load() throws Exception {
        File answer = File.createTempFile("request", null);
        try (FileOutputStream out = new FileOutputStream(answer)) {
            downloadTo(out);
        } finally {
            answer.delete();
        }
        return null;
    }
}
