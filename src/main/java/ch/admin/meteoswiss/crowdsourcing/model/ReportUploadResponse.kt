/*
 * Wraps a single required Long, meldungId, for JSON reading and writing.
 */
package ch.admin.meteoswiss.crowdsourcing.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportUploadResponse(val meldungId: Long)
