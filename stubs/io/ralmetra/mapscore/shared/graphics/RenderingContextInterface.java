// Stand-in for the map SDK's rendering context (native OpenGL renderer): there is no GL context,
// so it is never an OpenGL context.
package io.ralmetra.mapscore.shared.graphics;

public class RenderingContextInterface {
    public OpenGlRenderingContextInterface asOpenGlRenderingContext() {
        return null;
    }
}
