/*
 * Editing command that removes a number of code points before the selection start and after the
 * selection end of a text buffer. The constructor rejects negative counts. onResult first measures
 * both spans in chars, counting a surrogate pair as one step, and only then deletes, removing the
 * trailing span before the leading one.
 */
package unnamed;

public final class DeleteSurroundingTextInCodePointsCommand implements ResultCallback2 {

    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    /**
     * Zero is allowed for either count and makes the matching loop do nothing; a negative count
     * goes to Checks.throwIllegalArgument.
     */
    public DeleteSurroundingTextInCodePointsCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        boolean valid = false;
        if (lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
            valid = true;
        }
        if (!valid) {
            Checks.throwIllegalArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    @Override
    public final void onResult(TextEditBuffer buffer) {
        int deleteAfter = 0;
        int deleteBefore = 0;
        for (int count = 0; count < this.lengthBeforeCursor; count++) {
            int next = deleteBefore + 1;
            // This check runs before any read so that index selectionStart - next - 1 is never
            // negative; when it trips, everything before selectionStart is taken and the loop
            // stops.
            if (buffer.selectionStart <= next) {
                deleteBefore = buffer.selectionStart;
                break;
            }
            // Trace: with a surrogate pair at indices 1 and 2 and selectionStart 3, next 1 reads
            // index 1 (high) and index 2 (low), so next becomes 2 and the pair counts as one code
            // point.
            char previous = buffer.charAt((buffer.selectionStart - next) - 1);
            char current = buffer.charAt(buffer.selectionStart - next);
            // a surrogate pair counts as a single code point
            if (Character.isHighSurrogate(previous) && Character.isLowSurrogate(current)) {
                next++;
            }
            deleteBefore = next;
        }
        for (int count = 0; count < this.lengthAfterCursor; count++) {
            int next = deleteAfter + 1;
            // Using >= keeps index selectionEnd + next inside the text; e.g. length 3 and
            // selectionEnd 1 reads indices 1 and 2, and a pair there gives deleteAfter 2.
            if (buffer.selectionEnd + next >= buffer.text.length()) {
                deleteAfter = buffer.text.length() - buffer.selectionEnd;
                break;
            }
            char previous = buffer.charAt((buffer.selectionEnd + next) - 1);
            char current = buffer.charAt(buffer.selectionEnd + next);
            if (Character.isHighSurrogate(previous) && Character.isLowSurrogate(current)) {
                next++;
            }
            deleteAfter = next;
        }
        // The trailing range is removed first, while selectionStart and deleteBefore still
        // describe text that lies before it.
        buffer.delete(buffer.selectionEnd, buffer.selectionEnd + deleteAfter);
        buffer.delete(buffer.selectionStart - deleteBefore, buffer.selectionStart);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingTextInCodePointsCommand)) {
            return false;
        }
        DeleteSurroundingTextInCodePointsCommand other = (DeleteSurroundingTextInCodePointsCommand) obj;
        return this.lengthBeforeCursor == other.lengthBeforeCursor && this.lengthAfterCursor == other.lengthAfterCursor;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields compared by equals as 31 * before + after; e.g. counts (2, 3)
        // hash to 65.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=").append(this.lengthBeforeCursor);
        builder.append(", lengthAfterCursor=");
        return TextFormat.appendClosing(builder, this.lengthAfterCursor, ')');
    }
}
