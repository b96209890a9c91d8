/*
 * Drives a RecyclerView over a mixed list by mapping each item's runtime class to a registered
 * ViewBinding class and binder. registerBinding fills viewHolderFactories, and its insertion order
 * defines the view-type numbers. getItemViewType returns an item class's index in that map;
 * onCreateViewHolder takes the factory at that index and inflates the binding by reflection;
 * bindItem looks the factory up again by class and runs its binder. setItems swaps the list and
 * dispatches DiffUtil updates, and it needs itemIdProvider to be set; registerItemComparator
 * entries are handed to the diff callback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

/**
 * 绑定回收适配器
 * 支持多类型项的 RecyclerView 适配器，每种项类型需注册对应的 ViewBinding。
 */
public final class BindingRecyclerAdapter<I> extends RecyclerView.Adapter {
    /**
     * Keyed by exact item class, and lookups use getClass(), so a subclass of a registered class
     * has no entry. Registering a class again replaces its factory but keeps its map position, so
     * its view type does not change.
     */
    public final LinkedHashMap<Class<? extends I>, ItemBindingFactory<I>>
        viewHolderFactories = new LinkedHashMap<>();
    /**
     * Per-class comparators, passed as a whole to ItemDiffCallback in setItems.
     */
    public final LinkedHashMap
        itemComparators = new LinkedHashMap<>();
    public final ArrayList<I> items = new ArrayList<>();
    /**
     * Must be set before setItems. While it is null, getItemId returns -1.
     */
    public Function1<? super I, Long> itemIdProvider;
    /**
     * Created lazily from the first parent seen in onCreateViewHolder, then reused.
     */
    public LayoutInflater inflater;

    /**
     * 替换适配器的数据集，并对旧数据集和新数据集执行 DiffUtil 比较。
     *
     * @param defaults 默认参数掩码，第 3 位置位时检测移动。
     */
    public static void setItems(
            BindingRecyclerAdapter bindingRecyclerAdapter,
            List items,
            int defaults
    ) {
        // Bit value 4 selects move detection: defaults 4 or 6 detect moves, while 0 or 2 do not.
        boolean detectMoves = (defaults & 4) != 0;
        ArrayList currentItems = bindingRecyclerAdapter.items;
        // The old list is snapshotted before currentItems is cleared below, so the diff compares
        // the old contents with the new ones.
        List oldItems = CollectionsKt.toList(currentItems);
        Function1 provider = bindingRecyclerAdapter.itemIdProvider;
        if (provider != null) {
            LinkedHashMap comparators = bindingRecyclerAdapter.itemComparators;
            // The diff is computed first, then the backing list is replaced, and only after that
            // are the updates dispatched, so the adapter already reports the new size when
            // RecyclerView reacts.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                new ItemDiffCallback<>(oldItems, items, provider, comparators),
                detectMoves
            );
            currentItems.clear();
            currentItems.addAll(items);
            result.dispatchUpdatesTo(bindingRecyclerAdapter);
            return;
        }

        // Reached only when itemIdProvider is null.
        Failures.throwIllegalState("Missing ItemIdProvider");
    }

    public final void registerBinding(
            Class<? extends I> itemClass,
            Class<? extends ViewBinding> bindingClass,
            Function4<? super ViewBinding, ? super I, ? super BindingViewHolder, ? super List<? extends Object>, Unit> binder
    ) {
        ItemBindingFactory factory = new ItemBindingFactory<>(bindingClass, binder);
        this.viewHolderFactories.put(itemClass, factory);
    }

    public final <T extends I> void registerItemComparator(
            Class<T> itemClass, Function2<? super T, ? super T, ? extends Object> comparator
    ) {
        ItemComparator itemComparator = new ItemComparator(comparator);
        this.itemComparators.put(itemClass, itemComparator);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        Function1<? super I, Long> provider = this.itemIdProvider;
        if (provider != null) {
            I item = this.items.get(position);
            return ((Number) provider.invoke(item)).longValue();
        }
        return -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        Class itemClass = this.items.get(position).getClass();
        Set keys = this.viewHolderFactories.keySet();
        // The view type is the position of the item's class among the registration keys;
        // registering A and then B gives A type 0 and B type 1.
        int index = CollectionsKt.indexOf((Iterable) keys, itemClass);
        if (index >= 0) {
            return index;
        }
        // An item class with no registered binding is reported through Failures.fail, together
        // with its canonical name.
        Failures.fail(itemClass.getCanonicalName(), "No ViewBinding specified for item type ");
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A full bind passes an empty payload list, so binders see one signature for both full and
        // partial binds.
        this.bindItem((BindingViewHolder) holder, position, EmptyList.INSTANCE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        this.bindItem((BindingViewHolder) holder, position, payloads);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            if (this.inflater == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                this.inflater = layoutInflater;
            }

            Collection<ItemBindingFactory<I>> factories = this.viewHolderFactories.values();
            // viewType is used as an index into registration order, which matches getItemViewType;
            // elementAt walks the factories in that order.
            Method inflateMethod = ((ItemBindingFactory) CollectionsKt.elementAt((Iterable) factories, viewType)).inflateMethod;
            LayoutInflater layoutInflater = this.inflater;
            if (layoutInflater == null) {
                Intrinsics.throwUninitializedProperty("layoutInflater");
                throw null;
            }
            // 通过反射调用 ViewBinding 的 inflate(LayoutInflater, ViewGroup, boolean)
            Object binding = inflateMethod.invoke(null, layoutInflater, parent, Boolean.FALSE);
            return new BindingViewHolder((ViewBinding) binding);
        } catch (Throwable thrown) {
            // Any throwable, reflective ones included, is rethrown as is and is not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final void bindItem(
            BindingViewHolder viewHolder,
            int position,
            List<? extends Object> payloads
    ) {
        ArrayList<I> items = this.items;
        Class itemClass = items.get(position).getClass();
        // The factory is found again by exact item class, not by the holder's view type.
        ItemBindingFactory factory = this.viewHolderFactories.get(itemClass);
        if (factory != null) {
            Function4 binder = factory.binder;
            ViewBinding binding = viewHolder.binding;
            I item = items.get(position);
            binder.invoke(binding, item, viewHolder, payloads);
            return;
        }
        // A null factory here means the item's class has no registration.
        Failures.throwIllegalState("Internal error: Adapter may have been modified async.");
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
