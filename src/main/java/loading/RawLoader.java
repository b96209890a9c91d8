/*
 * Streams the response into a temporary file through HttpDownloader, reads the whole file into
 * memory and exposes it through getContent. load itself returns null, so callers read the bytes,
 * not the result.
 */
package loading;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import observable.Observable;
import unnamed.HttpDownloader;
import unnamed.UrlRequest;

/** Downloads a URL's bytes as they are (getContent); its result, a T, carries nothing more. */
public class RawLoader<T> extends HttpDownloader<T> implements Observable<T> {
    /**
     * Null until a load has read the file.
     */
    private byte[] content;

    public RawLoader(UrlRequest request) {
        super(request);
    }

    @Override
    public T load() throws IOException {
        File file = File.createTempFile("raw", null);
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                downloadTo(out);
            }
            content = Files.readAllBytes(file.toPath());
            return null;
        } finally {
            // Attempts removal on success and failure alike.
            file.delete();
        }
    }

    public final byte[] getContent() {
        return content;
    }
}
