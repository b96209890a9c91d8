/*
 * Defines the report categories a UserReport holds in selectedUserReportType. Each category
 * bundles a title string, an icon, a header string and the UserReportTypeAttribute constants
 * listed for it. Resources follow one naming pattern per category, so adding a constant needs a
 * title string, a header string and an icon drawable. UserReportTypeAdditionalAttribute constants
 * are not tied to any category here. With Moshi's built-in enum handling, constants are written
 * and read by name, so renaming one changes the JSON that stored reports must match.
 */
package ch.admin.meteoswiss.crowdsourcing.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.admin.meteoswiss.R

/**
 * The resource parameters hold R ids, and the annotations let Android lint check that they are
 * used as string or drawable resources. Every constant supplies a non-empty attribute list, and no
 * attribute constant appears in more than one list, so an attribute found in a list points back to
 * a single type. The JSON adapter reads the type and the attribute as separate fields and does not
 * check that one belongs to the other's list.
 */
enum class UserReportType(
    @StringRes val titleResource: Int,
    @DrawableRes val iconResource: Int,
    @StringRes val headerResource: Int,
    val userReportTypeAttributes: List<UserReportTypeAttribute>
) {
    /**
     * Four attributes; the first, DONNER_UMGEBUNG, is the only one in any list whose name does not
     * share its type's prefix.
     */
    BLITZE(
        R.string.crowd_sourcing_meldung_type_blitz,
        R.drawable.ic_meldung_blitz,
        R.string.crowd_sourcing_meldung_type_blitz_header,
        listOf(
            UserReportTypeAttribute.DONNER_UMGEBUNG,
            UserReportTypeAttribute.BLITZE_EINZELNE,
            UserReportTypeAttribute.BLITZE_HAEUFIG,
            UserReportTypeAttribute.BLITZE_EXTREM
        )
    ),
    /**
     * Five attributes, all with the WIND_ prefix.
     */
    WIND(
        R.string.crowd_sourcing_meldung_type_wind,
        R.drawable.ic_meldung_wind,
        R.string.crowd_sourcing_meldung_type_wind_header,
        listOf(
            UserReportTypeAttribute.WIND_SCHWACH,
            UserReportTypeAttribute.WIND_STARK,
            UserReportTypeAttribute.WIND_STUERMISCH,
            UserReportTypeAttribute.WIND_STURM,
            UserReportTypeAttribute.WIND_ORKAN
        )
    ),
    /**
     * Seven attributes, the first being HAGEL_KEIN and the rest named by size.
     */
    HAGEL(
        R.string.crowd_sourcing_meldung_type_hagel,
        R.drawable.ic_meldung_hagel,
        R.string.crowd_sourcing_meldung_type_hagel_header,
        listOf(
            UserReportTypeAttribute.HAGEL_KEIN,
            UserReportTypeAttribute.HAGEL_UNTER_1CM,
            UserReportTypeAttribute.HAGEL_1CM,
            UserReportTypeAttribute.HAGEL_2CM,
            UserReportTypeAttribute.HAGEL_3CM,
            UserReportTypeAttribute.HAGEL_5CM,
            UserReportTypeAttribute.HAGEL_UEBER_7CM
        )
    ),
    /**
     * Five attributes, all with the REGEN_ prefix.
     */
    REGEN(
        R.string.crowd_sourcing_meldung_type_regen,
        R.drawable.ic_meldung_regen,
        R.string.crowd_sourcing_meldung_type_regen_header,
        listOf(
            UserReportTypeAttribute.REGEN_LEICHT,
            UserReportTypeAttribute.REGEN_MITTEL,
            UserReportTypeAttribute.REGEN_KRAEFTIG,
            UserReportTypeAttribute.REGEN_STARK,
            UserReportTypeAttribute.REGEN_EXTREM
        )
    ),
    /**
     * Four attributes, all with the GLAETTE_ prefix.
     */
    GLAETTE(
        R.string.crowd_sourcing_meldung_type_glaette,
        R.drawable.ic_meldung_glaette,
        R.string.crowd_sourcing_meldung_type_glaette_header,
        listOf(
            UserReportTypeAttribute.GLAETTE_REIF,
            UserReportTypeAttribute.GLAETTE_SCHNEE,
            UserReportTypeAttribute.GLAETTE_UEBERFRIERENDE_NAESSE,
            UserReportTypeAttribute.GLAETTE_GEFRIERENDER_REGEN
        )
    ),
    /**
     * Four attributes, all with the SCHNEEFALL_ prefix.
     */
    SCHNEEFALL(
        R.string.crowd_sourcing_meldung_type_schneefall,
        R.drawable.ic_meldung_schneefall,
        R.string.crowd_sourcing_meldung_type_schneefall_header,
        listOf(
            UserReportTypeAttribute.SCHNEEFALL_WENIGE_FLOCKEN,
            UserReportTypeAttribute.SCHNEEFALL_LEICHT,
            UserReportTypeAttribute.SCHNEEFALL_MITTEL,
            UserReportTypeAttribute.SCHNEEFALL_STARK
        )
    ),
    /**
     * Seven attributes, the largest list together with HAGEL's; the trailing comma after the last
     * entry is allowed in Kotlin.
     */
    SCHNEEDECKE(
        R.string.crowd_sourcing_meldung_type_schneedecke,
        R.drawable.ic_meldung_schneedecke,
        R.string.crowd_sourcing_meldung_type_schneedecke_header,
        listOf(
            UserReportTypeAttribute.SCHNEEDECKE_SCHNEEMATSCH,
            UserReportTypeAttribute.SCHNEEDECKE_BIS_1CM,
            UserReportTypeAttribute.SCHNEEDECKE_BIS_3CM,
            UserReportTypeAttribute.SCHNEEDECKE_BIS_10CM,
            UserReportTypeAttribute.SCHNEEDECKE_BIS_20CM,
            UserReportTypeAttribute.SCHNEEDECKE_BIS_50CM,
            UserReportTypeAttribute.SCHNEEDECKE_UEBER_50CM,
        )
    ),
    /**
     * Four attributes, all with the BEWOELKUNG_ prefix.
     */
    BEWOELKUNG(
        R.string.crowd_sourcing_meldung_type_bewoelkung,
        R.drawable.ic_meldung_bewoelkung,
        R.string.crowd_sourcing_meldung_type_bewoelkung_header,
        listOf(
            UserReportTypeAttribute.BEWOELKUNG_WOLKENLOS,
            UserReportTypeAttribute.BEWOELKUNG_LEICHT_BEWOELKT,
            UserReportTypeAttribute.BEWOELKUNG_WOLKIG,
            UserReportTypeAttribute.BEWOELKUNG_BEDECKT
        )
    ),
    /**
     * Three attributes, the smallest list.
     */
    NEBEL(
        R.string.crowd_sourcing_meldung_type_nebel,
        R.drawable.ic_meldung_nebel,
        R.string.crowd_sourcing_meldung_type_nebel_header,
        listOf(
            UserReportTypeAttribute.NEBEL_LEICHT,
            UserReportTypeAttribute.NEBEL_DICHT,
            UserReportTypeAttribute.NEBEL_EXTREM
        )
    ),
    /**
     * Six attributes; the semicolon ends the constant list.
     */
    TORNADO(
        R.string.crowd_sourcing_meldung_type_tornado,
        R.drawable.ic_meldung_tornado,
        R.string.crowd_sourcing_meldung_type_tornado_header,
        listOf(
            UserReportTypeAttribute.TORNADO_NO_VISIBLE_DAMAGE,
            UserReportTypeAttribute.TORNADO_F0,
            UserReportTypeAttribute.TORNADO_F1,
            UserReportTypeAttribute.TORNADO_F2,
            UserReportTypeAttribute.TORNADO_F3,
            UserReportTypeAttribute.TORNADO_F4
        )
    );
}
