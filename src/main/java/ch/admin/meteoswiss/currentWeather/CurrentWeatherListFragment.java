/*
 * Shows a table of current weather values loaded from a JSON file, with a strip of seven header
 * cells that select the sort column and scroll horizontally together with the rows. The period
 * index comes through a view model shared with the parent fragment. selectPeriod labels the
 * headers for that index, builds sorted rows from the loaded model, and writes the chosen cell and
 * its state back to the view model. onSetupViews restores the header selection from those values
 * when the view is rebuilt. syncScroll keeps the header strip and every row at one horizontal
 * offset, and index 9 switches to webcam loading instead of table rows.
 */
package ch.admin.meteoswiss.currentWeather;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import ch.admin.meteoswiss.net.ScheduledLoaderFragment;
import ch.admin.meteoswiss.net.model.CurrentWeatherModel;
import ch.admin.meteoswiss.shared.map.MetadataDatabase;
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.CachedFileLoader;
import unnamed.CellValueComparator;
import unnamed.CurrentWeatherFilter;
import unnamed.CurrentWeatherScrollListener;
import unnamed.CachedFileLoader2;
import unnamed.ExceptionUtils;
import unnamed.GraphLegendAdapter;
import unnamed.HeaderCell;
import unnamed.HeaderCellClickListener;
import unnamed.ItemStateObserver;
import unnamed.ItemStateUpdater;
import unnamed.MetadataDatabaseProvider;
import unnamed.NonNullPredicate;
import unnamed.PriorityComparator;
import unnamed.RowScrollUpdater;
import unnamed.ScrollRestoreListener;
import unnamed.SelectedLayerObserver;
import unnamed.Checks;
import unnamed.TableRowCaster;
import unnamed.TableRowItem;
import unnamed.UrlRequest;
import unnamed.ValueCaster;
import unnamed.WeatherRowMapper;
import unnamed.WebcamOverviewViewModel;

public class CurrentWeatherListFragment extends ScheduledLoaderFragment {
    public MetadataDatabase db;
    public CurrentWeatherModel model;
    public WebcamOverviewViewModel webcamOverviewViewModel;
    public RecyclerView recyclerView;
    public GraphLegendAdapter adapter;
    public boolean viewCreated;
    public ObservableHorizontalScrollView scrollView;
    /**
     * When true, the next syncScroll leaves the header strip where it is and clears the flag.
     */
    public boolean ignoreScroll;
    /**
     * Last horizontal offset passed to syncScroll; reset to 0 for each new list.
     */
    public int scrollOffset;
    /**
     * Header cell whose column drives sorting; its index and state are mirrored into the view
     * model.
     */
    public HeaderCell selectedCell;
    public ViewGroup cellContainer;
    public List<HeaderCell> cells;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = MetadataDatabaseProvider.get(getContext());

        // Retrieve the parent fragment's ViewModel
        Fragment parent = requireParentFragment();
        ViewModelStoreOwner storeOwner = parent;
        ViewModelProvider.Factory factory = parent.getDefaultViewModelProviderFactory();
        CreationExtras extras = parent.getDefaultViewModelCreationExtras();
        // The view model is taken from the parent fragment's store, so this fragment shares one
        // WebcamOverviewViewModel with the parent and with anything else that requests it from
        // that store.
        ViewModelProvider provider = new ViewModelProvider(storeOwner.getViewModelStore(), factory, extras);

        webcamOverviewViewModel = provider.get(WebcamOverviewViewModel.class);
    }

    @Override
    public final int onGetFragmentLayout() {
        return 2131558464;
    }

    @Override
    public final void onSetupViews() {
        // Initialize RecyclerView and Adapter
        adapter = new GraphLegendAdapter(requireContext());
        recyclerView = (RecyclerView) findViewById(2131362085);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = requireContext().getDrawable(2131230936);

        // Without the divider drawable, setup stops with an illegal-state error before any header
        // is built.
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
            recyclerView.addItemDecoration(divider);

            // Setup scroll view and cells
            cellContainer = (ViewGroup) findViewById(2131362282);
            scrollView = (ObservableHorizontalScrollView) cellContainer.findViewById(2131362324);
            // The header strip reports its own scrolling to this fragment through this listener.
            scrollView.setOnScrollChangedListener(new CurrentWeatherScrollListener(this));

            // Header cells get indexes 0 to 6 in layout order; selectPeriod later stores the
            // selected cell's index as the view model's pageCount.
            cells = Arrays.asList(
                    new HeaderCell((ViewGroup) cellContainer.findViewById(2131362317), 0),
                    new HeaderCell((ViewGroup) cellContainer.findViewById(2131362318), 1),
                    new HeaderCell((ViewGroup) cellContainer.findViewById(2131362319), 2),
                    new HeaderCell((ViewGroup) cellContainer.findViewById(2131362320), 3),
                    new HeaderCell((ViewGroup) cellContainer.findViewById(2131362321), 4),
                    new HeaderCell((ViewGroup) cellContainer.findViewById(2131362322), 5),
                    new HeaderCell((ViewGroup) cellContainer.findViewById(2131362323), 6)
            );

            if (cells.size() == 7) {
                // Restore each cell's selection state and set its click listener
                for (int i = 0; i < cells.size(); i++) {
                    HeaderCell cell = cells.get(i);
                    WebcamOverviewViewModel viewModel = webcamOverviewViewModel;

                    // pageCount holds the index of the cell selected before the view was rebuilt,
                    // and maxPages holds that cell's state; selectPeriod writes both at its end.
                    boolean isSelected = viewModel.pageCount == i;
                    int maxPages = viewModel.maxPages;

                    // A cell that loses selection falls back to state 3 and the newly selected
                    // cell takes the saved state. Cells whose selection is unchanged keep their
                    // state.
                    if (cell.selected && !isSelected) {
                        cell.state = 3;
                        cell.applyState(maxPages);
                    } else if (!cell.selected && isSelected) {
                        cell.state = maxPages;
                        cell.applyState(maxPages);
                    }

                    cell.selected = isSelected;

                    cell.view.setOnClickListener(new HeaderCellClickListener(this, cell));
                }

                // Find the selected cell
                selectedCell = cells.stream()
                        .filter(new CurrentWeatherFilter(this))
                        .findFirst()
                        .get();

                // Set the title of the first cell
                cells.get(0).textView().setText(2131886807);

                return;
            }

            Checks.fail("missing data cell");
            return;
        }

        ExceptionUtils.throwIllegalState("Drawable cannot be null.");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;

        // Both observers are bound to the view lifecycle, so LiveData drops them when the view is
        // destroyed, and the next view registers them again.
        webcamOverviewViewModel.columns.observe(getViewLifecycleOwner(), new SelectedLayerObserver(this));

        webcamOverviewViewModel.webcamOverviewLiveData.observe(getViewLifecycleOwner(), new ItemStateObserver(this));
    }

    @Override
    public final CachedFileLoader2<CurrentWeatherModel> createRequest() {
        // Loads the current weather JSON through a cached file loader and parses it as
        // CurrentWeatherModel, the type onDataReady casts its value to.
        return new CachedFileLoader<>(
                new UrlRequest("https://app-prod-static.example/v1/currentWeather.json"),
                CurrentWeatherModel.class
        );
    }

    @Override
    public final void onDataReady(Object value) {
        model = (CurrentWeatherModel) value;
        // A period is applied only once the view model holds a column index; otherwise the model
        // is just stored for a later selectPeriod.
        if (webcamOverviewViewModel.columns.getValue() != null) {
            selectPeriod(webcamOverviewViewModel.columns.getValue(), false);
        }
    }

    public final void selectPeriod(int index, boolean scrollToTop) {
        // Does nothing until data has arrived, because building rows needs the model.
        if (model == null) {
            return;
        }

        configureCells(index);

        if (scrollToTop) {
            // Scrolling to the top also resets the sort: the previous cell goes back to state 3
            // and is deselected, and cell 1 becomes selected with state 1.
            selectedCell.selected = false;
            selectedCell.state = 3;
            selectedCell.applyState(3);

            selectedCell = cells.get(1);
            selectedCell.selected = true;
            selectedCell.state = 3;
            selectedCell.state = 1;
            selectedCell.applyState(1);
        }

        // The new rows start unscrolled, so the stored offset is reset before they are built.
        scrollOffset = 0;
        populateList(index, selectedCell, scrollToTop);

        // Saved so that onSetupViews can restore the same header selection and state after the
        // view is recreated.
        webcamOverviewViewModel.pageCount = selectedCell.index;
        webcamOverviewViewModel.maxPages = selectedCell.state;
    }

    public final void syncScroll(int offsetX) {
        scrollOffset = offsetX;

        // ignoreScroll skips one programmatic header scroll and is cleared on that call. Otherwise
        // the header's listener is detached while the strip scrolls to offsetX and replaced
        // afterwards, so this move is not reported back through it.
        if (!ignoreScroll) {
            scrollView.scrollListener = null;
            scrollView.scrollTo(offsetX, 0);
            scrollView.setOnScrollChangedListener(new CurrentWeatherScrollListener(this));
        } else {
            ignoreScroll = false;
        }

        // Rows are updated only when the list holds table rows, judged by its first item; webcam
        // and empty lists are left alone.
        if (adapter.items.size() > 0 && adapter.items.get(0) instanceof TableRowItem) {
            Collections.unmodifiableList(adapter.items)
                    .stream()
                    .map(new ValueCaster())
                    .forEach(new RowScrollUpdater(offsetX));
        }
    }

    public final void populateList(int index, HeaderCell selectedCell, boolean animateScroll) {
        // Index 9 asks the view model for webcams and leaves the adapter's items as they are.
        if (index == 9) {
            webcamOverviewViewModel.loadWebcams();
        } else {
            // Each data entry is mapped to a row for this index, and entries the mapper turns into
            // null are dropped.
            Stream rowStream = model.getData()
                    .entrySet()
                    .stream()
                    .map(new WeatherRowMapper(this, index))
                    .filter(new NonNullPredicate());
            int viewType = TableRowItem.VIEW_TYPE;
            // Priority is sorted last, so it sets the main order. The value order only matters
            // among rows of equal priority, as far as the sort keeps their earlier order.
            List rows = (List) rowStream
                    .sorted(new CellValueComparator(selectedCell))
                    .sorted(new PriorityComparator(selectedCell))
                    .collect(Collectors.toList());

            adapter.setItems(rows);
            if (animateScroll) {
                // Only selectPeriod's scroll-to-top path animates the list back to its first row.
                recyclerView.smoothScrollToPosition(0);
            }

            // Row states are reapplied after every rebuild of the list.
            refreshItemStates();
        }
    }

    public final void refreshItemStates() {
        // Checks only the first item's type, as syncScroll does, before casting every item to a
        // table row.
        if (adapter.items.size() > 0 && adapter.items.get(0) instanceof TableRowItem) {

            Collections.unmodifiableList(adapter.items).stream()
                    .map(new TableRowCaster())
                    .forEach(new ItemStateUpdater(this));
        }
    }

    public final void configureCells(int index) {
        // Cells 1 to 4 are shown and cells 5 and 6 hidden by default, and each period index then
        // relabels and toggles cells. For example, index 6 keeps only cells 1 and 2, indexes 3 and
        // 5 show all six, and index 7 shows cells 1 to 5.
        cellContainer.setVisibility(View.VISIBLE);
        View cellView = cells.get(1).view;
        View view = cells.get(2).view;
        View view2 = cells.get(3).view;
        View temperatureCell = cells.get(4).view;
        View heightCell = cells.get(5).view;
        View view5 = cells.get(6).view;

        // Reset visibility of the data cells
        cellView.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        temperatureCell.setVisibility(View.VISIBLE);
        heightCell.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);

        TextView text1 = cells.get(1).textView();
        TextView text2 = cells.get(2).textView();
        TextView text3 = cells.get(3).textView();
        TextView text4 = cells.get(4).textView();
        TextView txt5 = cells.get(5).textView();
        TextView text6 = cells.get(6).textView();

        scrollView.addOnLayoutChangeListener(new ScrollRestoreListener(this));

        switch (index) {
            case 1:
                text1.setText(2131886876);
                text2.setText(2131886887);
                text3.setText(2131886884);
                // Three data columns: cell 4 is hidden, and cells 5 and 6 stay hidden from the
                // reset.
                temperatureCell.setVisibility(View.GONE);
                return;

            case 2:
                text1.setText(2131886876);
                text2.setText(2131886896);
                text3.setText(2131886897);
                temperatureCell.setVisibility(View.GONE);
                return;

            case 3:
                text1.setText(2131886876);
                text2.setText(2131886895);
                text3.setText(2131886897);
                text4.setText(2131886868);
                heightCell.setVisibility(View.VISIBLE);
                txt5.setText(2131886872);
                view5.setVisibility(View.VISIBLE);
                text6.setText(2131886873);
                return;

            case 4:
                text1.setText(2131886876);
                text2.setText(2131886877);
                text3.setText(2131886885);
                text4.setText(2131886881);
                return;

            case 5:
                text1.setText(2131886889);
                text2.setText(2131886890);
                text3.setText(2131886891);
                text4.setText(2131886871);
                heightCell.setVisibility(View.VISIBLE);
                txt5.setText(2131886883);
                view5.setVisibility(View.VISIBLE);
                text6.setText(2131886882);
                return;

            case 6:
                text1.setText(2131886878);
                text2.setText(2131886879);
                // Two data columns: cells 3 and 4 are hidden in addition to 5 and 6.
                view2.setVisibility(View.GONE);
                temperatureCell.setVisibility(View.GONE);
                return;

            case 7:
                text1.setText(2131886893);
                text2.setText(2131886892);
                text3.setText(2131886869);
                text4.setText(2131886870);
                heightCell.setVisibility(View.VISIBLE);
                txt5.setText(2131886874);
                return;

            case 8:
                text1.setText(2131886876);
                text2.setText(2131886880);
                view2.setVisibility(View.GONE);
                temperatureCell.setVisibility(View.GONE);
                return;

            default:
                // Any index outside 1 to 8, including 0 and 9, hides the whole header row.
                cellContainer.setVisibility(View.GONE);
        }
    }
}
