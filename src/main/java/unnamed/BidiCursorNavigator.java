/*
 * Finds the neighbouring range around a cursor position from a text layout result: h looks forward
 * and n looks backward. Each maps the position to an index through layoutResult.b.d, turns that
 * index back into start and end offsets with offsetForDirection, and hands both to the inherited
 * i. layoutResult must be set before any call; otherwise ps3.e gets the field name and, if it
 * returns, a NullPointerException is thrown. Both return null on empty text.
 */
package unnamed;

public final class BidiCursorNavigator extends y0 {

    public static BidiCursorNavigator sharedInstance;

    public static final gm6 rtl = gm6.Rtl;

    public static final gm6 ltr = gm6.Ltr;

    public j88 layoutResult;

    @Override
    public final int[] h(int position) {
        int index;
        // Nothing follows the end of the text, so a position at or past the length yields null.
        if (l().length() <= 0 || position >= l().length()) {
            return null;
        }
        gm6 layoutDirection = rtl;
        // A negative position starts the search from index 0.
        if (position < 0) {
            j88 result = this.layoutResult;
            if (result == null) {
                ps3.e("layoutResult");
                throw null;
            }
            index = result.b.d(0);
        } else {
            j88 result2 = this.layoutResult;
            if (result2 == null) {
                ps3.e("layoutResult");
                throw null;
            }
            index = result2.b.d(position);
            // If the rtl offset of this index is not the position itself, the following index is
            // used instead.
            if (offsetForDirection(index, layoutDirection) != position) {
                index++;
            }
        }
        j88 result3 = this.layoutResult;
        if (result3 == null) {
            ps3.e("layoutResult");
            throw null;
        }
        // result3.b.f bounds the index; at or past it there is no next range, so the result is
        // null.
        if (index >= result3.b.f) {
            return null;
        }
        // The end is one past the ltr offset, so the range is end-exclusive.
        return i(offsetForDirection(index, layoutDirection),
                offsetForDirection(index, ltr) + 1);
    }

    @Override
    public final int[] n(int position) {
        int index;
        // Nothing precedes position 0, so zero or negative positions yield null.
        if (l().length() <= 0 || position <= 0) {
            return null;
        }
        int length = l().length();
        gm6 layoutDirection = ltr;
        // A position past the end is clamped to the text length before the lookup.
        if (position > length) {
            j88 result = this.layoutResult;
            if (result == null) {
                ps3.e("layoutResult");
                throw null;
            }
            index = result.b.d(l().length());
        } else {
            j88 result2 = this.layoutResult;
            if (result2 == null) {
                ps3.e("layoutResult");
                throw null;
            }
            index = result2.b.d(position);
            // If position is not exactly one past this index's ltr offset, the previous index is
            // used instead.
            if (offsetForDirection(index, layoutDirection) + 1 != position) {
                index--;
            }
        }
        // A negative index means there is no earlier range.
        if (index < 0) {
            return null;
        }
        return i(offsetForDirection(index, rtl),
                offsetForDirection(index, layoutDirection) + 1);
    }

    /**
     * Looks up the direction at result.h(position); if it differs from the requested direction,
     * returns result.h(position), otherwise result.b.c(position, false) - 1.
     */
    public final int offsetForDirection(int position, gm6 direction) {
        int offset;
        j88 result = this.layoutResult;
        if (result == null) {
            ps3.e("layoutResult");
            throw null;
        }
        int mapped = result.h(position);
        j88 result2 = this.layoutResult;
        if (result2 == null) {
            ps3.e("layoutResult");
            throw null;
        }
        gm6 directionAtOffset = result2.i(mapped);
        j88 result3 = this.layoutResult;
        if (direction != directionAtOffset) {
            if (result3 == null) {
                ps3.e("layoutResult");
                throw null;
            }
            offset = result3.h(position);
        } else {
            if (result3 == null) {
                ps3.e("layoutResult");
                throw null;
            }
            offset = result3.b.c(position, false) - 1;
        }
        return offset;
    }

    public BidiCursorNavigator(int i) {
        super(i);
    }
}
