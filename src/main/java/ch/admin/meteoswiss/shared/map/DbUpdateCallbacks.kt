/*
 * Callbacks to copy a downloaded or packaged database and to download one by checksum.
 */
package ch.admin.meteoswiss.shared.map

import java.io.IOException

abstract class DbUpdateCallbacks {
  abstract fun copyDownloadedBackendDB()

  @Throws(IOException::class)
  abstract fun copyPackagedDB()

  abstract fun downloadNewDBFromBackend(checksum: String?): Boolean
}
