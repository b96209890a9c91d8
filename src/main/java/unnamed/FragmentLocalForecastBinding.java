/*
 * Inflates fragment_local_forecast and binds its FrameLayout root and the views under it: the
 * toolbar, the scrolling content, the favourite and climate graphs each with its own
 * GraphInfoBinding, and the warnings area. The constructor does every lookup itself, so any
 * FrameLayout passed to it is searched by these ids.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.view.graphs.ClimateGraphContainer;
import ch.admin.meteoswiss.view.graphs.FavoriteGraphContainer;

/** Binding of fragment_local_forecast: the local forecast of one postcode. */
public final class FragmentLocalForecastBinding implements ViewBinding {
    public final FrameLayout contentFrame;
    public final V3Toolbar toolbar;
    public final ScrollView scrollView;
    public final LinearLayout maxWidthLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout footerLayout;
    public final ImageView iconView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final LinearLayout graphLayout;
    public final FavoriteGraphContainer favoriteGraph;
    public final GraphInfoBinding graphInfo;
    public final LinearLayout bottomLayout;
    public final View bottomCard;
    public final LinearLayout warningsContainer;
    /**
     * cardLayout is typed ImageView, so it holds an image view despite its name.
     */
    public final ImageView cardLayout;
    public final LinearLayout climateGraphContainer;
    public final ClimateGraphContainer climateGraph;
    public final GraphInfoBinding climateInfo;

    /**
     * Each lookup searches the tree under contentFrame once, here; the fields keep the views found
     * then, so views added or replaced later are not seen.
     */
    public FragmentLocalForecastBinding(FrameLayout contentFrame) {
        this.contentFrame = contentFrame;
        toolbar = contentFrame.findViewById(R.id.toolbar);
        scrollView = contentFrame.findViewById(R.id.scrollView);
        maxWidthLayout = contentFrame.findViewById(R.id.maxWidthLayout);
        titleView = contentFrame.findViewById(R.id.titleView);
        subtitleView = contentFrame.findViewById(R.id.subtitleView);
        footerLayout = contentFrame.findViewById(R.id.footerLayout);
        iconView = contentFrame.findViewById(R.id.iconView);
        labelOne = contentFrame.findViewById(R.id.labelOne);
        labelTwo = contentFrame.findViewById(R.id.labelTwo);
        graphLayout = contentFrame.findViewById(R.id.graphLayout);
        favoriteGraph = contentFrame.findViewById(R.id.favoriteGraph);
        // graphInfo and climateInfo are found by separate ids and each is handed to
        // GraphInfoBinding.bind, so they share one binding type but no views.
        graphInfo = GraphInfoBinding.bind(contentFrame.findViewById(R.id.graphInfo));
        bottomLayout = contentFrame.findViewById(R.id.bottomLayout);
        bottomCard = contentFrame.findViewById(R.id.bottomCard);
        warningsContainer = contentFrame.findViewById(R.id.warningsContainer);
        cardLayout = contentFrame.findViewById(R.id.cardLayout);
        climateGraphContainer = contentFrame.findViewById(R.id.climateGraphContainer);
        // climateGraphContainer is a LinearLayout and climateGraph a ClimateGraphContainer: the
        // container type belongs to the graph field, not the container field.
        climateGraph = contentFrame.findViewById(R.id.climateGraph);
        climateInfo = GraphInfoBinding.bind(contentFrame.findViewById(R.id.climateInfo));
    }

    public static FragmentLocalForecastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_local_forecast, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires the layout's root to be a FrameLayout; every lookup then starts from
        // it.
        return new FragmentLocalForecastBinding((FrameLayout) view);
    }

    @Override
    public View getRoot() {
        return contentFrame;
    }
}
