/*
 * Hosts an AnimationSingleImageLayerRequestFragment for a trajectory request. The toolbar subtitle
 * and the protocol entry title both join the sigma layout name and a city name with ", ".
 * onViewCreated adds the child and logs the entry only when there is no saved state, but opens the
 * "Trajektorien" info tab every time the view is created.
 */
package ch.admin.meteoswiss.flugwetter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.admin.meteoswiss.InfoTabFragment;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.MapControllerHelper;

import unnamed.ProtocolRepository;
import unnamed.ToolbarHolder;

public class FlugwetterTrajectoryFragment extends Fragment {
    /**
     * Read from "argumentTrajectoryRequest". This class has no factory, so callers must supply
     * that key and "cityNameResId".
     */
    public String trajectoryRequest;
    public int cityNameResId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();

        trajectoryRequest = arguments.getString("argumentTrajectoryRequest");
        // getInt returns 0 if the key is missing, and the later getString calls with that id would
        // throw.
        cityNameResId = arguments.getInt("cityNameResId");
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.flugwetter_animation;
    }

    @Override
    public final void onSetupViews() {
        ToolbarHolder toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(R.string.app_name_flugwetter);
        // For example, if the two strings were "A" and "B", the subtitle would read "A, B".
        toolbar.setSubtitle(getString(R.string.sigma_layout_name) + ", " + getString(cityNameResId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With saved state, the restored child is kept and the protocol entry is not logged again.
        if (savedInstanceState == null) {
            ProtocolRepository.addEntry(
                    getContext(),
                    getString(R.string.sigma_layout_name) + ", " + getString(cityNameResId),
                    getString(R.string.animation)
            );

            AnimationSingleImageLayerRequestFragment animationSingleImageLayerRequestFragment =
                AnimationSingleImageLayerRequestFragment.newInstance(trajectoryRequest);

            FragmentManager childFragmentManager = getChildFragmentManager();

            FragmentTransaction aVar = childFragmentManager.beginTransaction();
            aVar.replace(R.id.imageview_fragment_container, animationSingleImageLayerRequestFragment, null);
            aVar.commit();
        }

        // Runs outside the saved-state check, so the info tab is set up on every view creation,
        // including after restoration.
        InfoTabFragment.showInfoTab(FlugwetterTrajectoryFragment.this, "Trajektorien");
    }
}
