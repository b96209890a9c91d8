/*
 * Defines the attributes a weather report can carry, pairing each with the string resource used as
 * its title and an integer severity from 0 to 5. Entries are grouped by phenomenon: thunder and
 * lightning, rain, snowfall, snow cover, hail, slippery ground, wind, tornado, fog and cloud
 * cover. getAdditionalAttributes maps some of these groups to a follow-up set of
 * UserReportTypeAdditionalAttribute choices and gives every other entry an empty list.
 */
package ch.admin.meteoswiss.crowdsourcing.model

import ch.admin.meteoswiss.R

/**
 * titleResource is a string resource id; severity is a plain rank that does not always grow with
 * intensity inside a group and is 0 for whole groups.
 */
enum class UserReportTypeAttribute(
    val titleResource: Int,
    val severity: Int
) {
    /**
     * Android resource ids are never 0, so NONE has no title to show; its severity is also 0.
     */
    NONE(0, 0),

    DONNER_UMGEBUNG(R.string.survey_to_step2_thunder_sound_close_title, 2),
    BLITZE_EINZELNE(R.string.survey_to_step2_lightning_rare_title, 2),
    BLITZE_HAEUFIG(R.string.survey_to_step2_lightning_often_title, 3),
    BLITZE_EXTREM(R.string.survey_to_step2_lightning_continuous_title, 4),
    REGEN_LEICHT(R.string.survey_to_step2_rain_light_title, 1),
    REGEN_MITTEL(R.string.survey_to_step2_rain_medium_title, 2),
    REGEN_KRAEFTIG(R.string.survey_to_step2_rain_heavy_title, 3),
    REGEN_STARK(R.string.survey_to_step2_rain_very_heavy_title, 4),
    REGEN_EXTREM(R.string.survey_to_step2_rain_extremely_heavy_title, 5),
    /**
     * This lightest snowfall entry ranks 0, while the next one jumps to 2, so the steps within a
     * group are not evenly spaced.
     */
    SCHNEEFALL_WENIGE_FLOCKEN(R.string.survey_to_step2_snowfall_light_title, 0),
    SCHNEEFALL_LEICHT(R.string.survey_to_step2_snowfall_medium_title, 2),
    SCHNEEFALL_MITTEL(R.string.survey_to_step2_snowfall_heavy_title, 3),
    SCHNEEFALL_STARK(R.string.survey_to_step2_snowfall_very_heavy_title, 4),
    /**
     * Every snow cover entry ranks 0, whatever the depth; depth is told apart only by the title.
     */
    SCHNEEDECKE_SCHNEEMATSCH(R.string.survey_to_step2_snow_thickness_slush_title, 0),
    SCHNEEDECKE_BIS_1CM(R.string.survey_to_step2_snow_thickness_less_than_1cm_title, 0),
    SCHNEEDECKE_BIS_3CM(R.string.survey_to_step2_snow_thickness_1cm_to_3cm_title, 0),
    SCHNEEDECKE_BIS_10CM(R.string.survey_to_step2_snow_thickness_3cm_to_10cm_title, 0),
    SCHNEEDECKE_BIS_20CM(R.string.survey_to_step2_snow_thickness_11cm_to_20cm_title, 0),
    SCHNEEDECKE_BIS_50CM(R.string.survey_to_step2_snow_thickness_21cm_to_50cm_title, 0),
    SCHNEEDECKE_UEBER_50CM(R.string.survey_to_step2_snow_thickness_more_than_50cm_title, 0),
    /**
     * HAGEL_KEIN takes its title from a grid resource rather than the survey ones, and it is left
     * out of the hail branch in getAdditionalAttributes, so choosing no hail offers no damage
     * options.
     */
    HAGEL_KEIN(R.string.grid_no_hail, 0),
    HAGEL_UNTER_1CM(R.string.survey_to_step2_hail_size_less_than_1cm_title, 2),
    HAGEL_1CM(R.string.survey_to_step2_hail_size_1cm_title, 3),
    HAGEL_2CM(R.string.survey_to_step2_hail_size_2cm_title, 3),
    HAGEL_3CM(R.string.survey_to_step2_hail_size_3cm_title, 4),
    HAGEL_5CM(R.string.survey_to_step2_hail_size_5cm_title, 5),
    HAGEL_UEBER_7CM(R.string.survey_to_step2_hail_size_more_than_7cm_title, 5),
    /**
     * GLAETTE_REIF matches no branch in getAdditionalAttributes, so it gets an empty list, unlike
     * the other slippery ground entries.
     */
    GLAETTE_REIF(R.string.survey_to_step2_slippery_ground_frost_title, 2),
    GLAETTE_SCHNEE(R.string.survey_to_step2_slippery_ground_snow_title, 3),
    GLAETTE_UEBERFRIERENDE_NAESSE(
        R.string.survey_to_step2_slippery_ground_supercooled_wet_title,
        3
    ),
    GLAETTE_GEFRIERENDER_REGEN(
        R.string.survey_to_step2_slippery_ground_freezing_rain_title,
        4
    ),
    WIND_SCHWACH(R.string.survey_to_step2_wind_1_title, 0),
    WIND_STARK(R.string.survey_to_step2_wind_2_title, 2),
    WIND_STUERMISCH(R.string.survey_to_step2_wind_3_title, 3),
    WIND_STURM(R.string.survey_to_step2_wind_4_title, 4),
    WIND_ORKAN(R.string.survey_to_step2_wind_5_title, 5),
    /**
     * This entry has the same severity of 4 as TORNADO_F0; from F1 upward every tornado entry is
     * capped at 5.
     */
    TORNADO_NO_VISIBLE_DAMAGE(R.string.survey_to_step2_tornado_f0_extra_title, 4),
    TORNADO_F0(R.string.survey_to_step2_tornado_f0_title, 4),
    TORNADO_F1(R.string.survey_to_step2_tornado_f1_title, 5),
    TORNADO_F2(R.string.survey_to_step2_tornado_f2_title, 5),
    TORNADO_F3(R.string.survey_to_step2_tornado_f3_title, 5),
    TORNADO_F4(R.string.survey_to_step2_tornado_f4_title, 5),
    NEBEL_LEICHT(R.string.survey_to_step2_fog_light_title, 2),
    NEBEL_DICHT(R.string.survey_to_step2_fog_thick_title, 2),
    NEBEL_EXTREM(R.string.survey_to_step2_fog_extreme_title, 3),
    /**
     * All cloud cover entries rank 0 and have no follow-up attributes.
     */
    BEWOELKUNG_WOLKENLOS(R.string.survey_to_step2_cloudy_clear_title, 0),
    BEWOELKUNG_LEICHT_BEWOELKT(R.string.survey_to_step2_cloudy_partly_cloudy_title, 0),
    BEWOELKUNG_WOLKIG(R.string.survey_to_step2_cloudy_cloudy_title, 0),
    BEWOELKUNG_BEDECKT(R.string.survey_to_step2_cloudy_overcast_title, 0);

    /**
     * Each call builds a new list; the order in each list is the order in which the choices are
     * listed. For example, HAGEL_2CM gives four hail damage choices, while WIND_STURM gives an
     * empty list.
     */
    fun getAdditionalAttributes(): List<UserReportTypeAdditionalAttribute> {
        return when (this) {
            SCHNEEFALL_WENIGE_FLOCKEN, SCHNEEFALL_LEICHT, SCHNEEFALL_MITTEL, SCHNEEFALL_STARK -> listOf(
                UserReportTypeAdditionalAttribute.SCHNEE_SCHMILZT,
                UserReportTypeAdditionalAttribute.SCHNEE_BLEIBT_LIEGEN
            )
            SCHNEEDECKE_SCHNEEMATSCH, SCHNEEDECKE_BIS_1CM, SCHNEEDECKE_BIS_3CM, SCHNEEDECKE_BIS_10CM, SCHNEEDECKE_BIS_20CM, SCHNEEDECKE_BIS_50CM, SCHNEEDECKE_UEBER_50CM -> listOf(
                UserReportTypeAdditionalAttribute.SCHNEEDECKE_FLECKWEISE,
                UserReportTypeAdditionalAttribute.SCHNEEDECKE_GESCHLOSSENE_SCHNEEDECKE
            )
            HAGEL_UNTER_1CM, HAGEL_1CM, HAGEL_2CM, HAGEL_3CM, HAGEL_5CM, HAGEL_UEBER_7CM -> listOf(
                UserReportTypeAdditionalAttribute.HAGEL_SCHADEN_PFLANZEN,
                UserReportTypeAdditionalAttribute.HAGEL_SCHADEN_DACHFENSTER,
                UserReportTypeAdditionalAttribute.HAGEL_SCHADEN_VEREINZELT,
                UserReportTypeAdditionalAttribute.HAGEL_SCHADEN_ZERSTOERERISCH,
            )
            // Only snow-related slippery ground asks for a snow depth, using four depth bands.
            GLAETTE_SCHNEE -> listOf(
                UserReportTypeAdditionalAttribute.GLAETTE_DICKE_SNOW_BIS_5CM,
                UserReportTypeAdditionalAttribute.GLAETTE_DICKE_SNOW_BIS_20CM,
                UserReportTypeAdditionalAttribute.GLAETTE_DICKE_SNOW_BIS_50CM,
                UserReportTypeAdditionalAttribute.GLAETTE_DICKE_SNOW_UEBER_50CM
            )
            // Freezing rain and frozen wet ground share the same two ice thickness choices.
            GLAETTE_GEFRIERENDER_REGEN, GLAETTE_UEBERFRIERENDE_NAESSE -> listOf(
                UserReportTypeAdditionalAttribute.GLAETTE_DICKE_ICE_BIS_1CM,
                UserReportTypeAdditionalAttribute.GLAETTE_DICKE_ICE_UEBER_1CM
            )
            else -> emptyList()
        }
    }
}
