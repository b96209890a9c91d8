/*
 * Fills a home-screen widget with a regional text forecast. loadData picks a region from the
 * user's text-product language, loads that language's forecast file on the IO dispatcher, hands it
 * to updateWidget and reports success or failure through the action callback. updateWidget reads
 * the widget's maximum size, chooses the small or large layout, sets the title and text, caps the
 * visible lines and makes a tap open the main activity at the region's tab. For forecasts with
 * paragraphs, measureTextLines lays out the styled text with StaticLayout to fit the line count to
 * the height. The overridden properties give AppWidgetBase the config, receiver, layout name and a
 * one-hour refresh interval.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.Size
import android.widget.RemoteViews
import androidx.core.math.MathUtils
import androidx.core.text.HtmlCompat
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.widget.TextForecastAppWidgetProvider
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider
import ch.admin.meteoswiss.widget.common.WidgetRefreshService
import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig
import ch.admin.meteoswiss.widget.textforecast.model.TextForecastRegion
import ch.admin.meteoswiss.widget.textforecast.model.WidgetTextForecastModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextForecastAppWidgetProvider2(
    context: Context, appWidgetId: Int
) : AppWidgetBase(context, appWidgetId) {
    /**
     * Each read builds a new config from appWidgetId.
     */
    override val config: BaseWidgetConfig
        get() = TextForecastWidgetConfig(appWidgetId)
    override val receiverClass: Class<out AbstractWidgetProvider>
        get() = TextForecastAppWidgetProvider::class.java
    override val layoutName: String
        get() = "textforecast"
    /**
     * 60 × 60 × 1000 = 3,600,000 ms, one hour.
     */
    override val refreshInterval: Long
        get() = 60 * 60 * 1000L

    /**
     * Any exception, including one from updateWidget, is logged and reported as false; true is
     * sent only after the widget has been updated.
     */
    override suspend fun loadData(forceRefresh: Boolean, action: WidgetRefreshAction) {
        try {
            val language = UserPreferences.getInstance(context).textProductLanguage.value
                .key
            // "fr" maps to WEST, "it" to SOUTH, and any other key, such as "de", to NORTH.
            val selectedRegion = when (language) {
                "fr" -> TextForecastRegion.WEST
                "it" -> TextForecastRegion.SOUTH
                else -> TextForecastRegion.NORTH
            }
            // The language key is part of the file name, so each language loads its own file.
            val url =
                "https://static.forecast-app.example/v1/widgetTextForecast_$language.json"
            // Loading runs on Dispatchers.IO, and the widget update resumes on the caller's
            // context.
            val widgetModel =
                withContext<WidgetTextForecastModel?>(Dispatchers.IO) { fetchTextForecast(url) }
            updateWidget(widgetModel, selectedRegion)
            action.invoke(java.lang.Boolean.valueOf(true))
        } catch (e: Exception) {
            Log.w("f78", "failed to load text forecast for widget $appWidgetId", e)
            action.invoke(java.lang.Boolean.valueOf(false))
        }
    }

    // loads and shows the forecast at the widget's current size
    fun update() = WidgetRefreshService.WidgetRefresher.startRefresh(this, false)

    // the widget's text forecast file
    fun fetchTextForecast(url: String): WidgetTextForecastModel =
        CachedFileLoader(UrlRequest(url), WidgetTextForecastModel::class.java).load()

    /**
     * An empty builder, or a layout with no lines, gives 2 without measuring.
     */
    fun measureTextLines(builder : SpannableStringBuilder, widthDp: Int, heightDp: Int): Int {
        if(builder.isEmpty()) {
            return 2;
        }
        val density = context!!.resources.displayMetrics.density
        val scaledDensity = context.resources.displayMetrics.scaledDensity;

        // Leave some padding. 16 dp each side
        val textWidth = ((widthDp - 32) * density).toInt().coerceAtLeast(1);
        // The RelativeSizeSpans in the builder scale from this 13 sp base.
        var referenceTextSize = 13 * scaledDensity;
        val paint = TextPaint();
        paint.textSize = referenceTextSize
        paint.typeface = Typeface.DEFAULT;
        val referenceStaticLayout =
            StaticLayout.Builder.obtain(builder, 0, builder.length, paint, textWidth).build();
        if (referenceStaticLayout.lineCount == 0) {
            return 2
        }
        // The first laid-out line's bottom is taken off the available height below.
        val titleHeight = referenceStaticLayout.getLineBottom(0);

        // 22 dp above and below, converted to px.
        val padding = 22f * density * 2;
        val titleMeasurementPaint =
            TextPaint();
        titleMeasurementPaint.textSize = scaledDensity * 15;
        titleMeasurementPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

        // The widget height in px, minus the padding, two lines of 15 sp bold spacing and the
        // first line's height.
        var availableHeight =
            heightDp.toFloat() * density - padding - titleMeasurementPaint.fontSpacing *2 - titleHeight;

        // Counts up while the previous line's bottom fits, capped by the layout's line total. With
        // bottoms 40, 80, 120, 160 px and 90 px available, it goes 1→2 (40 fits), 2→3 (80 fits),
        // then stops at 3 because 120 does not fit.
        var lineCount = 1;
        while(lineCount < referenceStaticLayout.lineCount
            && referenceStaticLayout.getLineBottom(lineCount - 1) <= availableHeight) {
            lineCount++;
        }
        return MathUtils.clamp(lineCount, 1, 100);

    }

    /**
     * widgetModel must not be null; the !! throws otherwise, and loadData's catch turns that into
     * false.
     */
    fun updateWidget(widgetModel: WidgetTextForecastModel?, region: TextForecastRegion) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        // Maximum width and height in dp from the widget options.
        val widthAndHeight = Size(
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        )
        // Values under 100 are raised to 100, so options that are missing (read as 0) give 100×100
        // and the small layout.
        var width = widthAndHeight.width
        if (width < 100) width = 100
        var height = widthAndHeight.height
        if (height < 100) height = 100
        val remoteViews: RemoteViews
        // The small layout is used only when both sides are under 200 dp; a 150×300 widget gets
        // the large one.
        if (width < 200 && height < 200) {
            remoteViews = RemoteViews(context!!.packageName, R.layout.widget_textforecast_small)
            remoteViews.setTextViewText(R.id.title, getRegionTitle(region))
            remoteViews.setTextViewText(R.id.forecast, with(widgetModel!!) { region.text })
            // Height 150 gives 90 / 18 = 5 lines; height 100 gives 40 / 18 = 2, the minimum.
            height -= 60 // rough estimate: 60 dp reserved, 18 dp per line
            remoteViews.setInt(
                R.id.forecast,
                "setMaxLines",
                MathUtils.clamp(height / 18, 2, 6)
            )
        } else {
            remoteViews = RemoteViews(context!!.packageName, R.layout.widget_textforecast_large)
            val forecast = with(widgetModel!!) { region.fullForecast }
            // With no paragraphs the large layout shows the region's short text, titled by the
            // forecast title or by the region title when that is blank.
            if (forecast.paragraphs.isEmpty()) {
                var title = forecast.title
                if (title.isBlank()) title = getRegionTitle(region)
                remoteViews.setTextViewText(R.id.title, title)
                remoteViews.setTextViewText(R.id.forecast, with(widgetModel) { region.text })
                // Height 400 gives 340 / 18 = 18 lines, within 2 to 100.
                height -= 60 // rough estimate: 60 dp reserved, 18 dp per line
                remoteViews.setInt(
                    R.id.forecast,
                    "setMaxLines",
                    MathUtils.clamp(height / 18, 2, 100)
                )
            } else {
                remoteViews.setTextViewText(R.id.title, forecast.title)
                val paragraphs = forecast.paragraphs
                val builder = SpannableStringBuilder()
                for ((index, paragraph) in paragraphs.withIndex()) {
                    if (index > 0) builder.append("\n\n")
                    if (!paragraph.title.isBlank()) {
                        val section = builder.length
                        builder.append(paragraph.title)
                        // The bold title is 1.15384615 (about 15/13) times the body size, matching
                        // the 15 sp and 13 sp pair in measureTextLines.
                        builder.setSpan(StyleSpan(Typeface.BOLD), section, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(RelativeSizeSpan(1.15384615f), section, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        builder.append("\n")
                        val beforeSpace = builder.length
                        builder.append("\n")
                        // The second newline is drawn at half size, leaving a half-height gap
                        // under the title.
                        builder.setSpan(RelativeSizeSpan(.5f), beforeSpace, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // The paragraph HTML is parsed and then reduced to a plain string, so only its
                    // text is kept.
                    val text = HtmlCompat.fromHtml(paragraph.text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                    builder.append(text)
                }
                // If measuring fails, the 18 dp per line estimate is used on the full height,
                // without the 60 dp reserve.
                val lineCount = try {
                    measureTextLines(builder, width, height)
                } catch (e : Exception) {
                    Log.w("f78", "failed to measure text forecast for widget $appWidgetId", e)
                    // Fallback
                    MathUtils.clamp(height / 18, 2, 100)
                }

                remoteViews.setTextViewText(R.id.forecast, builder)
                remoteViews.setInt(R.id.forecast, "setMaxLines", lineCount)
            }
        }
        // The deep link passes the region's tabIndex as selectedIndex; NEW_TASK is set because the
        // activity starts from outside an activity.
        val intent = Intent(context, MainActivity::class.java)
            .setData(Uri.parse("meteoswiss://weatherReport?selectedIndex=${region.tabIndex}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Using appWidgetId as the request code keeps a separate PendingIntent per widget, and
        // FLAG_UPDATE_CURRENT refreshes the existing one on each update.
        val pending = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.ll_root, pending)
        AppWidgetManager.getInstance(context)
            .updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Builds the shared title string, a space, then the region name; a null context or region
     * throws.
     */
    fun getRegionTitle(region: TextForecastRegion?): String {
        return (context!!.getString(R.string.textforecast_title) + " " + context.getString(
            region!!.titleRes
        ))
    }
}
