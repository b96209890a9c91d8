package ioutil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers of the legacy screens.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Reads the rest of the stream as UTF-8 text; the caller closes it. */
    public static String readString(InputStream is) throws IOException {
        return new String(is.readAllBytes(), StandardCharsets.UTF_8);
    }
}
