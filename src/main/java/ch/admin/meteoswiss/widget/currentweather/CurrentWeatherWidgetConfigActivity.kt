/*
 * Hosts the current weather widget setup by placing a new configuration fragment into the compose
 * host's container view each time the activity is created.
 */
package ch.admin.meteoswiss.widget.currentweather

import android.os.Bundle
import unnamed.ComposeHostActivity

/**
 * The configuration screen for the current weather AppWidget.
 */
class CurrentWeatherWidgetConfigActivity : ComposeHostActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(contentView.value.container.id, CurrentWeatherWidgetConfigFragment()).commit()
    }
}
