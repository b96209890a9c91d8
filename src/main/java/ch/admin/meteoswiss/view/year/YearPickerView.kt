/*
 * A vertical year picker that lists the years from 120 years ago up to the current year, followed
 * by a "not specified" entry with year -1, over a fixed-height highlight band centered in the
 * view. A LinearSnapHelper snaps the row nearest the middle into that band. updateSelection reads
 * the snapped row and marks its year in the adapter, and selectedYear reports that year back.
 * scrollToYear and updatePadding need measured sizes, so each postpones itself until the
 * RecyclerView has been laid out. The scroll listener is registered only while the view is
 * attached to a window.
 */
package ch.admin.meteoswiss.view.year

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import ch.admin.meteoswiss.R
import java.util.Calendar
import unnamed.YearPickerScrollListener

class YearPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Vertical and not reversed, so the first row holds the oldest year; scrollToYear also uses it
     * for jumps without animation.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    /**
     * Besides snapping, it tells updateSelection which row sits closest to the center.
     */
    private val snapHelper = LinearSnapHelper()

    /**
     * Any year the adapter reports back is scrolled into the center band, with animation because
     * flash defaults to true.
     */
    private val yearAdapter: YearAdapter = YearAdapter { year ->
        scrollToYear(year)
    }

    private val recyclerView: RecyclerView

    /**
     * Pixel height of one row; it sizes both the highlight band and the vertical padding.
     */
    private val itemHeight = resources.getDimensionPixelOffset(R.dimen.year_picker_item_height)

    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * The inclusive range minYear..currentYear holds 121 years, and the placeholder makes 122
     * items.
     */
    private val minYear = currentYear - 120

    private val scrollListener = YearPickerScrollListener(this)

    init {
        // Add year picking bar background:
        val centerHighLightView = View(context)
        // The highlight is added before the RecyclerView, so the rows are drawn on top of it.
        centerHighLightView.background =
            AppCompatResources.getDrawable(context, R.drawable.bg_year_picker_center_hightlight)
        centerHighLightView.layoutParams =
            FrameLayout.LayoutParams(MATCH_PARENT, itemHeight, Gravity.CENTER_VERTICAL)
        addView(centerHighLightView)

        recyclerView = RecyclerView(context).apply {
            id = View.generateViewId()

            layoutManager = this@YearPickerView.layoutManager
            adapter = yearAdapter
            setHasFixedSize(true)
            itemAnimator = null

            // Turning off clipping keeps rows visible while they scroll through the padding above
            // and below the center band.
            clipChildren = false
            clipToPadding = false
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        addView(recyclerView, LayoutParams(MATCH_PARENT, MATCH_PARENT))

        // The view is not yet laid out here, so this call only posts a retry.
        updatePadding()
        // Attached after the adapter and padding are set; from now on, flings stop with a row
        // centered.
        snapHelper.attachToRecyclerView(recyclerView)

        // Add years to the adapter:
        yearAdapter.items = if (currentYear >= minYear) {
            (minYear..currentYear).map { year ->
                YearAdapter.YearItem(
                    year.toLong(),
                    year,
                    year.toString(),
                )
            } + // Add placeholder year item:
                YearAdapter.YearItem(
                    Long.MAX_VALUE,
                    -1,
                    context.getString(R.string.picker_not_specified)
                )
        } else {
            emptyList()
        }

        // Start on the placeholder item
        yearAdapter.selectYear(-1)

        // doOnLayout runs its block once, after the next layout, when the padding and height that
        // the jump needs are known.
        if (recyclerView.isLaidOut) {
            scrollToYear(-1, flash = false)
        } else {
            recyclerView.doOnLayout {
                scrollToYear(-1, flash = false)
            }
        }
    }

    /**
     * Scrolls to the first item whose year matches, with an animated scroll when flash is true and
     * a direct jump otherwise, then refreshes the selection. An unknown year is ignored. Before
     * the first layout, the call is replayed once by a layout listener.
     */
    fun scrollToYear(year: Int, flash: Boolean = true) {
        if (!recyclerView.isLaidOut) {
            recyclerView.addOnLayoutChangeListener(object :
                OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the retry runs only once.
                    v.removeOnLayoutChangeListener(this)
                    scrollToYear(year, flash)
                }
            })
            return
        }

        val index = yearAdapter.items.indexOfFirst { yearItem ->
            yearItem.year == year
        }
        if (index == -1) {
            // Doesn't have the item!
            return
        }

        if (flash) {
            recyclerView.smoothScrollToPosition(index)
        } else {
            layoutManager.scrollToPosition(index)
        }

        // A smooth scroll is still running at this point, so this picks whichever row is centered
        // right now.
        updateSelection()
    }

    fun updatePadding() {
        if (!recyclerView.isLaidOut) {
            recyclerView.post {
                updatePadding()
            }
            return
        }

        // For example, a height of 600 px and rows of 100 px give 250 px above and below, so the
        // first and last rows can rest exactly inside the center band; heights smaller than one
        // row clamp to 0.
        var vPadding = (recyclerView.height - itemHeight) / 2
        if (vPadding < 0) vPadding = 0
        // Skipping an unchanged padding avoids requesting another layout.
        if (recyclerView.paddingTop == vPadding && recyclerView.paddingBottom == vPadding) return

        recyclerView.setPadding(0, vPadding, 0, vPadding)
    }

    fun updateSelection() {
        // Returns without changes when there is no linear layout manager, no snapped view, or no
        // valid adapter position.
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val centeredView = snapHelper.findSnapView(lm) ?: return

        lm.getPosition(centeredView).takeIf { it != RecyclerView.NO_POSITION }?.let { index ->
            yearAdapter.items.getOrNull(index)?.let {
                // During a layout pass, the adapter change is posted so that it happens after the
                // pass ends.
                if (recyclerView.isComputingLayout) {
                    recyclerView.post { yearAdapter.selectYear(it.year) }
                } else {
                    yearAdapter.selectYear(it.year)
                }
            }
        }
    }

    val selectedYear: Int
        get() = yearAdapter.selectedYear ?: -1

    var selectedYearListener: ((Int) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        // The listener is removed before super so that no scroll callbacks reach a detached view.
        recyclerView.removeOnScrollListener(scrollListener)

        super.onDetachedFromWindow()
    }
}
