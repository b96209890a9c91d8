/*
 * Keeps a home-screen blog widget filled with posts. loadData fetches the blog overview on the IO
 * dispatcher, interleaves its two post lists with mergePosts, downloads thumbnails, passes both to
 * updateWidget, and then reports success or failure through the refresh callback. updateWidget
 * picks a small, medium or large layout from the widget's size. The small layout is filled
 * directly with one post. The medium and large layouts put scaled items into BlogWidgetCache under
 * the widget id, the same id placed in the adapter intent for BlogWidgetRemoteViewsService, before
 * the list is attached and told that its data changed.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateUtils
import android.util.Log
import android.widget.RemoteViews
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.net.model.BlogList
import ch.admin.meteoswiss.net.model.BlogPost
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.widget.BlogAppWidgetProvider
import ch.admin.meteoswiss.widget.blog.BlogWidgetRemoteViewsService
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider
import ch.admin.meteoswiss.widget.common.WidgetRefreshService
import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlogWidgetUpdater(context: Context, appWidgetId: Int) :
    AppWidgetBase(context, appWidgetId) {
    override val refreshInterval: Long
        get() = DateUtils.HOUR_IN_MILLIS

    override val config: BaseWidgetConfig
        get() {
            return BlogWidgetConfig(appWidgetId)
        }

    override val receiverClass: Class<out AbstractWidgetProvider>
        get() {
            return BlogAppWidgetProvider::class.java
        }

    override val layoutName: String
        get() {
            return "blog"
        }

    override suspend fun loadData(
        manualRefreshEnabled: Boolean,
        widgetInfo: WidgetRefreshAction
    ) {
        // Any exception from fetching, merging or updating the views reaches the catch, so the
        // callback runs exactly once. It gets true only after updateWidget has returned.
        try {
            val data = withContext(Dispatchers.IO) { fetchBlogs() }
            val blogPosts = mergePosts(data)
            val bitmaps =
                withContext(Dispatchers.IO) { buildBitmaps(blogPosts) }
            updateWidget(blogPosts, bitmaps)
            widgetInfo.invoke(true)
        } catch (e: Exception) {
            Log.w(
                "t80",
                "failed to load blog overview for widget $appWidgetId",
                e
            )
            widgetInfo.invoke(false)
        }
    }

    // loads and shows the posts at the widget's current size
    fun update() = WidgetRefreshService.WidgetRefresher.startRefresh(this, false)

    // the blog overview in the app's language, as the blog screen loads it
    fun fetchBlogs(): BlogList = CachedFileLoader(
        UrlRequest("https://app-prod-static.weather-app.example/v1/blog/blog_overview_" + context.getString(R.string.lang_param) + ".json"),
        BlogList::class.java
    ).load()

    // the thumbnail of each post by post id; a post whose image fails to load gets none
    fun buildBitmaps(blogPosts: List<BlogPost>): Map<String, Bitmap> = blogPosts.mapNotNull { post ->
        val id = post.blogPostId ?: return@mapNotNull null
        // Failed downloads are dropped inside runCatching, so a broken thumbnail cannot fail the
        // whole refresh. Posts without an id are skipped because bitmaps are looked up by id, and
        // toMap keeps the last bitmap when ids repeat.
        runCatching { id to ConnectionCloseHeaderHandler(UrlRequest(post.thumbnailWebpUrl)).load() }.getOrNull()
    }.toMap()

    fun updateWidget(
        blogPosts: List<BlogPost>,
        bitmaps: Map<String, Bitmap>
            ) {
        val instance = AppWidgetManager.getInstance(context)
        val requestedSize = widgetSize
        // Both sides are raised to at least 100 and later multiplied by display density, so they
        // act as dp; a reported 80x300 becomes 100x300.
        val width = if (requestedSize.width < 100) 100 else requestedSize.width
        val height = if (requestedSize.height < 100) 100 else requestedSize.height
        // SMALL needs both sides under 250; otherwise height alone decides. For example, 300 wide
        // by 200 high is MEDIUM, and 200 wide by 320 high is LARGE.
        val widgetSize2: WidgetSize =
            if (height < 250 && width < 250) {
                WidgetSize.SMALL
            } else if (height < 300) {
                WidgetSize.MEDIUM
            } else {
                WidgetSize.LARGE
            }
        val itemCount: Int = when (widgetSize2) {
            WidgetSize.SMALL -> 1
            WidgetSize.MEDIUM, WidgetSize.LARGE -> 10
        }
        val visibleBlogPosts: List<BlogPost> = blogPosts.take(minOf(itemCount, blogPosts.size))
        // With no posts, a plain layout showing only a label replaces the widget, and the cache
        // entry is left untouched.
        if (visibleBlogPosts.isEmpty()) {
            val loadFailedTs = RemoteViews(context.packageName, R.layout.appwidget_blog)
            loadFailedTs.setTextViewText(
                R.id.blogLabel,
                context.getString(R.string.widget_blog_load_ts)
            )
            instance.updateAppWidget(this.appWidgetId, loadFailedTs)
            return
        }
        // Display density converts dp sizes below into pixels.
        val f = context.resources.displayMetrics.density
        if (widgetSize2 == WidgetSize.SMALL) {
            val blogPost = visibleBlogPosts[0]
            var bitmap: Bitmap? = null
            val thisId: String? = visibleBlogPosts[0].blogPostId
            if (thisId != null) {
                bitmap = bitmaps[thisId]
            }
            val instance2 = RemoteViews(context.packageName, R.layout.appwidget_blog_single)
            val msPost: String? = blogPost.blogPostUrl
            // Without a post URL, a tap only opens MainActivity; with one, the URL travels as the
            // intent data.
            val intent = if (msPost.isNullOrEmpty()) {
                Intent(context, MainActivity::class.java)
            } else {
                Intent(context, MainActivity::class.java).setData(
                    Uri.parse(msPost)
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            instance2.setOnClickPendingIntent(
                R.id.blogSinglePostId, PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            instance2.setTextViewText(
                R.id.blogSingleUpdatedAt,
                DateFormatter.formatDate(blogPost.published)
            )
            var blogPostTs: String? = blogPost.title
            if (blogPostTs == null) {
                blogPostTs = ""
            }
            instance2.setTextViewText(R.id.blogSingleTextView, blogPostTs)
            // The image area is the widget minus 8 dp of width and 78 dp of height, in pixels. A
            // 200x200 dp widget at density 2 gives 384x244.
            val iWidth = (((width - 8).toFloat()) * f).toInt()
            val iHeight = (((height - 78).toFloat()) * f).toInt()
            val bitmap2 = if (bitmap == null) null else scaleBitmap(
                bitmap,
                iWidth,
                if (iHeight < 1) 1 else iHeight
            )
            if (bitmap2 != null) {
                instance2.setImageViewBitmap(R.id.blogSingleImageBackground, bitmap2)
            }
            instance.updateAppWidget(this.appWidgetId, instance2)
            return
        }
        // The triple holds the widget layout, the row layout, and whether rows are expanded. Large
        // rows show the lead and use 60 dp thumbnails; medium rows use the split item and 52 dp
        // thumbnails.
        var layoutId = Triple(R.layout.appwidget_blog_medium, R.layout.blog_widget_item_split, false)
        if (widgetSize2 == WidgetSize.LARGE) {
            layoutId = Triple(R.layout.appwidget_blog_large, R.layout.blog_widget_item, true)
        }
        val layout = layoutId.first
        val item = layoutId.second
        val expanded = layoutId.third
        val itemDp = if (expanded) 60 else 52
        val posts: MutableList<BlogWidgetItem> =
            java.util.ArrayList(visibleBlogPosts.size)
        for (blogPost2 in visibleBlogPosts) {
            // This is the square thumbnail edge in pixels; 52 dp at density 3 is 156 px.
            val iPc = (itemDp.toFloat() * f).toInt()
            val bThumb: String? = blogPost2.blogPostId
            var bitmap3 = if (bThumb == null) null else {
                bitmaps[bThumb]
            }
            posts.add(BlogWidgetItem(blogPost2, if (bitmap3 == null) null else scaleBitmap(bitmap3, iPc, iPc)))
        }
        // The entry is stored before the adapter is set and notified, so this widget id already
        // has its new posts when the list is asked to reload.
        BlogWidgetCache.cache.put(
            this.appWidgetId,
            BlogWidgetCacheEntry(layoutId = item, showLead = expanded, imageSize = itemDp, posts = posts)
        )
        val instance3 =
            RemoteViews(context.packageName, layout)
        val data = Intent(context, BlogWidgetRemoteViewsService::class.java).putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            this.appWidgetId
        )
        instance3.setRemoteAdapter(R.id.blog_list, data)
        // The widget id as request code keeps each widget's template separate. The template is
        // mutable because list rows fill their own data into it.
        instance3.setPendingIntentTemplate(
            R.id.blog_list, PendingIntent.getActivity(
                context,
                this.appWidgetId,
                Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        instance.updateAppWidget(this.appWidgetId, instance3)
        // This makes the list reload its rows even when the adapter intent is identical to the
        // previous one.
        instance.notifyAppWidgetViewDataChanged(this.appWidgetId, R.id.blog_list)
    }

    companion object {

        // interleaves the two post lists of the blog list, one post of each at a time
        fun mergePosts(blogList: BlogList?): List<BlogPost> {
            // A null list or null sub-list counts as empty. Primary [a, b, c] and secondary [x]
            // give a, x, b, c.
            val primary: List<BlogPost> = blogList?.weatherToday?.toList() ?: emptyList()
            val secondary: List<BlogPost> = blogList?.otherCategories?.toList() ?: emptyList()
            return buildList {
                val count = maxOf(primary.size, secondary.size)
                for (index in 0 until count) {
                    if (index < primary.size) {
                        add(primary[index])
                    }
                    if (index < secondary.size) {
                        add(secondary[index])
                    }
                }
            }
        }

        // scales the bitmap down so that it still covers the requested size
        fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
            // Taking the larger ratio makes both sides reach the target. A 400x200 bitmap for
            // 100x100 gets ratios 0.25 and 0.5, scale 0.5, and a 200x100 result. At a scale of 1
            // or more the original is returned, so the bitmap is never enlarged.
            val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            if (scale >= 1.0f) {
                return bitmap
            }
            // Adding 0.5 before truncating rounds to the nearest pixel.
            val scaledWidth = (bitmap.width * scale + 0.5f).toInt()
            val scaledHeight = (bitmap.height * scale + 0.5f).toInt()
            // Each side is raised to the target if rounding left it short.
            return Bitmap.createScaledBitmap(
                bitmap,
                if (scaledWidth >= width) scaledWidth else width,
                if (scaledHeight >= height) scaledHeight else height,
                true
            )
        }
    }
}
