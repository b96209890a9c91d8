/*
 * Drawing lambda: when invoked with a DrawingScope it calls prepareDraw, then draws the stored
 * painter at the packed topLeft and size with the stored style, passing 0.0f and 104 as the
 * remaining DrawHelpers.drawWithDefaults arguments, and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DrawingBlock implements ObjectFunction {
    public final PainterSource $painter;
    public final long $topLeft;
    public final long $size;
    public final DrawStyleSpec $style;

    public DrawingBlock(PainterSource painter, long topLeft, long size, DrawStyleSpec style) {
        this.$painter = painter;
        this.$topLeft = topLeft;
        this.$size = size;
        this.$style = style;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawingScope drawScope = (DrawingScope) obj;
        drawScope.prepareDraw();
        DrawHelpers.drawWithDefaults(drawScope, this.$painter, this.$topLeft, this.$size, 0.0f, this.$style, 104);
        return Unit.INSTANCE;
    }
}
