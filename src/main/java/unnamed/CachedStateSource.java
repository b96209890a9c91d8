/*
 * Holds a lazily computed list of type references for a state owner. The first function loads the
 * raw items into a CachedState. The second, given that state, runs the updater's loop
 * disconnection and falls back to the current item when nothing was loaded. It then passes the
 * list through transformItems and stores the result as selectedItems, which getItems returns.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public abstract class CachedStateSource extends BaseState {
    public final StateCache<CachedState> cache;

    /**
     * Pairs the loaded items with the list shown to callers. selectedItems starts as a one-element
     * list of ERROR_TYPE and keeps it until the resolver replaces it.
     */
    public static final class CachedState {
        public final Collection<KotlinTypeRef> items;
        public List<? extends KotlinTypeRef> selectedItems;

        public CachedState(Collection<? extends KotlinTypeRef> collection) {
            this.items = (Collection<KotlinTypeRef>) collection;
            this.selectedItems = CollectionUtils.listOf(KotlinTypes.ERROR_TYPE);
        }
    }

    public CachedStateSource(StateOwner stateOwner) {
        final class ItemsLoader extends Lambda implements Function0 {
            ItemsLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new CachedState(CachedStateSource.this.loadSourceItems());
            }
        }
        final class SelectionResolver extends Lambda implements Function1 {
            SelectionResolver() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                CachedState cachedState = (CachedState) obj;
                CachedStateSource source = CachedStateSource.this;
                Updater updater = source.createUpdater();
                Collection items = cachedState.items;
                // Runs before the emptiness check, on the same collection that the fallback and
                // the transform then use.
                updater.disconnectLoops(source, items, new ItemNeighbors(1), new LoopHandler(source));
                boolean empty = items.isEmpty();
                List list = null;
                if (empty) {
                    // falls back to the current item, or to nothing
                    KotlinTypeRef current = source.findCurrentItem();
                    Collection fallback;
                    if (current != null) {
                        fallback = CollectionUtils.listOf(current);
                    } else {
                        fallback = null;
                    }
                    // Example: no loaded items and no current item yield an empty list, while no
                    // loaded items and a current item X yield [X].
                    items = fallback == null ? EmptyList.INSTANCE : fallback;
                }
                if (items instanceof List) {
                    list = (List) items;
                }
                // Copies to a List only when the collection is not one already, so transformItems
                // always receives a List.
                List<KotlinTypeRef> transformed = source.transformItems(list == null ? CollectionHelpers.toList((Iterable) items) : list);
                cachedState.selectedItems = transformed;
                return Unit.INSTANCE;
            }
        }
        // Both functions go to the state owner, which decides when they run, and cache.invoke()
        // returns the CachedState they produce.
        this.cache = (StateCache<CachedState>) (StateCache) stateOwner.createLazyValue(new ItemsLoader(), new SelectionResolver());
    }

    @Override
    public final List<KotlinTypeRef> getItems() {
        return (List<KotlinTypeRef>) this.cache.invoke().selectedItems;
    }

    public Collection defaultItems() {
        return EmptyList.INSTANCE;
    }

    public abstract KotlinTypeRef findCurrentItem();

    public abstract Updater createUpdater();

    public abstract Collection<KotlinTypeRef> loadSourceItems();

    public void onItemRemoved(KotlinTypeRef kotlinTypeRef) {
    }

    /**
     * Identity by default. An override receives the resolved list, possibly empty, and its result
     * is what getItems returns.
     */
    public List<KotlinTypeRef> transformItems(List<KotlinTypeRef> list) {
        return list;
    }
}
