// Stand-in for the map SDK's MaskingObjectInterface (native renderer): a graphics object that draws nothing.
package io.ralmetra.mapscore.shared.graphics.objects;

public abstract class MaskingObjectInterface {
}
