/*
 * Filters the boundaries of a TextBreaker so that segments never start or end on whitespace. Each
 * method steps the breaker in one direction, skipping boundaries next to whitespace, and returns
 * -1 when the breaker runs out.
 */
package unnamed;

public final class WhitespaceSegmenter implements BoundarySegmenter {
    public final CharSequence text;
    public final TextBreaker breaker;

    public WhitespaceSegmenter(CharSequence text, TextBreaker breaker) {
        this.text = text;
        this.breaker = breaker;
    }

    @Override
    public final int nextStartBoundary(int i) {
        while (true) {
            i = this.breaker.following(i);
            if (i == -1) {
                return -1;
            }
            CharSequence text = this.text;
            // A start at the very end of the text is not a valid segment start, so it returns -1
            // rather than reading past the text.
            if (i == text.length()) {
                break;
            }
            if (!Character.isWhitespace(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int previousEndBoundary(int i) {
        do {
            i = this.breaker.preceding(i);
            // Position 0 has no preceding character, so it cannot be an end boundary and also
            // yields -1.
            if (i == -1 || i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(this.text.charAt(i - 1)));
        return i;
    }

    @Override
    public final int previousStartBoundary(int i) {
        do {
            i = this.breaker.preceding(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(this.text.charAt(i)));
        return i;
    }

    /**
     * An end boundary is judged by the character just before it, so a boundary that follows a
     * space is skipped.
     */
    @Override
    public final int nextEndBoundary(int i) {
        do {
            i = this.breaker.following(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(this.text.charAt(i - 1)));
        return i;
    }
}
