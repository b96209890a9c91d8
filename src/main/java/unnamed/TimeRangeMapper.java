/*
 * Maps packed (x, y) float positions between two coordinate spaces and tests them against the
 * lines of a LayoutGrid. Conversion and clamping apply only while startBound is attached and
 * endBound is set, and for the conversions endBound must be attached too. Otherwise positions pass
 * through unchanged and clamping uses EmptyResult.ZERO. startBound begins null, so until it is
 * assigned every method works on raw positions.
 */
package unnamed;

public final class TimeRangeMapper {
    public final LayoutGrid grid;
    public Coordinates startBound;
    public Coordinates endBound;

    public TimeRangeMapper(Coordinates endBound, LayoutGrid grid) {
        this.grid = grid;
        startBound = null;
        this.endBound = endBound;
    }

    // Clamps the packed (x, y) offset into the visible bounds
    public final long clampToGrid(long offset) {
        // range stays ZERO unless startBound is attached and endBound is non-null, in which case
        // it becomes endBound.boundingBoxOf(startBound, true).
        Coordinates startBound = this.startBound;
        EmptyResult range = EmptyResult.ZERO;
        if (startBound != null) {
            EmptyResult box;
            if (startBound.isAttached()) {
                Coordinates endBound = this.endBound;
                if (endBound != null) {
                    box = endBound.boundingBoxOf(startBound, true);
                } else {
                    box = null;
                }
            } else {
                box = range;
            }
            if (box != null) {
                range = box;
            }
        }
        // The high 32 bits hold x's float bits and the low 32 bits hold y's. Each is clamped into
        // [left, right] or [top, bottom], so with left 0 and right 100, x 150 becomes 100 and -5
        // becomes 0, while NaN passes through.
        int xBits = (int) (offset >> 32);
        float x = Float.intBitsToFloat(xBits);
        float clampedX = range.left;
        if (!(x < clampedX)) {
            float x1 = Float.intBitsToFloat(xBits);
            clampedX = range.right;
            if (!(x1 > clampedX)) {
                clampedX = Float.intBitsToFloat(xBits);
            }
        }
        int yBits = (int) (offset & 0xffffffffL);
        float y = Float.intBitsToFloat(yBits);
        float clampedY = range.top;
        if (!(y < clampedY)) {
            float y1 = Float.intBitsToFloat(yBits);
            clampedY = range.bottom;
            if (!(y1 > clampedY)) {
                clampedY = Float.intBitsToFloat(yBits);
            }
        }
        // Masking the low word stops the sign bits of a negative y from overwriting x.
        return (long) Float.floatToRawIntBits(clampedX) << 32 | Float.floatToRawIntBits(clampedY) & 0xffffffffL;
    }

    public final int indexOf(long position, boolean clampToGridRange) {
        // Clamping is optional here; the converted position is then looked up with the grid
        // layout's offsetAt.
        long positionOnGrid = toDeviceSpace(clampToGridRange ? clampToGrid(position) : position);
        return grid.layout.offsetAt(positionOnGrid);
    }

    public final boolean contains(long offset) {
        // Clamp the offset to the valid grid range
        long positionOnGrid = toDeviceSpace(clampToGrid(offset));
        // The converted y picks the line, and the point counts as inside when x lies within that
        // line's left and right edges, inclusive.
        float amount = Float.intBitsToFloat((int) (0xffffffffL & positionOnGrid));
        LayoutGrid grid = this.grid;
        int index = grid.layout.lineAt(amount);
        int xBits = (int) (positionOnGrid >> 32);
        return Float.intBitsToFloat(xBits) >= grid.lineLeft(index) && Float.intBitsToFloat(xBits) <= grid.lineRight(index);
    }

    /**
     * Uses startBound.positionOf(endBound, ...); toRawSpace makes the mirrored call
     * endBound.positionOf(startBound, ...).
     */
    public final long toDeviceSpace(long position) {
        Coordinates start = this.startBound;
        if (start != null) {
            boolean attached = start.isAttached();
            Coordinates end = null;
            if (!attached) {
                start = null;
            }
            if (start != null) {
                Coordinates endBound = this.endBound;
                if (endBound != null) {
                    if (endBound.isAttached()) {
                        end = endBound;
                    }
                    if (end != null) {
                        return start.positionOf(end, position);
                    }
                }
            }
        }
        return position;
    }

    public final long toRawSpace(long position) {
        Coordinates start = this.startBound;
        if (start != null) {
            boolean attached = start.isAttached();
            Coordinates end = null;
            if (!attached) {
                start = null;
            }
            if (start != null) {
                Coordinates endBound = this.endBound;
                if (endBound != null) {
                    if (endBound.isAttached()) {
                        end = endBound;
                    }
                    if (end != null) {
                        return end.positionOf(start, position);
                    }
                }
            }
        }
        return position;
    }
}
