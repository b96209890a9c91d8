/*
 * Switch listener for one homescreen tile: checking it calls showHomescreenTile, and unchecking
 * appends the tile to the hidden-items state flow and then saves that list.
 */
package unnamed;

import android.widget.CompoundButton;

import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class HomescreenTileToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomescreenSettingsFragment fragment;
    public final TileItem tileHolder;

    public HomescreenTileToggleListener(HomescreenSettingsFragment fragment, TileItem tileHolder) {
        this.fragment = fragment;
        this.tileHolder = tileHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        button.getClass();
        // Preferences are fetched from the fragment's view model on every toggle.
        final UserPreferences userPreferences = this.fragment.viewModel.getValue().userPreferences;
        final OrderableHomescreenTile tile = this.tileHolder.tile;
        tile.getClass();
        if (isChecked) {
            userPreferences.showHomescreenTile(tile);
        } else {
            userPreferences.getClass();
            final MutableStateFlow tiles = userPreferences.hiddenHomescreenItemsFlow;
            Object current;
            ArrayList updated;
            // Retry until the list is swapped without a concurrent change
            do {
                current = tiles.getValue();
                // The current list is copied before adding, so the value already held by the flow
                // is never changed in place; a failed compareAndSet repeats the copy from the
                // newer value.
                updated = (ArrayList) CollectionsKt.toMutableList((Collection) current);
                updated.add(tile);
            } while (!tiles.compareAndSet(current, updated));
            // The saved list is the very one that won the compareAndSet.
            userPreferences.saveHiddenHomescreenItems(updated);
        }
    }
}
