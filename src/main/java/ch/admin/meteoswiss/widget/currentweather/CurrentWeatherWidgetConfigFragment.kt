/*
 * Lets the user pick the station shown by a current weather widget and saves that choice. On
 * creation it loads the widget's stored JSON config from shared preferences, or builds a new
 * GPS-based one for the station nearest the last known location. A station picked in the search
 * screen comes back as a fragment result, turns GPS off and refreshes the label. Saving goes
 * through checkPermissions when GPS is on, otherwise straight to onPermissionsGranted, which
 * stores the config, returns the widget ID as the activity result, and triggers and schedules
 * widget refreshes.
 */
package ch.admin.meteoswiss.widget.currentweather

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation
import ch.admin.meteoswiss.v3.common.view.V3Toolbar
import ch.admin.meteoswiss.v3.search.model.SearchMode
import ch.admin.meteoswiss.v3.search.model.WeatherStation
import ch.admin.meteoswiss.widget.common.BaseWidgetConfigFragment
import ch.admin.meteoswiss.widget.common.WidgetRefreshService
import ch.admin.meteoswiss.widget.currentweather.model.CurrentWeatherWidgetConfig
import unnamed.DefaultLocation
import unnamed.GpsSwitchListener
import com.google.gson.Gson
import unnamed.LocationSearchFragment
import unnamed.LocationService
import unnamed.SafeOnClickListener
import unnamed.MetadataDatabaseProvider

/**
 * The configuration screen for the current weather AppWidget.
 */
class CurrentWeatherWidgetConfigFragment : BaseWidgetConfigFragment() {

    companion object {
        /**
         * Built from the class's canonical name, so the listener only receives results from the
         * search screen launched with this same key.
         */
        private val searchRequestKey: String = "${CurrentWeatherWidgetConfigFragment::class.java.canonicalName}.REQUEST_CODE_SEARCH"
    }

    /**
     * Assigned in onCreate and replaced with a copy whenever the station or GPS choice changes,
     * since its properties are read-only.
     */
    lateinit var widgetConfig: CurrentWeatherWidgetConfig
    /**
     * Set in onSetupViews; updateLocationView must not run before this is assigned.
     */
    private lateinit var locationChooser: TextView

    init {
        setRetainView(true)
    }

    //region [Fragment]
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Without the extra this falls back to INVALID_APPWIDGET_ID (0), so the lookup key becomes
        // "widgetId_0".
        val clickedWidgetId = requireActivity().intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
        )

        // One entry per widget, e.g. widget 42 is stored under "widgetId_42"; null means the
        // widget was never saved.
        val storedConfig = context.getSharedPreferences("widget_config_currentweather", Context.MODE_PRIVATE)
            .getString("widgetId_$clickedWidgetId", null)

        widgetConfig = storedConfig?.let { Gson().fromJson(it, CurrentWeatherWidgetConfig::class.java) } ?: run {
            // DefaultLocation stands in when no last location exists, so a nearest station can
            // always be looked up.
            val latestLocation: Location = LocationService.getInstance(context).lastLocation ?: DefaultLocation.get()

            val station: FavoriteWeatherstation = MetadataDatabaseProvider.get(context).getNearestWeatherstation(latestLocation.latitude, latestLocation.longitude)

            // A fresh config starts with GPS on, so the location chooser stays hidden until the
            // user changes it.
            CurrentWeatherWidgetConfig(
                clickedWidgetId,
                station.name,
                station.identifier,
                true
            )
        }

        // Results with any other result code are ignored and leave the config unchanged.
        setFragmentResultListener(searchRequestKey) { _, bundle ->
            if (bundle.getInt(LocationSearchFragment.RESULT_KEY_RESULT_CODE) == LocationSearchFragment.DEFAULT_VALUE) {
                // Throws IllegalArgumentException if the bundle carries no station.
                val result: WeatherStation = requireNotNull(
                    if (Build.VERSION.SDK_INT >= 33) {
                        // From API 33 the typed getSerializable is used; older versions fall back
                        // to the untyped call with a cast.
                        bundle.getSerializable(LocationSearchFragment.RESULT_KEY_LOCATION, WeatherStation::class.java)
                    } else {
                        bundle.getSerializable(LocationSearchFragment.RESULT_KEY_LOCATION) as WeatherStation?
                    }
                )

                // The widget ID is kept; choosing a fixed station switches GPS off.
                widgetConfig = widgetConfig.copy(
                    gps = false,
                    stationName = result.name,
                    stationId = result.id
                )
                updateLocationView()
            }
        }
    }

    override fun onSetupViews() {
        // The toolbar belongs to the outermost parent fragment
        var rootFragment: Fragment = this
        // Climbs the parent chain until parentFragment is null; the last fragment reached is the
        // root, which must be the app's Fragment type or the cast below throws.
        while (true) {
            rootFragment = rootFragment.parentFragment ?: break
        }
        val toolbar: V3Toolbar = (rootFragment as ch.admin.meteoswiss.app.Fragment).findToolbarV3()
        toolbar.title = toolbar.context.getString(R.string.settings_widget_title_current_weather)

        locationChooser = findTextViewById(R.id.currentweatherwidget_config_location_chooser)
        locationChooser.setOnClickListener(object : SafeOnClickListener() {
            override fun onSafeClick(v: View) {
                // Replaces this fragment in its own container and adds a back stack entry, so
                // going back returns here; the pick comes back through searchRequestKey.
                parentFragmentManager
                    .beginTransaction()
                    .replace(id, LocationSearchFragment.newInstance(searchRequestKey, SearchMode.WEATHER_STATIONS, false), null)
                    .addToBackStack("his majesty's backstack entry")
                    .commit()
            }
        })

        val gpsSwitch = findViewById(R.id.currentweatherwidget_config_gps_switch) as SwitchCompat

        updateLocationView()
        // The switch shows the inverse of gps: checked means a fixed station, e.g. gps=true leaves
        // it unchecked.
        gpsSwitch.isChecked = !widgetConfig.gps
        gpsSwitch.setOnCheckedChangeListener(GpsSwitchListener(this))

        findViewById<View>(R.id.currentweatherwidget_config_save_button).setOnClickListener(object : SafeOnClickListener() {
            override fun onSafeClick(v: View) {
                // Only GPS configs need a permission check; a fixed station saves at once.
                if(widgetConfig.gps){
                    checkPermissions()
                } else {
                    onPermissionsGranted()
                }
            }
        })
    }

    override fun onGetFragmentLayout(): Int = R.layout.fragment_widget_config_current_weather
    //endregion

    override fun onPermissionsGranted() {

        val preferences = requireContext().getSharedPreferences("widget_config_currentweather", Context.MODE_PRIVATE)
        // With commit = false the write is applied asynchronously instead of blocking.
        preferences.edit(commit = false) {
            putString(
                "widgetId_" + widgetConfig.widgetId,
                Gson().toJson(widgetConfig)
            )
        }

        // The host reads the widget ID from this result and treats RESULT_OK as the widget being
        // set up.
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetConfig.widgetId)
        activity?.setResult(Activity.RESULT_OK, resultValue)
        activity?.finish()

        /**
         *  Trigger the initial widget update manually
         */
        WidgetRefreshService.WidgetRefresher.refreshWidget(requireContext(), widgetConfig.widgetId, "currentweather", true)
        // After the immediate refresh above, periodic refreshes are scheduled for the same widget.
        WidgetRefreshService.WidgetRefresher.scheduleRefresh(widgetConfig.widgetId, requireContext(), "currentweather")
    }

    //region [private functions]
    fun updateLocationView() {
        // With GPS on the chooser is hidden; otherwise it shows the chosen station's name.
        if (!widgetConfig.gps) {
            locationChooser.text =  widgetConfig.stationName
            locationChooser.visibility = View.VISIBLE
        } else {
            locationChooser.visibility = View.GONE

        }
    }


    //endregion
}
