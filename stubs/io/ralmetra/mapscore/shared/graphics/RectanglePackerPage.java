// Stand-in for the map SDK's record RectanglePackerPage: where each packed rectangle lies on one page.
package io.ralmetra.mapscore.shared.graphics;

import io.ralmetra.mapscore.shared.graphics.common.RectI;

import java.util.HashMap;

public final class RectanglePackerPage {
    private final HashMap<String, RectI> uvs;

    public RectanglePackerPage(HashMap<String, RectI> uvs) {
        this.uvs = uvs;
    }

    public HashMap<String, RectI> getUvs() {
        return uvs;
    }
}
