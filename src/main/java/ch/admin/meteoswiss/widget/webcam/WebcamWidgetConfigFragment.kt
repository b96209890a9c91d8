/*
 * Reads the stored webcam widget config for the widget id passed in the launching intent, or
 * builds a default one. It then lists a nearest-webcam action followed by all webcams sorted by
 * station name, and starts one preview download per webcam. The download cancellations are
 * collected and cancelled when the view is destroyed. Callbacks for the rows and previews receive
 * the fragment itself. Once permissions are granted, the config is written as JSON under the
 * widget's key, the activity finishes with RESULT_OK, and the widget is refreshed and scheduled.
 */
package ch.admin.meteoswiss.widget.webcam

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView

import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.shared.map.WebcamInfo
import ch.admin.meteoswiss.widget.common.BaseWidgetConfigFragment
import ch.admin.meteoswiss.widget.common.WidgetRefreshService
import ch.admin.meteoswiss.widget.webcam.model.WebcamWidgetConfig

import java.util.Comparator

import unnamed.NearestWebcamAction
import unnamed.ActionClickListener
import unnamed.AsyncImageLoader
import unnamed.ConnectionCloseHeaderHandler
import unnamed.WebcamPreviewErrorListener
import com.google.gson.Gson
import unnamed.GraphLegendAdapter
import unnamed.ListProvider.Cancellation
import unnamed.ItemModel
import unnamed.ItemViewHolder
import unnamed.MetadataDatabaseProvider
import unnamed.WebcamPreviewCallback
import unnamed.UrlRequest
import unnamed.WebcamMapEntry
import unnamed.WebcamItemCallback

/**
 * This fragment is displayed once a webcam widget is first placed on the home screen to configure the widget. The
 * chosen configuration (WebcamWidgetConfig) is saved in the shared preferences.
 */
class WebcamWidgetConfigFragment : BaseWidgetConfigFragment() {

    /**
     * Assigned in onCreate, so reading it before then throws; this is the value
     * onPermissionsGranted writes out.
     */
    lateinit var widgetConfig: WebcamWidgetConfig
    /**
     * Holds one cancellation per preview request, appended on each onSetupViews call and all
     * cancelled in onDestroyView.
     */
    val disposables = mutableListOf<Cancellation>()
    /**
     * Kept as a field so the adapter is reachable outside onSetupViews; it is null until the views
     * are set up.
     */
    var adapter: GraphLegendAdapter? = null

    init {
        // Called during construction, so it takes effect before any lifecycle callback runs.
        setRetainView(true)
    }

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the intent carries no widget id, which then keys the preferences as
        // widgetId_0.
        val widgetId = requireActivity().intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

        val sharedPrefs = requireContext().getSharedPreferences("widget_config_webcam", Context.MODE_PRIVATE)
        // The key is widgetId_ plus the id, for example widgetId_42, the same format
        // onPermissionsGranted saves under.
        val configJson = sharedPrefs.getString("widgetId_" + widgetId, null)

        // The nullable cast lets a parse that yields null fall through to the default below.
        val storedConfig = if (configJson != null) Gson().fromJson(configJson, WebcamWidgetConfig::class.java) as WebcamWidgetConfig? else null
        // With no stored entry, a new config is built for this widget id with true and null as its
        // other values.
        widgetConfig = storedConfig ?: WebcamWidgetConfig(widgetId, true, null)
    }

    override fun onGetFragmentLayout() = R.layout.fragment_widget_config_webcam

    override fun onSetupViews() {
        // The toolbar belongs to the outermost parent fragment
        var rootFragment: androidx.fragment.app.Fragment = this
        // Climbs parentFragment links until one is null, leaving rootFragment at the topmost
        // fragment, or at this one if it has no parent.
        while (true) {
            rootFragment = rootFragment.parentFragment ?: break
        }
        // The cast throws ClassCastException if the root is not the app's own Fragment type.
        val toolbar = (rootFragment as Fragment).findToolbarV3()
        toolbar.title = toolbar.context.getString(R.string.widget_config_webcam_title)

        val metadataDatabase = MetadataDatabaseProvider.get(requireContext())
        val stationSelectRV = findViewById(R.id.webcam_station) as RecyclerView
        val actionItems = mutableListOf<ItemModel>()
        // The action row is added first, so it stays at position 0, ahead of every webcam.
        actionItems.add(ActionItem(NearestWebcamAction(1, this)))
        // Entries are sorted ascending by station name before mapping, and each entry gets null as
        // its second argument.
        val webcamItems = metadataDatabase.getAllWebcams().sortedWith(StationNameComparator()).map { webcamInfo ->
            WebcamMapEntry(webcamInfo, null, WebcamItemCallback(this))
        }.toList()
        actionItems.addAll(webcamItems)
        val adapter = GraphLegendAdapter(requireContext()).also {
            it.setItems(actionItems)
        }
        stationSelectRV.adapter = adapter
        // The local val shadows the field, so this. is needed to store it.
        this.adapter = adapter

        // Starts every download at once. Results arrive asynchronously through
        // WebcamPreviewCallback, which receives the matching entry.
        for (webcam in webcamItems) {
            // The URL is built from the station id, so an id ABC gives webcam_latest_ABC.jpg.
            val imageUrl = "https://app-prod-static.weather.example/v1/webcam_latest_" + webcam.info.stationId + ".jpg"
            val urlRequest = UrlRequest(imageUrl)
            val webcamConfigUrlRequest = ConnectionCloseHeaderHandler(urlRequest)
            val webcamConfigBitmap = AsyncImageLoader<Bitmap, ConnectionCloseHeaderHandler, Any>()
            // The downloaded bitmap is the preview as it is.
            webcamConfigBitmap.loader = AsyncImageLoader.Loader { bitmap, _ -> bitmap }
            webcamConfigBitmap.resultCallback = WebcamPreviewCallback(this, webcam)
            webcamConfigBitmap.errorCallback = WebcamPreviewErrorListener()
            webcamConfigBitmap.load(webcamConfigUrlRequest)
            // The cancellation comes from the wrapping handler, the same object passed to load.
            disposables.add(webcamConfigUrlRequest.cancellation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels every preview request registered by onSetupViews.
        disposables.forEach(Cancellation::cancel)
    }

    override fun onPermissionsGranted() {
        val prefs = requireContext().getSharedPreferences("widget_config_webcam", Context.MODE_PRIVATE)
        prefs.edit {
            // Stored under the same key that onCreate reads, so reconfiguring this widget starts
            // from the saved choice.
            this.putString("widgetId_" + widgetConfig.widgetId, Gson().toJson(widgetConfig))
        }

        // AppWidgetManager expects the widget id in the result intent for a RESULT_OK
        // configuration result.
        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetConfig.widgetId)
        }

        // If the fragment is no longer attached, no result is set and nothing is finished, but
        // saving and the refresh below still run.
        activity?.apply {
            setResult(Activity.RESULT_OK, resultValue)
            finish()
        }

        // Refresh widget manually
        val category = "webcam"
        // Refreshes the widget now, then schedules later refreshes for the same widget id and
        // category.
        WidgetRefreshService.WidgetRefresher.refreshWidget(requireContext(),widgetConfig.widgetId, category, true)
        WidgetRefreshService.WidgetRefresher.scheduleRefresh(widgetConfig.widgetId, requireContext(), category)
    }

    //endregion

    //region Data
    class ActionItem(val callback: NearestWebcamAction) : ItemModel() {

        override val layoutId = R.layout.item_widget_config_action_webcam

        override fun bind(holder: ItemViewHolder) {
            // Clicking the row hands the NearestWebcamAction to ActionClickListener.
            holder.itemView.setOnClickListener(ActionClickListener(callback))
        }
    }

    private class StationNameComparator : Comparator<WebcamInfo> {
        /**
         * Compares by stationName alone; because sortedWith is stable, webcams with equal names
         * keep their database order.
         */
        override fun compare(a: WebcamInfo, b: WebcamInfo) = compareValues(a.stationName, b.stationName)
    }

    //endregion
}
