package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.view.year.YearPickerView

/**
 * The "plus" boarding: pages that present the plus programme, then a page to give the year of
 * birth. The action button moves on page by page and, on the year page, submits the selection; the
 * close button leaves without taking part. Shown after an update (newInstance(true)) or from the
 * settings (newInstance(false)).
 */
class BoardingFragment : BindingFragment<PagerLayoutBinding>(PagerLayoutBinding::inflate) {

    sealed class BoardingPage(@DrawableRes imageRes: Int, @StringRes val titleRes: Int, @StringRes val textRes: Int) : PagerItem(imageRes) {
        class ContentPage(@DrawableRes imageRes: Int, @StringRes titleRes: Int, @StringRes textRes: Int) :
            BoardingPage(imageRes, titleRes, textRes)

        /** The year-of-birth page; the year picked on it is kept by the fragment. */
        class YearPage private constructor() :
            BoardingPage(0, R.string.plus_boarding_year_title, R.string.plus_boarding_year_text) {
            companion object {
                @JvmField
                val EMPTY = YearPage()
            }
        }
    }

    val pages: List<BoardingPage> = listOf(
        BoardingPage.ContentPage(R.drawable.onboarding_news, R.string.plus_boarding_page_1_title, R.string.plus_boarding_page_1_text),
        BoardingPage.ContentPage(R.drawable.onboarding_new_favorites, R.string.plus_boarding_page_2_title, R.string.plus_boarding_page_2_text),
        BoardingPage.YearPage.EMPTY
    )

    @JvmField
    val adapter = PageAdapter()

    /** The year picked on the year page, null until one is picked. */
    var selectedYear: Int? = null

    val preferences by lazy { UserPreferences.getInstance(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.items = pages
        with(binding) {
            pager.adapter = adapter
            ViewPager2DotsBridge().attach(pageIndicator, pager)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    titleText.setText(pages[position].titleRes)
                    footerText.setText(pages[position].textRes)
                    actionButton.setText(if (pages[position] is BoardingPage.YearPage) R.string.plus_boarding_submit else R.string.ok)
                }
            })
            actionButton.setOnClickListener(NextButtonClickListener(this@BoardingFragment, this, pages))
            closeButton.setOnClickListener(SubmitClickListener(this@BoardingFragment))
            headerText.visibility = View.INVISIBLE
        }
    }

    /** Keeps the picked year, then closes with the given flags. */
    fun submitSelection(takePart: Boolean, finished: Boolean) {
        if (takePart) {
            preferences.setPlusYearOfBirth(selectedYear)
        }
        close(takePart, finished)
    }

    /**
     * Leaves the boarding. [takePart] records that the user joined plus; the update boarding is
     * marked done either way, so it is not shown again.
     */
    fun close(takePart: Boolean, finished: Boolean) {
        if (takePart && finished) {
            preferences.setOnboardedToPlus()
        }
        preferences.setFinishedPlusUpdateOnboarding()
        parentFragmentManager.popBackStack()
    }

    /** The pages: a picture for a content page, a year picker for the year page. */
    inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField
        var items: List<BoardingPage> = emptyList()

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = if (items[position] is BoardingPage.YearPage) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The picker's -1 ("not specified") is kept as no year.
            val view = if (viewType == 1) YearPickerView(parent.context, null).apply {
                selectedYearListener = { picked ->
                    this@BoardingFragment.selectedYear = picked.takeIf { it != -1 }
                    binding.actionButton.isEnabled = true
                }
            } else ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as? ImageView)?.setImageResource(items[position].imageRes)
        }
    }

    companion object Factory {
        @JvmField
        val CLASS_NAME: String = checkNotNull(BoardingFragment::class.java.canonicalName)

        @JvmField
        val TAG: String = CLASS_NAME

        /** [isUpdate]: shown after an app update rather than from the settings. */
        @JvmStatic
        fun newInstance(isUpdate: Boolean) = BoardingFragment().apply { arguments = bundleOf("ARG_IS_UPDATE" to isUpdate) }
    }
}
