/*
 * Shows avalanche warnings on the danger map. When the loaded data holds a single avalanche
 * bulletin, it is drawn as a card over the map instead of going through the base class's handling.
 */
package ch.admin.meteoswiss;

import util.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ch.admin.meteoswiss.net.model.Warnings;
import ch.admin.meteoswiss.shared.map.WarningEntry;
import ch.admin.meteoswiss.shared.map.WarningHelper;

import overlay.WarningOverlay;

import java.util.ArrayList;

public class DangersMapAvalancheFragment extends DangersMapSingleFragment {

    public static DangersMapAvalancheFragment newInstance2(String analytics, ArrayList<Integer> warnIds) {
        DangersMapAvalancheFragment fragment = new DangersMapAvalancheFragment();
        return DangersMapRegionsBaseFragment.withArguments(fragment, analytics, warnIds);
    }

    @Override
    public void onDataLoaded(Warnings w) {
        // Removes the card from an earlier load so repeated loads do not stack cards.
        ViewUtils.removeFromParent(findViewById(R.id.avalanche_danger_scale));

        WarningEntry avalancheBulletin = WarningHelper.getSingleAvalancheBulletin(w.getWarningEntries(), w.getBulletins());

        if (avalancheBulletin != null) {
            // The root view must be a FrameLayout for this cast.
            FrameLayout container = (FrameLayout) getView();

            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Not attached on inflate; it is added to the container after the bulletin view is in
            // place.
            View view = inflater.inflate(2131558766, container, false);
            ViewGroup cardContainer = view.findViewById(R.id.avalanche_danger_scale);

            View bulletinView = WarningOverlay.createBulletinView(avalancheBulletin, cardContainer);
            cardContainer.addView(bulletinView);

            container.addView(view);
        } else {
            // no single bulletin: default handling
            super.onDataLoaded(w);
        }
    }
}
