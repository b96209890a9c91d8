/*
 * Builds a list screen of flight-weather trajectories, with one row for every Trajectory value.
 * onSetupViews sets the toolbar and fills a GraphLegendAdapter with the trajectories, sorted by
 * the key from TrajectoryTitleMapper and turned into rows by ResultMapper3. It then puts the
 * adapter on the RecyclerView and adds a divider. onViewCreated writes a protocol entry for the
 * screen and shows the info tab keyed "Trajektorien".
 */
package ch.admin.meteoswiss.flugwetter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import ch.admin.meteoswiss.InfoTabFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.app.Fragment;

import java.util.Arrays;
import java.util.Comparator;

import unnamed.AdapterItemAdder;
import unnamed.GraphLegendAdapter;
import unnamed.Checks2;
import unnamed.ProtocolRepository;
import unnamed.ResultMapper3;
import unnamed.ToolbarHolder;
import unnamed.Trajectory;
import unnamed.TrajectoryTitleMapper;

public class FlugwetterTrajectoryListFragment extends Fragment {
    @Override
    public final int onGetFragmentLayout() {
        return R.layout.fragment_flugwetter_trajectories;
    }

    @Override
    public final void onSetupViews() {
        ToolbarHolder holder = MapControllerHelper.createToolbarHolder(this);
        holder.setTitle(R.string.flugwetter);
        holder.setSubtitle(getString(R.string.flugwetter_trajectories_title));
        GraphLegendAdapter adapter = new GraphLegendAdapter(requireContext());
        FragmentActivity activity = requireActivity();
        Arrays.stream(Trajectory.values())
                .sorted(Comparator.comparing(new TrajectoryTitleMapper(this)))
                .map(new ResultMapper3(activity))
                .forEach(new AdapterItemAdder(adapter));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listView);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // Context.getDrawable may return null. In that case no divider decoration is attached and
        // Checks2.fail is called instead, so the list still shows but without separators.
        Drawable divider = requireContext().getDrawable(R.drawable.divider);
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider);
            recyclerView.addItemDecoration(dividerItemDecoration);
        } else {
            Checks2.fail("Drawable cannot be null.");
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The entry uses the trajectories title string and the trajectories label string, both
        // read from resources.
        ProtocolRepository.addEntry(getContext(), getString(R.string.flugwetter_trajectories_title),
                getString(R.string.trajectories));
        InfoTabFragment.showInfoTab(this, "Trajektorien");
    }
}
