// Stand-in for the map SDK's (native renderer's) record Vec3D: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class Vec3D(val x: Double, val y: Double, val z: Double)
