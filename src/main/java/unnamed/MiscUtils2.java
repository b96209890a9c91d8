/*
 * Unrelated static helpers: packing two floats into one long, climbing from a lookahead delegate
 * to a root node, a null-settings check, reading a file into memory, and forwarding a proto write.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MiscUtils2 {

    public static final long packFloats(float high, float low) {
        int hi = Float.floatToRawIntBits(high);
        // The mask stops sign extension. The raw bits of -0.0f are 0x80000000, and widened without
        // the mask they would set every bit of the upper 32 and overwrite high.
        return (long)hi << 32 | (long)Float.floatToRawIntBits(low) & 4294967295L;
    }

    public static final LookaheadDelegate findRootNode(LookaheadDelegate lookahead) {
        androidx.compose.ui.node.e root = lookahead.coordinator.r;
        // Moves to the parent's l while that is non-null, so the walk stops at the first node
        // whose parent is missing or has no l.
        while (true) {
            androidx.compose.ui.node.e parent = root.J();
            if ((parent != null ? parent.l : null) == null) {
                break;
            }
            androidx.compose.ui.node.e current = root.J();
            androidx.compose.ui.node.e other = current != null ? current.l : null;
            other.getClass();
            androidx.compose.ui.node.e next = root.J();
            next.getClass();
            root = next.l;
            root.getClass();
        }
        LookaheadDelegate d = root.I.d.v1();
        d.getClass();
        return d;
    }

    public static final boolean hasNoValue(RequestConfig config) {
        config.getClass();
        return config.getSettings() == null;
    }

    public static byte[] readAllBytes(File file) throws IOException {
        // The stream is closed on both the normal path and the failing path. Reading stops when
        // the buffer is full or the stream ends.
        InputStream input = new FileInputStream(file);
        int remaining = (int)file.length();
        byte[] buffer = new byte[remaining];
        int offset = 0;
        while (offset < remaining) {
            int read;
            try {
                read = input.read(buffer, offset, remaining - offset);
            } catch (Throwable e) {
                input.close();
                throw e;
            }
            if (read == -1) {
                break;
            }
            offset += read;
        }
        input.close();
        return buffer;
    }

    public static void delegateWrite(ProtoWriter writer, JsonWriter2 value) throws IOException {
        ProtoSchemas.w.getClass();
        ProtoEncoder.d(writer, value);
    }
}
