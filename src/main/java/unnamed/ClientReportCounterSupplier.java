/*
 * Groups static throw helpers with a supplier that builds counters for client reports. b creates
 * one AtomicLong, starting at zero, for every pairing of a DiscardReason with an nk1 category,
 * keyed by ClientReportKey. It wraps the map read-only, so the key set stays fixed while each
 * counter can still be changed concurrently.
 */
package unnamed;

import io.sentry.clientreport.ClientReportKey;
import io.sentry.clientreport.DiscardReason;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ClientReportCounterSupplier implements io.sentry.util.i.a {
    public static void throwInvalidArgument(int value, int suffix, String prefix) {
        // The suffix is appended as a char, not a number. For example, prefix "index: ", value 5
        // and suffix ')' give "index: 5)".
        String message = new StringBuilder(prefix).append(value).append((char) suffix).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIOException(Object detail, String prefix) {
        try {
            // The checked IOException is caught at once and rethrown through sneakyThrow, so this
            // method needs no throws clause.
            throw new IOException(new StringBuilder(prefix).append(detail).toString());
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    @Override
    public Object b() {
        ConcurrentHashMap counts = new ConcurrentHashMap();
        for (DiscardReason reason : DiscardReason.values()) {
            for (nk1 category : nk1.values()) {
                // The map ends up with one entry for each combination, which is the number of
                // DiscardReason values times the number of nk1 values.
                counts.put(new ClientReportKey(reason.getReason(), category.getCategory()), new AtomicLong(0L));
            }
        }
        return Collections.unmodifiableMap(counts);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
