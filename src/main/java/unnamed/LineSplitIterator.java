/*
 * Lazily splits a string into lines at "\n", "\r" or "\r\n", returning each line without its
 * break. hasNext scans ahead once and caches the outcome in state: 0 means unknown, 1 means a line
 * is ready, 2 means exhausted. nextSearchResult holds the found break's length, or -1 once the
 * scan hits the end of the text. Empty text yields a single empty line, and a trailing break
 * yields a final empty line.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineSplitIterator implements Iterator, KMappedMarker {
    public int state;
    public int position;
    public int lineEnd;
    public int nextSearchResult;
    public final String text;

    public LineSplitIterator(String text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            // Repeated hasNext calls return the cached answer without rescanning.
            return state == 1;
        }
        int nextSearchResult = this.nextSearchResult;
        // length of the line break found: 2 for "\r\n", 1 for a single break, -1 at the end of the text
        int result = 2;
        // -1 means the previous line ran to the end of the text, so iteration stops here.
        if (nextSearchResult < 0) {
            this.state = 2;
            return false;
        }
        String text = this.text;
        int lineEnd = text.length();
        int index = this.position;
        int length = text.length();
        while (true) {
            if (index >= length) {
                result = -1;
                break;
            }
            char currentChar = text.charAt(index);
            if (currentChar != '\n' && currentChar != '\r') {
                index++;
                continue;
            }
            int nextIndex;
            // A '\r' not followed by '\n', or a lone '\n', is a length-1 break. For "a\r\nb" the
            // first break has length 2, so "a" ends at index 1 and the next line starts at 3.
            if (currentChar != '\r' || (nextIndex = index + 1) >= text.length() || text.charAt(nextIndex) != '\n') {
                result = 1;
            }
            lineEnd = index;
            break;
        }
        this.state = 1;
        this.nextSearchResult = result;
        this.lineEnd = lineEnd;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting state makes the following hasNext scan again from the new position.
            state = 0;
            int endIndex = this.lineEnd;
            int startIndex = this.position;
            // Skips past the break. After the last line, -1 + text length lands on a position that
            // is never scanned again.
            this.position = nextSearchResult + endIndex;
            return text.subSequence(startIndex, endIndex).toString();
        }
        IterationErrors.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
