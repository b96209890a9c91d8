/*
 * Receives the built protocol rows and publishes them as the view model's entries.
 */
package unnamed;

import java.util.List;

import ch.admin.meteoswiss.flugwetter.FlugwetterProtocolFragment;

/** Hands the protocol's rows, once built, to the protocol screen's view model. */
public final class ProtocolEntriesCallback implements AsyncImageLoader.ResultCallback<Object, Object> {
    public final FlugwetterProtocolFragment.ProtocolViewModel viewModel;

    public ProtocolEntriesCallback(FlugwetterProtocolFragment.ProtocolViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(Object rows, Object task) {
        // The unchecked cast trusts rows to be a List of ItemModel. Because of erasure, a wrong
        // element type fails only when an element is read.
        viewModel.entries.setValue((List<ItemModel>) rows);
    }
}
