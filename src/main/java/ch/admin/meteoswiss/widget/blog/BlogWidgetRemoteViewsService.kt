/*
 * Fills the rows of the blog widget's list. For each intent, the service returns a factory bound
 * to the widget id taken from that intent. On every onDataSetChanged, the factory takes that
 * widget's entry from BlogWidgetCache, or EMPTY if there is none. getCount and getViewAt then
 * build one row per cached post, using the entry's row layout, image size and lead flag, and each
 * row gets a click fill-in intent that carries the post URL when one exists.
 */
package ch.admin.meteoswiss.widget.blog

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import ch.admin.meteoswiss.R
import unnamed.BlogWidgetCache
import unnamed.BlogWidgetCacheEntry
import unnamed.DateFormatter

class BlogWidgetRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return BlogRemoteViewsFactory(applicationContext, intent) // same context shared among all factories
    }

    class BlogRemoteViewsFactory(
        private val context: Context,
        intent: Intent
    ) : RemoteViewsFactory {
        private val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        /**
         * Stays EMPTY until the first onDataSetChanged, so an early getCount reports EMPTY's post
         * count.
         */
        private var widgetData: BlogWidgetCacheEntry = BlogWidgetCacheEntry.EMPTY

        override fun onCreate() {
        }

        override fun onDataSetChanged() {
            // The whole entry is replaced, and a widget with no cache entry falls back to EMPTY.
            widgetData = BlogWidgetCache.cache[appWidgetId] ?: BlogWidgetCacheEntry.EMPTY
        }

        override fun onDestroy() {
        }

        override fun getCount(): Int = widgetData.posts.size

        /**
         * Assumes that position is below getCount; the row is built fresh from the entry's
         * layoutId on each call.
         */
        override fun getViewAt(position: Int): RemoteViews {
            val item = widgetData.posts[position]

            val itemView = RemoteViews(context.packageName, widgetData.layoutId)
            itemView.setTextViewText(R.id.blog_item_date, DateFormatter.formatDate(item.post.published))
            itemView.setTextViewText(R.id.blog_item_title, item.post.title.orEmpty())

            var bitmap = item.image
            if (bitmap == null) {
                // square placeholder in the loading color
                bitmap = Bitmap.createBitmap(
                    (widgetData.imageSize * context.resources.displayMetrics.density).toInt(),
                    (widgetData.imageSize * context.resources.displayMetrics.density).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                bitmap.eraseColor(context.getColor(R.color.ms_loading))
            }
            itemView.setImageViewBitmap(R.id.blog_item_image, bitmap)

            //only list leads when enabled
            if (widgetData.showLead) {
                // With showLead false, the lead view keeps whatever the layout defines.
                itemView.setTextViewText(R.id.blog_item_lead, item.post.lead.orEmpty())
            }

            //do not show line below last list item
            itemView.setViewVisibility(R.id.blog_item_horizontal_divider, if (position == count - 1) View.GONE else View.VISIBLE)

            val fillInIntent = Intent()
            // A null or empty URL leaves the fill-in intent without data; the framework merges
            // this intent into the list's click template.
            if (!item.post.blogPostUrl.isNullOrEmpty()) {
                fillInIntent.data = Uri.parse(item.post.blogPostUrl)
            }
            itemView.setOnClickFillInIntent(R.id.blog_item_root, fillInIntent)

            return itemView
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids equal positions and are declared unstable, so rows are not matched across data
         * changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }
    }
}
