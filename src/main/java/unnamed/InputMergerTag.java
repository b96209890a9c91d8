/*
 * Keeps the tag that Registry.tag gives for "InputMerger". It is computed once, when the class
 * loads.
 */
package unnamed;

public final class InputMergerTag {
    public static final String TAG;

    static {
        String tag = Registry.tag("InputMerger");
        TAG = tag;
    }
}
