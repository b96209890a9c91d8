/*
 * Fetches through the cache and then reads the local file, returning raw UTF-8 text for String and
 * otherwise parsing it with Gson. JSON parse errors are rethrown as IOException, so callers handle
 * one failure type; load simply delegates to loadCached.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A cached file parsed from JSON into classType with createGson(); a String class gets the text.
 */
public class ResourceLoader<T> extends CachedFileLoader2<T> {
    public final Class<T> classType;

    public ResourceLoader(UrlRequest urlRequest, Class<T> classType) {
        super(urlRequest);
        this.classType = classType;
    }

    /**
     * This can be overridden to supply a configured Gson; a new instance is made for each parse.
     */
    public Gson createGson() {
        return new Gson();
    }

    public T loadCached() throws IOException {
        // The reads below use file, so the cache load must come first.
        loadWithCache();
        if (classType == String.class) {
            return classType.cast(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        // try-with-resources closes the reader even when parsing throws.
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return createGson().fromJson(reader, classType);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }

    @Override
    public T load() throws Exception {
        return loadCached();
    }
}
