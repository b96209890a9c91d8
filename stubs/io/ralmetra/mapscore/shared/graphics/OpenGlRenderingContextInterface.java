// Stand-in for the map SDK's OpenGL rendering context (native renderer); no GL context exists.
package io.ralmetra.mapscore.shared.graphics;

public abstract class OpenGlRenderingContextInterface {
    public abstract void pause();
}
