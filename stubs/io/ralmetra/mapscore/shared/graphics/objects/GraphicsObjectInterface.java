// Stand-in for the map SDK's GraphicsObjectInterface (native renderer): a graphics object that draws nothing.
package io.ralmetra.mapscore.shared.graphics.objects;

public abstract class GraphicsObjectInterface {
}
