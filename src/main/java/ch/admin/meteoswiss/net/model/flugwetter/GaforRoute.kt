/*
 * One route's data: its ordered list of cross sections.
 */
package ch.admin.meteoswiss.net.model.flugwetter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GaforRoute(val crossSections: List<CrossSection>)
