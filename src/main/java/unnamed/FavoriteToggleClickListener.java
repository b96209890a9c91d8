/*
 * Click listener for a favorites row that toggles the row item's id in the favorites set held by
 * the view model's FavoriteState, based on the row checkbox.
 */
package unnamed;

import android.view.View;

import java.util.Set;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final FavoriteItem      item;
    public final RowBinding checkBox;
    
    public final MapViewModel  viewModel;
    
    public FavoriteToggleClickListener(MapViewModel viewModel, RowBinding binding, FavoriteItem item) {
        this.viewModel  = viewModel;
        this.checkBox   = binding;
        this.item       = item;
    }
    
    @Override
    public final void onClick(View view) {
        FavoriteState context = this.viewModel.getFavoriteState();
        // The set is changed in place; getClass throws if the LiveData holds no set.
        Set set = (Set) context.favorites.getValue();
        set.getClass();
        // The checkbox state read at click time decides the change: checked removes the id,
        // unchecked adds it.
        if (this.checkBox.checkBox.isChecked()) {
            set.remove(this.item.id);
        } else {
            set.add(this.item.id);
        }
        androidx.lifecycle.MutableLiveData liveData = context.favorites;
        // Setting the same set back into the MutableLiveData makes its observers get the update,
        // because an edit made in place does not notify them.
        liveData.setValue(liveData.getValue());
    }
}
