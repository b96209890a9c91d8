/*
 * Refreshes widgets on demand and through periodic JobScheduler jobs, one per widget id.
 * scheduleRefresh stores the widget id and type in the job extras. onStartJob reads them back,
 * rebuilds the widget through WidgetFactory, and cancels the job if the widget no longer exists;
 * otherwise it hands off to startRefresh with a RefreshCallback. WidgetRefresher is the entry
 * point that providers and receivers share. Job ids are built as 0xa000000 OR widgetId when
 * scheduling and in both cancel paths, so these expressions must stay identical.
 */
package ch.admin.meteoswiss.widget.common

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import android.util.Log
import android.widget.RemoteViews
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.widget.BlogAppWidgetProvider
import ch.admin.meteoswiss.widget.CurrentWeatherAppWidgetProvider
import ch.admin.meteoswiss.widget.RadarAppWidgetProvider
import ch.admin.meteoswiss.widget.TextForecastAppWidgetProvider
import ch.admin.meteoswiss.widget.WebcamAppWidgetProvider
import ch.admin.meteoswiss.widget.WeekforecastAppWidgetProvider
import unnamed.AppWidgetBase
import unnamed.ExceptionUtils
import unnamed.RefreshCallback
import unnamed.WidgetFactory
import unnamed.WidgetRefreshAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Generic widget refresh service that refreshes the data of a specified widget.
 * <br></br>
 * This class also manages the periodic widget refresh jobs.
 */
public class WidgetRefreshService : JobService() {

    /**
     * Returning true tells JobScheduler the work goes on after this method returns;
     * RefreshCallback is given the params for that.
     */
    public override fun onStartJob(params: JobParameters): Boolean {
        val extras = params.extras
        // A missing id becomes INVALID_APPWIDGET_ID. That cannot match an existing widget, so the
        // job stops at the existence check below.
        val widgetId = extras!!.getInt("widgetid", AppWidgetManager.INVALID_APPWIDGET_ID)
        val widgetType = extras!!.getString("widgettype", null)
        if (widgetType == null) {
            // Returning false tells JobScheduler there is no work left for this run.
            ExceptionUtils.throwIllegalState("missing widget type")
            return false
        }

        val context = this.applicationContext
        val widget = WidgetFactory.createWidget(widgetId, context, widgetType)

        val widgetManager = AppWidgetManager.getInstance(context)
        // The lookup uses the provider class of this widget's type. Jobs are persisted, so a job
        // can outlive its widget, and this check is where that job gets cancelled.
        val widgetIds = widgetManager.getAppWidgetIds(
            ComponentName(
                context,
                widget.receiverClass
            )
        )

        if (!widgetIds.contains(widgetId)) {
            Log.w("WidgetRefreshService", "stopped because widget does not exist")
            (getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(0xa000000 or widgetId)
            return false
        }

        // Refreshes started from a job are not manual, so setLaunchOnClick is not called here.
        WidgetRefresher.startRefresh(widget, false, RefreshCallback(this, params))

        // Every periodic run registers both receivers again, keyed by the widget's layoutName.
        UserPresentReceiver.WidgetReceiverRegistrar.register(context, widget.layoutName)

        ConfigurationChangedReceiver.WidgetReceiverRegistrar.register(context, widget.layoutName)

        return true
    }

    /**
     * Returning true asks JobScheduler to reschedule the job if it is stopped before it finishes.
     */
    public override fun onStopJob(params: JobParameters): Boolean = true

    public object WidgetRefresher {

        /**
         * finishCallback is null for one-shot refreshes from refreshWidget and set only by
         * onStartJob.
         */
        public fun startRefresh(widget: AppWidgetBase, manualRefresh: Boolean, finishCallback: RefreshCallback? = null) {
            val refreshAction = WidgetRefreshAction(manualRefresh, widget, finishCallback)

            // A widget with no config gets the info layout and no data load.
            if (widget.config == null) {
                // this widget does not have a valid configuration
                val context = widget.context
                val widgetManager = AppWidgetManager.getInstance(context)

                val info = RemoteViews(context.packageName, R.layout.ws_appwidget_info)
                widgetManager.updateAppWidget(widget.appWidgetId, info)

                refreshAction.invoke(true)
            } else {
                if (manualRefresh) {
                    // Only manual refreshes call setLaunchOnClick before loading.
                    widget.setLaunchOnClick()
                }
                // loadData runs off the main thread, and startRefresh returns before it finishes.
                // A true from refreshWidget therefore means the refresh was started, not
                // completed.
                GlobalScope.launch(Dispatchers.Default) {
                    widget.loadData(manualRefresh, refreshAction)
                }
            }
        }

        /**
         * Refreshes all widgets of each widget provider.
         */
        public fun refreshAllWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)

            // Each provider class is paired with its type string. A widget type missing from this
            // list is not refreshed or scheduled by onUpdate or by DeviceStartBroadcastReceiver.
            refreshProvider(context, appWidgetManager, CurrentWeatherAppWidgetProvider::class.java,
                "currentweather")
            refreshProvider(context, appWidgetManager, RadarAppWidgetProvider::class.java,
                "radar")
            refreshProvider(context, appWidgetManager, WebcamAppWidgetProvider::class.java,
                "webcam")
            refreshProvider(context, appWidgetManager, WeekforecastAppWidgetProvider::class.java,
                "weekforecast")
            refreshProvider(context, appWidgetManager, BlogAppWidgetProvider::class.java,
                "blog")
            refreshProvider(context, appWidgetManager, TextForecastAppWidgetProvider::class.java,
                "textforecast")

            // Both receivers are registered under "radar" whichever widgets are actually placed.
            UserPresentReceiver.WidgetReceiverRegistrar.register(context,
                "radar")

            ConfigurationChangedReceiver.WidgetReceiverRegistrar.register(context,
                "radar")
        }

        public fun refreshProvider(context: Context, appWidgetManager: AppWidgetManager, widgetProviderClass: Class<*>, type: String) {
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, widgetProviderClass))
            for (appWidgetId in appWidgetIds) {
                // A periodic job is scheduled only for ids that refreshWidget found, and the
                // one-shot refresh here runs with withFeedback false.
                if (refreshWidget(context, appWidgetId, type, false)) {
                    scheduleRefresh(appWidgetId, context, type)
                }
            }
        }

        /**
         * Refresh a single widget.
         *
         * @return true if refresh has been started
         */
        @JvmStatic
        public fun refreshWidget(context: Context, widgetId: Int, widgetType: String, withFeedback: Boolean): Boolean {
            // The widget is built before the existence check because receiverClass comes from it.
            val widget = WidgetFactory.createWidget(widgetId, context, widgetType)

            val widgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = widgetManager.getAppWidgetIds(
                ComponentName(context, widget.receiverClass))
            // The cancel call uses the same job id expression as scheduleRefresh, so it removes
            // the periodic job of a deleted widget.
            if (!widgetIds.contains(widgetId)) {
                Log.w(
                    "WidgetRefreshService",
                    "one-shot refresh of a widget that does not exist"
                )
                (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(0xa000000 or widgetId)
                return false
            }

            startRefresh(widget, withFeedback)
            return true
        }

        @JvmStatic
        public fun scheduleRefresh(widgetId: Int, context: Context, widgetType: String) {
            val jobExtras = PersistableBundle()
            jobExtras.putInt("widgetid", widgetId)
            jobExtras.putString("widgettype", widgetType)

            // For example, widgetId 42 gives job id 0xa00002a. Scheduling again with the same id
            // replaces the existing job, so repeated refreshAllWidgets calls do not pile up
            // duplicate jobs.
            val builder: JobInfo.Builder = JobInfo.Builder(0xa000000 or widgetId,
                ComponentName(context, WidgetRefreshService::class.java))

            // The period comes from the widget's own refreshInterval. The job waits for any
            // network connection and is persisted so it survives a reboot.
            val info = builder.setPeriodic(WidgetFactory
                .createWidget(widgetId, context, widgetType).refreshInterval)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).setExtras(jobExtras).build()

            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.schedule(info)
        }

    }

    public companion object {
        public const val DEFAULT_ID: Int = 0
    }

}
