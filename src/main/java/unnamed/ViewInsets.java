/*
 * Immutable four-sided integer insets with value equality, convertible to and from
 * android.graphics.Insets. The of factory returns the shared ZERO instance whenever all sides are
 * 0, and union combines two insets by taking the larger value on each side.
 */
package unnamed;

import android.graphics.Insets;

public final class ViewInsets {
    /**
     * Shared all-zero instance that of returns for (0,0,0,0), so zero insets built through of are
     * equal by reference as well as by value.
     */
    public static final ViewInsets ZERO = new ViewInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public static final class Api29Impl {
        /**
         * android.graphics.Insets.of exists only from API level 29, so toInsets needs that level.
         */
        public static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }

    public ViewInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * A per-side maximum, not a sum: (1,5,0,2) with (3,2,0,2) gives (3,5,0,2), and a side stays
     * negative only when it is negative in both.
     */
    public static ViewInsets union(ViewInsets a, ViewInsets b) {
        return of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    public static ViewInsets of(int left, int top, int right, int bottom) {
        return (left == 0 && top == 0 && right == 0 && bottom == 0)
                ? ZERO
                : new ViewInsets(left, top, right, bottom);
    }


    /**
     * left and bottom are read from the fields directly, while top and right go through helper
     * methods; all four then pass through of, so zero insets map to ZERO.
     */
    public static ViewInsets from(Insets insets) {
        return of(
                insets.left,
                InsetsHelper.top(insets),
                InsetsRightHelper.right(insets),
                insets.bottom);
    }

    public Insets toInsets() {
        return Api29Impl.of(this.left, this.top, this.right, this.bottom);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ViewInsets other = (ViewInsets) o;
        return  this.bottom == other.bottom
                && this.left == other.left
                && this.right == other.right
                && this.top == other.top;
    }

    @Override
    public int hashCode() {
        // Example: (1,2,3,4) hashes to ((1*31+2)*31+3)*31+4 = 31810.
        int result = this.left;
        result = 31 * result + this.top;
        result = 31 * result + this.right;
        return 31 * result + this.bottom;
    }

    @Override
    public String toString() {
        // Produces text such as "Insets{left=1, top=2, right=3, bottom=4}".
        return new StringBuilder("Insets{")
                .append("left=")
                .append(this.left)
                .append(", top=")
                .append(this.top)
                .append(", right=")
                .append(this.right)
                .append(", bottom=")
                .append(this.bottom)
                .append('}')
                .toString();
    }
}
