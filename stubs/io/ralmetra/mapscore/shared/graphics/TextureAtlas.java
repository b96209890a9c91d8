// Stand-in for the map SDK's record TextureAtlas (native renderer): plain data.
package io.ralmetra.mapscore.shared.graphics;

import io.ralmetra.mapscore.shared.graphics.common.RectI;
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface;

import java.util.HashMap;

public final class TextureAtlas {
    public final HashMap<String, RectI> uvMap;
    public final TextureHolderInterface texture;

    public TextureAtlas(HashMap<String, RectI> uvMap, TextureHolderInterface texture) {
        this.uvMap = uvMap;
        this.texture = texture;
    }
}
