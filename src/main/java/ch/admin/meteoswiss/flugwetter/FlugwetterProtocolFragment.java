/*
 * Shows the flight-weather protocol list. onSetupViews sets the toolbar, attaches a
 * GraphLegendAdapter to the RecyclerView and fetches the ProtocolViewModel from this fragment's
 * ViewModelStore. It then starts the asynchronous list build and binds the adapter to the view
 * model's entries. The nested item classes render a date header, and an entry showing its title,
 * subtitle and time in Zurich time.
 */
package ch.admin.meteoswiss.flugwetter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.shared.flugwetter.ProtocolEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.GraphLegendAdapter;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.DefaultAsyncLoader;
import unnamed.ItemViewHolder;
import unnamed.ProtocolEntriesCallback;
import unnamed.ProtocolEntryListBuilder;
import unnamed.AsyncImageLoader;
import unnamed.DateFormatter;
import unnamed.ItemModel;
import unnamed.ToolbarHolder;
import unnamed.Checks2;

public class FlugwetterProtocolFragment extends Fragment {
    @Override
    public final int onGetFragmentLayout() {
        return R.layout.flugwetter_protocol;
    }

    @Override
    public final void onSetupViews() {
        ToolbarHolder toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(R.string.app_name_flugwetter);
        toolbar.setSubtitle(R.string.toolbar_subtitle_protocol);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        GraphLegendAdapter protocolEntryAdapter = new GraphLegendAdapter(requireContext());
        recyclerView.setAdapter(protocolEntryAdapter);

        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        // Built from the fragment's own store, factory and creation extras, so the view model is
        // scoped to this fragment.
        ViewModelProvider modelProvider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        // The key is the androidx default-key prefix plus the qualified class name, which is the
        // same key ViewModelProvider.get(Class) would use. The same instance therefore comes back
        // for as long as the store lives.
        KClass modelClass = Reflection.getOrCreateKotlinClass(ProtocolViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // The qualified name is null only for local or anonymous classes. That case falls through
        // to Checks2.fail, and no loader is started.
        if (qualifiedName != null) {
            ProtocolViewModel viewModel = (ProtocolViewModel) modelProvider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            Context context = getContext();
            // The async loader builds the rows, and ProtocolEntriesCallback hands them to the view
            // model. The adapter follows entries through an observer bound to this fragment's
            // view lifecycle.
            AsyncImageLoader asyncImageLoader = new DefaultAsyncLoader<>();
            asyncImageLoader.resultCallback = new ProtocolEntriesCallback(viewModel);
            asyncImageLoader.load(new ProtocolEntryListBuilder(context));
            viewModel.entries.observe(getViewLifecycleOwner(), protocolEntryAdapter::setItems);
            return;
        }
        Checks2.fail("Local and anonymous classes can not be ViewModels");
    }

    public static class ProtocolViewModel extends ViewModel {
        /**
         * Held in the ViewModel rather than the fragment, so the list outlives a recreated view
         * for as long as the store exists.
         */
        public final MutableLiveData<List<ItemModel>> entries = new MutableLiveData<>();
    }

    public static final class DateHeaderItem extends ItemModel {
        /**
         * Passed as a long to DateFormatter.formatDateWithWeekday when the row is bound.
         */
        public long date;

        @Override
        public final int getLayoutId() {
            return R.layout.indent_header;
        }

        @Override
        public final void bind(ItemViewHolder itemViewHolder) {
            ((TextView) itemViewHolder.itemView.findViewById(R.id.textview_date)).setText(DateFormatter.formatDateWithWeekday(date));
        }
    }

    public static final class ProtocolEntryItem extends ItemModel {
        /**
         * Must be set before bind runs, because bind reads the title, subtitle and time from it
         * without a null check.
         */
        public ProtocolEntry entry;

        @Override
        public final int getLayoutId() {
            return R.layout.item_protocol_entry;
        }

        @Override
        public final void bind(ItemViewHolder itemViewHolder) {
            View view = itemViewHolder.itemView;
            ((TextView) view.findViewById(R.id.textview_title)).setText(entry.getTitle());
            ((TextView) view.findViewById(R.id.textview_subtitle)).setText(entry.getSubtitle());
            TextView timeView = (TextView) view.findViewById(R.id.textview_time);
            long time = entry.getTime();
            // The format is created once and shared through DateFormatter. Its zone is
            // DateFormatter.ZURICH_ZONE, not the device default. It gives 24-hour time, e.g.
            // 14:05:09.
            if (DateFormatter.timeFormat == null) {
                (DateFormatter.timeFormat = new SimpleDateFormat("HH:mm:ss")).setTimeZone(DateFormatter.ZURICH_ZONE);
            }
            // Date(long) reads the value as milliseconds since the epoch, so entry.getTime() is
            // taken in milliseconds.
            timeView.setText(DateFormatter.timeFormat.format(new Date(time)));
        }
    }
}
