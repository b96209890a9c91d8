package unnamed;

import io.ralmetra.mapscore.shared.graphics.OpenGlRenderingContextInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PauseRenderingAction extends FunctionReferenceImpl implements Function0 {

    public PauseRenderingAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    /**
     * Pauses the map first, then its OpenGL context if the rendering context is one. The receiver
     * must be a BaseMapView or the cast fails.
     */
    @Override
    public final Object invoke() {
        BaseMapView callbackHolder = (BaseMapView) this.receiver;
        callbackHolder.getMapInterface().pause();
        OpenGlRenderingContextInterface openGlContext = callbackHolder.getMapInterface().getRenderingContext().asOpenGlRenderingContext();
        if (openGlContext != null) {
            openGlContext.pause();
        }
        return Unit.INSTANCE;
    }
}
