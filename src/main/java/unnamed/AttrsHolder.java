/*
 * Single-element styleable array holding the platform orientation attribute.
 */
package unnamed;

public final class AttrsHolder {
    public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};
}
