/*
 * With generateAdapter set to false, Moshi handles these constants through its standard enum
 * adapter, matching JSON strings to constant names, so renaming a constant changes the JSON it
 * reads and writes.
 */
package ch.admin.meteoswiss.shared.homescreen

import com.squareup.moshi.JsonClass

/**
 * Kind of content a homescreen tile shows.
 */
@JsonClass(generateAdapter = false)
enum class HomescreenTileType {
    TITLE,
    TEXT,
    ANIMATION,
    DANGERS,
    WEEK_FORECAST,
    PLZ_FAVORITE,
    WEATHER_STATION_FAVORITE,
    PLZ_FAVORITE_ADD,
    CURRENT_WEATHER,
    TEXT_FORECAST,
    SINGLE_OFFICIAL_VOICE,
    BCM,
    BLOG,
    HEALTH,
    GPS,
    FLUGWETTER,
    ALERTSWISS,
    UPDATE,
    CROWDSOURCING,
    NEW_HOMESCREEN_ONBOARDING
}
