// Stand-in for the map SDK's enum BlendMode (native renderer).
package io.ralmetra.mapscore.shared.graphics.shader;

public enum BlendMode {
    NORMAL,
    MULTIPLY
}
