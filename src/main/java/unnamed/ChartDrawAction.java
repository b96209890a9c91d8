/*
 * Draw callback that draws the existing content first and then draws the stored shape over it
 * using the stored painter options.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChartDrawAction implements Function1 {
    public final Painter options;
    public final ShapePath scope;

    public ChartDrawAction(ShapePath scope, Painter options) {
        this.scope = scope;
        this.options = options;
    }

    @Override
    public final Object invoke(Object options) {
        DrawingScope drawingScope = (DrawingScope) options;
        // The content is drawn before the shape, so the shape ends up on top of it.
        drawingScope.drawContent();
        DrawingHelpers.drawShape(drawingScope, this.scope, this.options, 0.0F, null, 60);
        return Unit.INSTANCE;
    }
}
