/*
 * Handles the next button of a paged flow. On a content page it advances the ViewPager2 by one,
 * and on the year page it calls submitSelection on the fragment. The current page is looked up in
 * the fragment adapter's items. pageList is used only to find the index of the year page.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NextButtonClickListener implements View.OnClickListener {
    public final BoardingFragment viewModel;
    public final PagerLayoutBinding binding;
    public final List<? extends BoardingFragment.BoardingPage> pageList;

    public NextButtonClickListener(BoardingFragment viewModel, PagerLayoutBinding binding, List<? extends BoardingFragment.BoardingPage> pageList) {
        this.viewModel = viewModel;
        this.binding = binding;
        this.pageList = pageList;
    }

    @Override
    public final void onClick(View view) {
        BoardingFragment boardingFragment = this.viewModel;
        List<? extends BoardingFragment.BoardingPage> pages = boardingFragment.adapter.items;
        PagerLayoutBinding pagerLayoutBinding = this.binding;
        ViewPager2 viewPager = pagerLayoutBinding.pager;
        // The current page comes from the adapter items, but the year-page index below comes from
        // pageList. The button-disabling check therefore only lines up when both lists hold their
        // pages in the same order.
        BoardingFragment.BoardingPage boardingPage = pages.get(viewPager.getCurrentItem());
        if (boardingPage instanceof BoardingFragment.BoardingPage.ContentPage) {
            int nextItem = viewPager.getCurrentItem() + 1;
            // Disable the button when moving onto the year page
            if (nextItem == this.pageList.indexOf(BoardingFragment.BoardingPage.YearPage.EMPTY)) {
                // indexOf returns -1 when pageList has no year page, so in that case this line is
                // never reached.
                pagerLayoutBinding.actionButton.setEnabled(false);
            }
            viewPager.setCurrentItem(nextItem);
        } else if (Intrinsics.areEqual(boardingPage, BoardingFragment.BoardingPage.YearPage.EMPTY)) {
            // On the year page the button submits instead of advancing, passing true for both
            // flags.
            boardingFragment.submitSelection(true, true);
        } else {
            // Any page that is neither a content page nor the year page throws
            // IllegalStateException.
            throw new IllegalStateException();
        }
    }
}
