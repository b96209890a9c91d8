/*
 * Lets the user choose GPS or a fixed postal code location for a week forecast widget, then stores
 * that choice and asks the widget to refresh. onCreate loads a saved config or builds a GPS
 * default, and a fragment result listener applies a location picked in the search fragment opened
 * from the chooser text. widgetConfig is the shared state: onSetupViews renders it, the search
 * result replaces it, and onPermissionsGranted persists it as JSON, returns RESULT_OK with the
 * widget id, then triggers a refresh and schedules the next one.
 */
package ch.admin.meteoswiss.widget.weekforecast

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.v3.search.model.ForecastLocation
import ch.admin.meteoswiss.v3.search.model.SearchMode
import ch.admin.meteoswiss.widget.common.BaseWidgetConfigFragment
import ch.admin.meteoswiss.widget.common.WidgetRefreshService
import ch.admin.meteoswiss.widget.weekforecast.model.WeekforecastWidgetConfig
import unnamed.DefaultLocation
import unnamed.FragmentCheckedListener
import com.google.gson.Gson
import unnamed.LocationSearchFragment
import unnamed.LocationService
import unnamed.MetadataDatabaseProvider
import unnamed.SafeOnClickListener
import unnamed.WeekforecastWidgetConfigReader

class WeekforecastWidgetConfigFragment : BaseWidgetConfigFragment() {

    /**
     * Current, not yet saved settings; changes replace the whole object through copy.
     */
    lateinit var widgetConfig: WeekforecastWidgetConfig

    private lateinit var locationChooser: TextView

    init {
        setRetainView(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        // Falls back to 0 when the launching intent carries no widget id.
        val widgetId = requireActivity().intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        // A null from read() means no stored config for this id, so a GPS default is built from
        // the last known location or the default location.
        widgetConfig = WeekforecastWidgetConfigReader(context, widgetId).read() ?: run {
            val location = LocationService.getInstance(context).lastLocation ?: DefaultLocation.get()
            val database = MetadataDatabaseProvider.get(context)
            // The nearest postal code record supplies plz, and the place name is then looked up
            // from that plz.
            val plz = database.getNearestPlz(
                    location.latitude,
                    location.longitude
            ).plz.toInt()
            WeekforecastWidgetConfig(
                    widgetId = widgetId,
                    plz = plz,
                    ort = database.getNameForPlz(plz),
                    gps = true
            )
        }

        // Only a result code equal to DEFAULT_VALUE is applied; any other code leaves the config
        // untouched.
        setFragmentResultListener(SEARCH_REQUEST_KEY) { _, result ->
            if (result.getInt(LocationSearchFragment.RESULT_KEY_RESULT_CODE) == LocationSearchFragment.DEFAULT_VALUE) {
                // API 33 and later use the typed getSerializable, older versions the untyped call
                // with a cast; a missing location makes requireNotNull throw
                // IllegalArgumentException.
                val location = requireNotNull(
                        if (Build.VERSION.SDK_INT >= 33) {
                            result.getSerializable(LocationSearchFragment.RESULT_KEY_LOCATION, ForecastLocation::class.java)
                        } else {
                            result.getSerializable(LocationSearchFragment.RESULT_KEY_LOCATION) as ForecastLocation?
                        }
                )
                // Picking a location turns GPS off, so the chooser text becomes visible with the
                // new name.
                widgetConfig = widgetConfig.copy(
                        plz = location.locationId,
                        ort = location.name,
                        gps = false
                )
                updateLocationChooser()
            }
        }
    }

    override fun onGetFragmentLayout(): Int {
        return R.layout.fragment_config_weekforecast
    }

    override fun onSetupViews() {
        // the toolbar belongs to the topmost fragment
        var rootFragment: androidx.fragment.app.Fragment = this
        // Walks up parentFragment until it is null, so rootFragment ends at the topmost fragment;
        // the cast throws ClassCastException if that one is not the app Fragment type.
        while (true) {
            rootFragment = rootFragment.parentFragment ?: break
        }
        (rootFragment as Fragment).findToolbarV3().apply {
            title = context.getString(R.string.widget_name_weekforecast)
        }

        locationChooser = findTextViewById(R.id.config_weekforecast_orte)
        locationChooser.setOnClickListener(object : SafeOnClickListener() {
            override fun onSafeClick(v: View) {
                // Adds the search fragment into this fragment's own container and puts it on the
                // back stack, so pressing back returns here.
                parentFragmentManager.commit {
                    add(
                            id,
                            LocationSearchFragment.newInstance(
                                    SEARCH_REQUEST_KEY,
                                    SearchMode.FORECAST_LOCATIONS,
                                    false
                            )
                    )
                    addToBackStack("his majesty's backstack entry")
                }
            }
        })

        val gpsSwitch = findViewById(R.id.switch_weekforecast_gps) as SwitchCompat
        // Must run after locationChooser is assigned above, since it reads that lateinit field.
        updateLocationChooser()
        // The switch is checked for a fixed location, that is when gps is false.
        gpsSwitch.isChecked = !widgetConfig.gps
        gpsSwitch.setOnCheckedChangeListener(FragmentCheckedListener(this))

        findViewById<View>(R.id.config_weekforecast_ready_button).setOnClickListener(object : SafeOnClickListener() {
            override fun onSafeClick(v: View) {
                // With GPS on, permissions are checked first; a fixed location is saved
                // immediately.
                when (widgetConfig.gps) {
                    true -> checkPermissions()
                    false -> onPermissionsGranted()
                }
            }
        })
    }

    override fun onPermissionsGranted() {
        val widgetId = widgetConfig.widgetId
        val sharedPreferences = requireContext().getSharedPreferences("widget_config_weekforecast", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Each widget's config is stored as Gson JSON under its own key, e.g. widgetId_42 for
        // widget 42; apply writes asynchronously.
        editor.putString("widgetId_$widgetId", Gson().toJson(widgetConfig))
        editor.apply()

        val returnIntent = Intent()
        returnIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The result is set and the activity finished only while the fragment is still attached to
        // one.
        activity?.run {
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }

        val widgetName = "weekforecast"

        // refresh the widget content
        WidgetRefreshService.WidgetRefresher.refreshWidget(
            requireContext(),
            widgetId,
                widgetName,
            true
        )

        // schedule the next update
        WidgetRefreshService.WidgetRefresher.scheduleRefresh(
            widgetId,
            requireContext(),
                widgetName
        )
    }

    /**
     * For a fixed location shows the plz divided by 100 with integer division, then the place
     * name; e.g. plz 800100 and ort Zürich give "8001 Zürich". With GPS the chooser is hidden.
     */
    fun updateLocationChooser() {
        val plz = widgetConfig.plz
        val ort = widgetConfig.ort
        val gps = widgetConfig.gps

        if (!gps) {
            locationChooser.text = "${plz / 100} $ort"
            locationChooser.visibility = View.VISIBLE
        } else {
            locationChooser.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Built from the class's canonical name plus a suffix, which makes the key specific to
         * this class.
         */
        @JvmField
        val SEARCH_REQUEST_KEY = "${WeekforecastWidgetConfigFragment::class.java.canonicalName}.REQUEST_CODE_SEARCH"
    }
}
