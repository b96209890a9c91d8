/*
 * Presents a char array as a CharSequence. length reports the mutable size field, which starts at
 * the array length, and charAt reads the array directly.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class CharArraySequence implements CharSequence {
    public final char[] buffer;
    public int size;

    public CharArraySequence(char[] buffer) {
        this.buffer = buffer;
        this.size = buffer.length;
    }

    @Override
    public final char charAt(int index) {
        return this.buffer[index];
    }

    @Override
    public final int length() {
        return this.size;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        // end is clamped to size, so asking past the logical length returns text only up to size;
        // start is passed on unchecked.
        end = Math.min(end, this.size);
        return StringsKt.concatToString(this.buffer, start, end);
    }

    @Override
    public final String toString() {
        return StringsKt.concatToString(this.buffer, 0, Math.min(this.size, this.size));
    }
}
