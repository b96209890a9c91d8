// Stand-in for the map SDK's ShaderProgramInterface (native OpenGL renderer): no shader is built.
package io.ralmetra.mapscore.shared.graphics.shader;

public abstract class ShaderProgramInterface {
}
