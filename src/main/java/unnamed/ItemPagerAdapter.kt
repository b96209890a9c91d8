/*
 * RecyclerView adapter turning each list item into one full-size page showing its image resource.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Shows each page of [value] as its picture; [notifyChanged] after setting [value]. */
class ItemPagerAdapter<T : PagerItem> : RecyclerView.Adapter<ItemPagerAdapter.PageHolder>() {
    var value: List<T> = emptyList()

    fun notifyChanged() = notifyDataSetChanged()

    override fun getItemCount() = value.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // CENTER_INSIDE shrinks a large image to fit the page, keeping its aspect ratio, and never
        // enlarges a small one.
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    })

    /**
     * Holders are reused, so each bind replaces the previous page's image.
     */
    override fun onBindViewHolder(holder: PageHolder, position: Int) = holder.image.setImageResource(value[position].imageRes)

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
