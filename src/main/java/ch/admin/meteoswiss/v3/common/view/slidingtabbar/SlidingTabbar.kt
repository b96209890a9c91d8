/*
 * A tab bar on RoundLinearLayout whose children are equal-weight tabs, one selected at a time.
 * selectTab marks the matching child selected and notifies the OnTabSelectedListener. Because
 * onInterceptTouchEvent always returns true, every gesture lands in onTouchEvent, which clamps the
 * point into the padded area, finds the clickable child under it and selects it, so sliding a
 * finger along the bar switches tabs as it goes. onMeasure fixes the cross axis to one tab size,
 * and TabState carries the selected id across save and restore.
 */
package ch.admin.meteoswiss.v3.common.view.slidingtabbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.StateSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.view.rounded.RoundLinearLayout

import kotlin.math.max
import kotlin.math.min

import unnamed.ChildViewIterator
import unnamed.DensityUtils
import unnamed.TabClickListener

@SuppressLint("AppCompatCustomView")
class SlidingTabbar
constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : RoundLinearLayout(context, attributeSet, 0) {

    companion object {

        /**
         * Depth-first search in child order for the first clickable view whose hit rectangle holds
         * point, which is given in viewGroup's coordinates. For a non-clickable ViewGroup child
         * the point is shifted into that child's coordinates, e.g. (120, 10) in a child at left
         * 100, top 0 becomes (20, 10). If that subtree has no match, later siblings are still
         * tried; null means nothing matched.
         */
        @SuppressLint("RestrictedApi")
        fun findClickableViewAt(
            viewGroup: ViewGroup,
            point: Point,
        ): View? {
            val hitRect = Rect()
            for (i in 0 until viewGroup.childCount) {
                val childView = viewGroup.getChildAt(i)
                childView.getHitRect(hitRect)

                if (hitRect.contains(point.x, point.y)) {
                    if (childView.isClickable)
                        return childView
                    else if (childView is ViewGroup) {
                        val subPoint = Point(point)
                        subPoint.offset(-hitRect.left, -hitRect.top)
                        val clickableView = findClickableViewAt(childView, subPoint)
                        if (clickableView != null)
                            return clickableView
                    }
                }
            }

            return null
        }

        /**
         * The tab must contain overlay, icon and label views. The selected state is added before
         * the wildcard because a StateListDrawable uses the first matching entry; in the reverse
         * order, tabBackgroundColor would always win.
         */
        fun styleTabView(view: View, selectionColorArgb: Int?) {
            val context = view.context
            val overlay = view.findViewById<ImageView>(R.id.overlay)

            if (selectionColorArgb != null) {
                overlay.setColorFilter(selectionColorArgb)
                overlay.visibility = View.VISIBLE
            } else
                overlay.visibility = View.GONE

            val bannerBackground = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    ColorDrawable(selectionColorArgb ?: context.getColor(R.color.selectionColor))
                )
                addState(
                    StateSet.WILD_CARD,
                    ColorDrawable(
                        context.getColor(R.color.tabBackgroundColor)
                    )
                )
            }
            view.background = bannerBackground

            // A null or fully transparent selection colour falls back to backgroundColor;
            // otherwise a luminance below 150 picks tabTextOnDarkColor, and anything else picks
            // colorPrimarySettings.
            val iconTint = if (selectionColorArgb == null || selectionColorArgb == Color.TRANSPARENT) {
                context.getColor(R.color.backgroundColor)
            } else {
                // perceived luminance on the 0..255 scale
                val luminance = run {
                    // Alpha is ignored. For 0xFF3366CC, red 51, green 102 and blue 204 give about
                    // 14.7 + 72.95 + 10.84 = 98.5, which is under 150.
                    val red = selectionColorArgb shr 16 and 0xFF
                    val green = selectionColorArgb shr 8 and 0xFF
                    val blue = selectionColorArgb and 0xFF

                    blue * 0.0722 + (green * 0.7152 + red * 0.2126)
                }

                if (luminance < 150)
                    context.getColor(R.color.tabTextOnDarkColor)
                else
                    context.getColor(R.color.colorPrimarySettings)
            }

            // One list drives both the icon tint and the label colour, so both switch with the
            // tab's selected state; the selected state again comes before the wildcard.
            val tabTextColorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    StateSet.WILD_CARD
                ),
                intArrayOf(
                    iconTint,
                    context.getColor(R.color.tabTextColor)
                )
            )
            view.findViewById<ImageView>(R.id.icon).imageTintList = tabTextColorStateList
            view.findViewById<TextView>(R.id.label).setTextColor(tabTextColorStateList)
        }
    }

    // Resolved once during construction, from the orientation that LinearLayout's constructor has
    // already read, so a later orientation change keeps this divider.
    private val divider = run {
        val dividerDrawable = if (orientation == LinearLayout.HORIZONTAL) {
            R.drawable.vertical_divider_dark
        } else
            R.drawable.horizontal_divider_dark

        context.getDrawable(dividerDrawable)
    }
    // Stays -1 until a tab is selected; after a restore it may hold an id that no child has yet,
    // which addTab then honours.
    var selectedTab = -1
        private set
    private var tabListener: OnTabSelectedListener? = null

    // Android saves view state only for views with an id, so this fallback lets TabState
    // round-trip.
    init {
        if (id == View.NO_ID) {
            id = R.id.slidingTabbar
        }

        outlineProvider = ViewOutlineProvider.BOUNDS
        showDividers = SHOW_DIVIDER_MIDDLE
        setDividerDrawable(divider)
        isMotionEventSplittingEnabled = false
    }

    val tabCount: Int
        get() = childCount

    // A zero length along the orientation with weight 1 splits the main axis equally among the
    // tabs; the cast expects LinearLayout.LayoutParams on the tab after addView.
    fun addTab(tab: FrameLayout, tabId: Int) {
        addView(tab)

        (tab.layoutParams as LinearLayout.LayoutParams).apply {
            width = if (orientation == LinearLayout.HORIZONTAL) {
                0
            } else
                LinearLayout.LayoutParams.MATCH_PARENT

            height = if (orientation == LinearLayout.VERTICAL) {
                0
            } else
                LinearLayout.LayoutParams.MATCH_PARENT

            weight = 1f

            tab.layoutParams = this
        }

        tab.id = tabId
        // A tab whose id was restored as selected is shown selected at once, without calling the
        // listener.
        if (selectedTab == tabId) {
            setTabSelectedState(tab)
        }

        // This also makes the tab clickable, which is what findClickableViewAt looks for.
        tab.setOnClickListener(TabClickListener(this, tabId))
    }

    // Unknown ids are ignored. The listener fires on every successful call, even for the tab
    // already selected; only onTouchEvent checks for that first.
    fun selectTab(tabId: Int) {
        val tab = findViewById<View>(tabId)
        if (tab != null) {
            selectedTab = tabId
            setTabSelectedState(tab)
            tabListener?.onTabSelected(tabId)
        }
    }

    // Tabs never receive touches directly; onTouchEvent does the hit testing and selection for
    // them.
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = true

    // The cross axis is always exactly tabSize. An EXACTLY main-axis spec is kept; otherwise the
    // bar asks for n tabs plus n − 1 dividers, capped by an AT_MOST size. For example, 4 tabs of
    // 138 px with 3 px dividers need 561, cut to 500 under AT_MOST 500; max keeps an empty bar at
    // zero.
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tabSize = DensityUtils.dpToPx(46).toInt()

        val newWidthMeasureSpec: Int
        val newHeightMeasureSpec: Int

        val divider = divider

        if (orientation == LinearLayout.HORIZONTAL) {
            newWidthMeasureSpec = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                widthMeasureSpec
            } else {
                val additionalWidth = divider?.intrinsicWidth ?: 0
                val parentWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                    MeasureSpec.getSize(widthMeasureSpec)
                } else
                    Int.MAX_VALUE

                val requiredWidth = getChildCount() * tabSize + max(0, getChildCount() - 1) * additionalWidth

                MeasureSpec.makeMeasureSpec(
                    if (requiredWidth > parentWidth) parentWidth else requiredWidth,
                    MeasureSpec.EXACTLY
                )
            }

            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(tabSize, MeasureSpec.EXACTLY)
        } else {
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(tabSize, MeasureSpec.EXACTLY)
            newHeightMeasureSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                heightMeasureSpec
            } else {
                val additionalHeight = divider?.intrinsicHeight ?: 0
                val parentHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    MeasureSpec.getSize(heightMeasureSpec)
                } else
                    Int.MAX_VALUE

                val requiredHeight = getChildCount() * tabSize + max(0, getChildCount() - 1) * additionalHeight

                MeasureSpec.makeMeasureSpec(
                    if (requiredHeight > parentHeight) parentHeight else requiredHeight,
                    MeasureSpec.EXACTLY
                )
            }
        }

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    // Non-TabState values go straight to the superclass. The id is restored even if no child has
    // it yet, and the listener is not called.
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is TabState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        selectedTab = state.selectedTab

        val tab = findViewById<View>(state.selectedTab) ?: return

        setTabSelectedState(tab)
    }

    override fun onSaveInstanceState(): Parcelable = TabState(super.onSaveInstanceState()).apply {
        selectedTab = this@SlidingTabbar.selectedTab
    }

    @SuppressLint("RestrictedApi")
    private var pressedView: View? = null
    // Returns true to keep receiving the whole gesture. Up and cancel have no target; other
    // actions clamp the point inside the padding, so a finger past an edge maps to the edge tab,
    // e.g. with width 300 and paddingRight 8, an x of 350 becomes 291.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchedView = when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> null

            else -> {
                val x = max(
                    paddingLeft.toDouble(),
                    min(event.x.toInt().toDouble(), (width - paddingRight - 1).toDouble())
                ).toInt()
                val y = max(
                    paddingTop.toDouble(),
                    min(event.y.toInt().toDouble(), (height - paddingBottom - 1).toDouble())
                ).toInt()

                findClickableViewAt(this, Point(x, y))
                    .also { clickableView ->
                        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                            // Stops a scrolling ancestor from taking over a drag that slides
                            // across tabs.
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
            }
        }

        // The old view is unpressed when the target changes or the gesture ends. A new target is
        // selected and pressed only if it is not already selected, so resting on a tab does not
        // repeat selectTab.
        val previousView = pressedView
        if (previousView != null && previousView !== touchedView) {
            previousView.isPressed = false
        }
        pressedView = touchedView
        if (touchedView != null && selectedTab != touchedView.id) {
            selectTab(touchedView.id)
            touchedView.isPressed = true
        }

        return true
    }

    // Only tab ends up selected, and it is the one disabled child; a null tab clears the selection
    // everywhere.
    private fun setSelectedTabView(tab: View?) {
        for (childView in ChildViewIterator(view = this)) {
            childView.isSelected = childView == tab
            childView.isEnabled = !childView.isSelected
        }
    }

    private fun setTabSelectedState(tab: View?) {
        setSelectedTabView(tab)
    }

    /**
     * A listener to be invoked when a tab is changed
     */
    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.tabListener = listener
    }

    fun interface OnTabSelectedListener {
        /**
         * Called when a tab is changed.
         */
        fun onTabSelected(tabId: Int)
    }

    // writeToParcel appends selectedTab after the superclass data, and createFromParcel reads it
    // after TabState(parcel) has consumed that data, so both must keep this order.
    class TabState : BaseSavedState {

        var selectedTab: Int = 0

        constructor(parcel: Parcel) : super(parcel)
        constructor(parcelable: Parcelable?) : super(parcelable)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeInt(selectedTab)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TabState> {

                override fun createFromParcel(parcel: Parcel): TabState
                    = TabState(parcel).apply {
                        selectedTab = parcel.readInt()
                    }

                override fun newArray(size: Int): Array<TabState?> = arrayOfNulls(size)
            }
        }
    }
}
