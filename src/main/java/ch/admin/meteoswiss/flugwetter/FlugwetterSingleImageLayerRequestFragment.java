/*
 * Hosts an AnimationSingleImageLayerRequestFragment for the JSON request given in the arguments.
 * newInstance always sets the title to the Flugwetter app name and stores the subtitle, request
 * and info key. onCreate copies these into fields, and onSetupViews uses them for the toolbar and
 * the info tab. onViewCreated logs a protocol entry and adds the child only when there is no saved
 * state.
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

public class FlugwetterSingleImageLayerRequestFragment extends Fragment {
    /**
     * Both ids are read with Bundle.getInt, which returns 0 for a missing key. An id of 0 makes
     * getString throw.
     */
    public int toolbarTitleResId;
    public int toolbarSubtitleResId;
    public String jsonRequest;
    public String infoKey;

    public static FlugwetterSingleImageLayerRequestFragment newInstance(String jsonRequest, int toolbarSubtitleResId, String infoKey) {
        FlugwetterSingleImageLayerRequestFragment fragment = new FlugwetterSingleImageLayerRequestFragment();
        Bundle args = new Bundle();
        args.putInt("toolbarTitleResId", R.string.app_name_flugwetter);
        args.putInt("toolbarSubtitleResId", toolbarSubtitleResId);
        args.putString("jsonRequest", jsonRequest);
        args.putString("infoKey", infoKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();

        toolbarTitleResId = arguments.getInt("toolbarTitleResId");
        toolbarSubtitleResId = arguments.getInt("toolbarSubtitleResId");
        jsonRequest = arguments.getString("jsonRequest");
        infoKey = arguments.getString("infoKey");
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.flugwetter_animation;
    }

    @Override
    public final void onSetupViews() {
        ToolbarHolder toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(toolbarTitleResId);
        // The title is passed as a resource id, the subtitle as an already resolved string.
        toolbar.setSubtitle(getString(toolbarSubtitleResId));

        InfoTabFragment.showInfoTab(FlugwetterSingleImageLayerRequestFragment.this, infoKey);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With saved state, the restored child is kept, and neither the protocol entry nor the
        // child is added a second time.
        if (savedInstanceState == null) {
            // The protocol entry uses the subtitle text as its title and the "animation" string as
            // its subtitle.
            ProtocolRepository.addEntry(
                    getContext(),
                    getString(toolbarSubtitleResId),
                    getString(R.string.animation)
            );

            AnimationSingleImageLayerRequestFragment animationSingleImageLayerRequestFragment =
                AnimationSingleImageLayerRequestFragment.newInstance(jsonRequest);

            FragmentManager childFragmentManager = getChildFragmentManager();

            FragmentTransaction aVar = childFragmentManager.beginTransaction();
            // Replaces whatever is in imageview_fragment_container, with no tag.
            aVar.replace(R.id.imageview_fragment_container, animationSingleImageLayerRequestFragment, null);
            aVar.commit();
        }
    }
}
