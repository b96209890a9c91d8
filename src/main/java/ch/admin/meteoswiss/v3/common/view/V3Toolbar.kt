/*
 * Builds a vertical toolbar on an inflated layout with a title, two subtitles, a back icon, an end
 * icon and a row of menu icons. The constructor reads the title and subtitle from XML attributes,
 * hides the dynamic subtitle, and decides once whether to show the back icon. Menu icons are kept
 * in an insertion-ordered map keyed by drawable resource id.
 */
package ch.admin.meteoswiss.v3.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import ch.admin.meteoswiss.R
import unnamed.ActionClickListener
import unnamed.ContentBinding
import unnamed.ContextUtils
import unnamed.MenuItemBinding
import ch.admin.meteoswiss.v3.common.util.ViewTextUtil

class V3Toolbar : LinearLayout {
    private val inflater: LayoutInflater
    private val binding: ContentBinding
    /**
     * Each key is a drawable resource id that is also shown as the icon's image. Each value is the
     * item binding attached to the container.
     */
    private val menuItems: MutableMap<Int, MenuItemBinding> = java.util.LinkedHashMap()

    private val styleHelper: FragmentStorage

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        0
    ) {
        inflater = LayoutInflater.from(context)
        binding = ContentBinding.inflate(inflater, this)
        styleHelper = FragmentStorage(1, context)

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.V3Toolbar
        )
        // Attribute 1 fills the title and attribute 0 the subtitle. The indices follow
        // R.styleable.V3Toolbar.
        binding.titleText.text = styledAttributes.getString(1)
        ViewTextUtil.setText(
            binding.primaryText, styledAttributes.getString(0)
        )
        binding.secondaryText.visibility = GONE
        styledAttributes.recycle()

        binding.iconStart.setOnClickListener(BackClickListener(this))

        orientation = VERTICAL
        // A background set in XML is kept. The gradient applies only when none was given.
        background = getBackground() ?: context.getDrawable(R.drawable.gradient_primary_1)

        elevation = getResources().getDimension(R.dimen.toolbar_elevation)

        // The back button is hidden at the root of the back stack when the flag is set
        val fragmentManager = ContextUtils.requireActivity(context) as FragmentActivity
        // The count is read only at construction, so later back-stack changes do not update the
        // icon.
        val depth: Int = fragmentManager.supportFragmentManager.getBackStackEntryCount()
        // On tablets the icon is hidden when the stack holds one entry or none; for example, a
        // depth of 2 shows it. On phones it is shown at any depth.
        binding.iconStart.visibility =
            if ((resources.getBoolean(R.bool.tablet_device) && depth <= 1)) GONE else VISIBLE
    }

    /**
     * The getters return String. A view whose text was set to null yields an empty string rather
     * than null.
     */
    var subTitle: String?
        get() = binding.primaryText.text
            .toString()
        set(text) = ViewTextUtil.setText(binding.primaryText, text)


    var subTitleDynamic: String?
        get() = binding.secondaryText.text
            .toString()
        set(text) {
            ViewTextUtil.setText(binding.secondaryText, text)
        }

    var title: String?
        get() = binding.titleText.text
            .toString()
        set(text) {
            binding.titleText.text = text
        }

    /**
     * Calling again with the same id reuses that view and replaces only its click action. A new id
     * appends another icon to the container.
     */
    fun addItem(i: Int, runnable: (() -> Unit)?) {
        var item = menuItems[i]
        if (item == null) {
            item = MenuItemBinding.inflate(inflater, binding.container, true)
            menuItems[i] = item
        }

        item.icon.setImageResource(i)
        item.icon.setOnClickListener(ActionClickListener(runnable))
    }

    /**
     * Removes the item stored under one fixed id, if there is one, and detaches its view from the
     * parent it is in.
     */
    fun removeItem() {
        val binding = menuItems.remove(2131231024)
        if (binding != null) {
            val itemView = binding.root
            (itemView.parent as ViewGroup?)?.removeView(itemView)
        }
    }

    fun setError(runnable: (() -> Unit)?) {
        // A null runnable hides the end icon. The click listener is replaced in both cases.
        binding.iconEnd.visibility = if (runnable != null) VISIBLE else GONE
        binding.iconEnd.setOnClickListener(ActionClickListener(runnable))
    }
}
