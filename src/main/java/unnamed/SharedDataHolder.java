/*
 * Builds one AndroidCanvas in an instance initializer, so each holder gets its own canvas.
 */
package unnamed;

public final class SharedDataHolder {
    public final AndroidCanvas canvas;

    {
        AndroidCanvas n = new AndroidCanvas();
        this.canvas = n;
    }
}
