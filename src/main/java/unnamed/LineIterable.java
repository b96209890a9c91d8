/*
 * Each iterator reads one line ahead in hasNext and hands it out in next. All iterators share the
 * single reader, so lines taken by one are never seen by another, and the sequence can in effect
 * be walked once.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Lines of a {@link BufferedReader}, read lazily.
 */
public final class LineIterable implements ItemSequence<String> {

    public final BufferedReader reader;

    public LineIterable(BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    public final Iterator<String> iterator() {
        return new LineIterator();
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T lets a checked IOException escape a method that does not declare it. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" so the branch
        // needs no return.
        throw (T) thrown;
    }

    private final class LineIterator implements Iterator<String>, KMappedMarker {

        /**
         * nextLine holds a line read ahead but not yet returned, and endReached stays true once
         * readLine returns null so the reader is not queried again.
         */
        public String nextLine;
        public boolean endReached;

        @Override
        public final boolean hasNext() {
            try {
                // Reads only when no line is pending, so repeated hasNext calls consume no extra
                // lines.
                if (nextLine == null && !endReached) {
                    nextLine = reader.readLine();
                    endReached = nextLine == null;
                }
                return nextLine != null;
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public final String next() {
            if (hasNext()) {
                String result = nextLine;
                // Clearing the pending line makes the next hasNext read a fresh one.
                nextLine = null;
                return result;
            }

            IteratorErrors.noSuchElement();
            return null;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
