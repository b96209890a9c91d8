// Stand-in for the map SDK's (native renderer's) record SharedBytes: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class SharedBytes(val address: Long, val elementCount: Int, val bytesPerElement: Int)
