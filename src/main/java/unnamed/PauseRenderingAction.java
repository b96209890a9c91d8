package unnamed;

import io.ralmetra.mapscore.shared.graphics.OpenGlRenderingContextInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PauseRenderingAction extends FunctionReference2 implements Function0 {

    public PauseRenderingAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    /**
     * Pauses the map first, then its OpenGL context if the rendering context is one. The receiver
     * must be a CallbackHolder or the cast fails.
     */
    @Override
    public final Object invoke() {
        CallbackHolder callbackHolder = (CallbackHolder) this.receiver;
        callbackHolder.getMapInterface().pause();
        OpenGlRenderingContextInterface openGlContext = callbackHolder.getMapInterface().getRenderingContext().asOpenGlRenderingContext();
        if (openGlContext != null) {
            openGlContext.pause();
        }
        return Unit.INSTANCE;
    }
}
