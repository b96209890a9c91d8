/*
 * When an item is selected at any position other than -1, tells the owner's popup list, if there
 * is one, to stop hiding its selection. Nothing happens when nothing is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final DropdownHost owner;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public SpinnerSelectionListener(DropdownHost ownerDelegate) {
        this.owner = ownerDelegate;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // -1 is AdapterView.INVALID_POSITION.
        if (position != -1) {
            DropdownListView listView = this.owner.popup;
            if (listView != null) {
                listView.setListSelectionHidden(false);
            }
        }
    }
}
