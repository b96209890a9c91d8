/*
 * Lists the extra details a UserReport can carry as a set in userReportTypeAdditionalAttributes,
 * each holding only the string resource for its title.
 */
package ch.admin.meteoswiss.crowdsourcing.model

import androidx.annotation.StringRes
import ch.admin.meteoswiss.R

/**
 * No constant records which UserReportType it belongs to; the name prefixes are the only grouping.
 * A report's set may hold any mix of these, and may be empty, because the JSON adapter only
 * rejects a null set.
 */
enum class UserReportTypeAdditionalAttribute(
    @StringRes val titleResource: Int
) {
    SCHNEE_SCHMILZT(R.string.snow_cover_type_melting),
    SCHNEE_BLEIBT_LIEGEN(R.string.snow_cover_type_persists),
    SCHNEEDECKE_FLECKWEISE(R.string.snow_cover_in_patches_title),
    SCHNEEDECKE_GESCHLOSSENE_SCHNEEDECKE(R.string.snow_cover_closed_title),
    HAGEL_GESCHLOSSENE_HAGELDECKE(R.string.hail_closed_title),
    HAGEL_SCHADEN_PFLANZEN(R.string.hail_plants_title),
    HAGEL_SCHADEN_DACHFENSTER(R.string.hail_roof_title),
    HAGEL_SCHADEN_VEREINZELT(R.string.hail_individual_title),
    HAGEL_SCHADEN_ZERSTOERERISCH(R.string.hail_destructive_title),
    GLAETTE_GESCHLOSSENE_SCHICHT(R.string.ice_closed_title),
    GLAETTE_DICKE_ICE_BIS_1CM(R.string.ice_thick_1cm_title),
    GLAETTE_DICKE_ICE_UEBER_1CM(R.string.ice_thick_100cm_title),
    GLAETTE_DICKE_SNOW_BIS_5CM(R.string.snow_thick_5cm_title),
    GLAETTE_DICKE_SNOW_BIS_20CM(R.string.snow_thick_20cm_title),
    GLAETTE_DICKE_SNOW_BIS_50CM(R.string.snow_thick_50cm_title),
    GLAETTE_DICKE_SNOW_UEBER_50CM(R.string.snow_thick_100cm_title),
}
