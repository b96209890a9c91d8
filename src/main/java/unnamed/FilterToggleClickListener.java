/*
 * Click handler for one filter row: when the row's toggle is not checked, it edits the set inside
 * the controller's selectedFilters LiveData in place, swapping the item's conflicting values for
 * its own value.
 */
package unnamed;

import android.view.View;

import java.util.Set;

public final class FilterToggleClickListener implements View.OnClickListener {

    public final FilterRowBinding binding;
    public final FilterController viewModel;
    public final FilterOption item;

    public FilterToggleClickListener(FilterRowBinding binding, FilterController viewModel, FilterOption item) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.item = item;
    }

    /**
     * Unless the toggle is already checked, drops the conflicting options and selects this one.
     */
    @Override
    public void onClick(View v) {
        if (!binding.toggle.isChecked()) {
            androidx.lifecycle.MutableLiveData liveData = viewModel.getModel().selectedFilters;
            // The LiveData must already hold a set; a null value makes the next line throw.
            Set set = (Set) liveData.getValue();
            set.removeAll(item.conflictingValues);
            set.add(item.value);
            // Setting the same mutated set back is what notifies observers; in-place edits alone
            // send no update.
            liveData.setValue(liveData.getValue());
        }
    }
}
