package unnamed;

import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the request's body into file. The body goes to a temporary file first, so a failed
 * download leaves the file as it was.
 */
public class FileLoader<T> extends HttpDownloader<T> {
    public File file;

    public FileLoader(HttpUriRequestBase request, File file) {
        super(request);
        this.file = file;
    }

    public T loadWithCache() throws IOException {
        File temp = new File(file.getPath() + ".part");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            downloadTo(out);
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("Could not move the download to " + file);
        }
        return null;
    }

    @Override
    public T load() throws Exception {
        return loadWithCache();
    }
}
