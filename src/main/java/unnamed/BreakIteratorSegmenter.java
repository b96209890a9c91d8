/*
 * Finds the text segment next to a position using a BreakIterator: indicesFor looks forward for
 * the segment starting at or after it, and rangeFor looks back for the one ending at or before it.
 * Both first step to the nearest boundary, take the next boundary beyond it and hand the two
 * offsets to setIndexPair. They return null when no such segment exists. The breakIterator field
 * must be assigned before either method is called.
 */
package unnamed;

import java.text.BreakIterator;

public final class BreakIteratorSegmenter extends AbstractHeaderHolder {
    /**
     * Must be set before use; every access checks it for null and passes "impl" to
     * KotlinChecks.throwUninitialized.
     */
    public BreakIterator breakIterator;

    public BreakIteratorSegmenter(int index) {
        super(index);
    }

    @Override
    public final int[] indicesFor(int position) {
        int length = getText().length();
        // Empty text, or a position at or past the end, has no following segment; negative
        // positions start from 0.
        if (length <= 0 || position >= length) {
            return null;
        }
        if (position < 0) {
            position = 0;
        }

        // Moves forward until position is a boundary. Example with boundaries 0, 2, 3 and 5:
        // position 1 becomes 2, then the next boundary 3 gives the pair (2, 3).
        while (true) {
            BreakIterator iterator = breakIterator;
            if (iterator == null) {
                KotlinChecks.throwUninitialized("impl");
                throw null;
            }
            if (iterator.isBoundary(position)) {
                break;
            }
            BreakIterator current = breakIterator;
            if (current == null) {
                KotlinChecks.throwUninitialized("impl");
                throw null;
            }
            position = current.following(position);
            // following returns BreakIterator.DONE (-1) when no boundary remains, which ends the
            // search with null.
            if (position == -1) {
                return null;
            }
        }

        BreakIterator current = breakIterator;
        if (current == null) {
            KotlinChecks.throwUninitialized("impl");
            throw null;
        }
        int following = current.following(position);
        if (following == -1) {
            return null;
        }
        return setIndexPair(position, following);
    }

    @Override
    public final int[] rangeFor(int position) {
        int length = getText().length();
        // No segment can end at or before offset 0; positions beyond the text are treated as its
        // end.
        if (length <= 0 || position <= 0) {
            return null;
        }
        if (position > length) {
            position = length;
        }
        // Moves backward to a boundary. With boundaries 0, 2, 3 and 5, position 4 goes back to 3,
        // and preceding(3) = 2 gives the pair (2, 3).
        while (true) {
            BreakIterator iterator = breakIterator;
            if (iterator == null) {
                KotlinChecks.throwUninitialized("impl");
                throw null;
            }
            if (iterator.isBoundary(position)) {
                break;
            }
            BreakIterator current = breakIterator;
            if (current == null) {
                KotlinChecks.throwUninitialized("impl");
                throw null;
            }
            position = current.preceding(position);
            if (position == -1) {
                return null;
            }
        }
        BreakIterator current = breakIterator;
        if (current == null) {
            KotlinChecks.throwUninitialized("impl");
            throw null;
        }
        int preceding = current.preceding(position);
        if (preceding == -1) {
            return null;
        }
        return setIndexPair(preceding, position);
    }

    public static BreakIteratorSegmenter instance;
}
