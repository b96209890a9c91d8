// Stand-in for the map SDK's record DataLoaderResult (native renderer): plain data.
package io.ralmetra.mapscore.shared.map.loader

import java.nio.ByteBuffer

data class DataLoaderResult(val data: ByteBuffer?, val etag: String?, val status: LoaderStatus, val errorCode: String?)
