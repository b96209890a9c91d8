// Stand-in for the map SDK's (native renderer's) record Quad3dD: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class Quad3dD(val topLeft: Vec3D, val topRight: Vec3D, val bottomRight: Vec3D, val bottomLeft: Vec3D)
