// Stand-in for the map SDK's ComputeObjectInterface (native renderer): a graphics object that draws nothing.
package io.ralmetra.mapscore.shared.graphics.objects;

public abstract class ComputeObjectInterface {
}
