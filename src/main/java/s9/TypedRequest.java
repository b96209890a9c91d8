/*
 * Downloads the answer into a temporary JSON file, then parses the file with Gson into the Class
 * held in type; cancel hands off to the inherited cancellation.
 */
package s9;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import f8.Request;
import unnamed.HttpDownloader;

/** Sends a request and reads its JSON answer as a T. */
public class TypedRequest<T> extends HttpDownloader<T> {
    public final Class<T> type;

    public TypedRequest(Request request, Class<T> type) {
        super(request);
        this.type = type;
    }

    @Override
    public T load() throws IOException {
        File answer = File.createTempFile("request", ".json");
        try {
            try (FileOutputStream out = new FileOutputStream(answer)) {
                downloadTo(out);
            }
            try (Reader reader = new FileReader(answer)) {
                // Gson returns null for an empty answer, so load can return null.
                return new Gson().fromJson(reader, type);
            }
        } finally {
            // Attempts removal whether parsing succeeded or threw.
            answer.delete();
        }
    }

    public final void cancel() {
        cancellation.cancel();
    }
}
