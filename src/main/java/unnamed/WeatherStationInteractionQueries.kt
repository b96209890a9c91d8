package unnamed

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** The weather stations the user opened, when, and where the user was (null without a known position). */
class WeatherStationInteractionQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun insert(stationId: String, timestamp: Long, lat: Double?, lon: Double?) {
        driver.execute(-598908276, "INSERT INTO weather_station_interaction (station_id, timestamp, lat, lon)\nVALUES (?, ?, ?, ?)", 4) {
            bindString(0, stationId)
            bindLong(1, timestamp)
            bindDouble(2, lat)
            bindDouble(3, lon)
        }
        notifyQueries(-598908276) { emit -> emit("weather_station_interaction") }
    }
}
