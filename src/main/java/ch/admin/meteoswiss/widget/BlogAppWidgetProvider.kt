/*
 * Blog widget provider: each refresh goes to BlogWidgetUpdater, and each deleted widget id is
 * removed from the shared BlogWidgetCache that the blog list service reads.
 */
package ch.admin.meteoswiss.widget

import android.content.Context
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider
import unnamed.BlogWidgetCache
import unnamed.BlogWidgetUpdater

class BlogAppWidgetProvider : AbstractWidgetProvider() {
    override val widgetType = "blog"

    override fun refreshWidgetData(context: Context, appWidgetId: Int) {

        BlogWidgetUpdater(context, appWidgetId).update()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
            BlogWidgetCache.cache.remove(it)
        }
    }
}
