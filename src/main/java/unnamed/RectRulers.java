/*
 * Groups four rulers, one per side of a rectangle, and exposes them through the PaddingSource
 * getters. Top and bottom are horizontal rulers, left and right are vertical rulers, and each is
 * created with a null argument. The name is used only by toString.
 */
package unnamed;

public final class RectRulers implements PaddingSource {
    public final String name;
    public final VerticalRuler leftRuler;
    public final VerticalRuler rightRuler;
    public final HorizontalRuler topRuler;
    public final HorizontalRuler bottomRuler;


    public RectRulers(String str) {
        this.name = str;
        this.topRuler = new HorizontalRuler(null);
        this.leftRuler = new VerticalRuler(null);
        this.bottomRuler = new HorizontalRuler(null);
        this.rightRuler = new VerticalRuler(null);
    }

    @Override
    public final VerticalRuler getRight() {
        return this.rightRuler;
    }

    @Override
    public final HorizontalRuler getTop() {
        return this.topRuler;
    }

    @Override
    public final VerticalRuler getLeft() {
        return this.leftRuler;
    }

    @Override
    public final HorizontalRuler getBottom() {
        return this.bottomRuler;
    }

    @Override
    public final String toString() {
        // Passes the closing character, the "RectRulers(" prefix and the name to
        // StringFormat.enclose.
        return StringFormat.enclose(')', "RectRulers(", this.name);
    }
}
