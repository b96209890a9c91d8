package unnamed

import android.widget.CompoundButton
import ch.admin.meteoswiss.widget.currentweather.CurrentWeatherWidgetConfigFragment

/**
 * The GPS switch of the current-weather widget configuration: checked means a chosen station,
 * so the config's gps flag is the negated state.
 */
class GpsSwitchListener(private val fragment: CurrentWeatherWidgetConfigFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.widgetConfig = fragment.widgetConfig.copy(gps = !isChecked)
        fragment.updateLocationView()
    }
}
