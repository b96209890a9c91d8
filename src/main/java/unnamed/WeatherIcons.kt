package unnamed

import android.content.res.Resources
import ch.admin.meteoswiss.R

/** The picture and the spoken description of a weather symbol code. */
object WeatherIcons {
    fun drawableFor(icon: Int, resources: Resources): Int = R.drawable.ic_weather_symbol

    fun descriptionFor(icon: Int, resources: Resources): String = resources.getString(R.string.weather_symbol_description, icon)
}
