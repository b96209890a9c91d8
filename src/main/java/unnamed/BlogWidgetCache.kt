package unnamed

import android.graphics.Bitmap
import ch.admin.meteoswiss.net.model.BlogPost

/** The size class of a blog widget. */
enum class WidgetSize { SMALL, MEDIUM, LARGE }

/** One row of the blog widget's list: the post and its scaled thumbnail, if any. */
class BlogWidgetItem(val post: BlogPost, val image: Bitmap?)

/** The list rows of one blog widget, with the row layout, whether leads show and the thumbnail edge in dp. */
class BlogWidgetCacheEntry(val layoutId: Int, val showLead: Boolean, val imageSize: Int, val posts: List<BlogWidgetItem>) {
    companion object {
        val EMPTY = BlogWidgetCacheEntry(0, false, 0, emptyList())
    }
}

/**
 * Rows of each blog widget by widget id, in memory, for BlogWidgetRemoteViewsService.
 */
object BlogWidgetCache {
    val cache: MutableMap<Int, BlogWidgetCacheEntry> = java.util.concurrent.ConcurrentHashMap()
}
