// Stand-in for the map SDK's TextureHolderInterface (native renderer): the texture the app hands
// to the renderer. Nothing is uploaded here.
package io.ralmetra.mapscore.shared.graphics.objects;

public abstract class TextureHolderInterface {
}
