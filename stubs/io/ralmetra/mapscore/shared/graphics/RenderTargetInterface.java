// Stand-in for the map SDK's render target (native renderer): an offscreen target that draws nothing.
package io.ralmetra.mapscore.shared.graphics;

public abstract class RenderTargetInterface {
}
