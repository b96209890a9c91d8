/*
 * Postal-code location layer. It opens two databases lazily, answers name, height, position and
 * nearest-code queries through a StationLookup, and resolves a FavoritesController from Koin with
 * that lookup as parameter. The constructor resolves the controller at once and shares its
 * locations, favorites and blacklist flows as hot flows in GlobalScope. It then stores a label
 * from a string resource in the controller's label state. Later calls reach the same controller
 * through getComponent.
 */
package unnamed;

import android.app.Application;

import ch.admin.meteoswiss.shared.general.CoordinateHelper;
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;
import ch.admin.meteoswiss.shared.map.MetadataDatabase;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Repository for postal code (PLZ) locations, favorites and the favorite blacklist.
 */
public final class LocationsRepository implements KoinComponent {
    /**
     * Built once in the static initializer, where declarations registers its definitions into a
     * fresh Module.
     */
    public static final Module MODULE;
    // Lazily opened databases
    public final Lazy<MetadataDatabase> metadataDatabase;
    public final Lazy<HomescreenDatabase> homescreenDatabase;
    /**
     * Taken from LocationService's companion for this application at construction.
     */
    public final LocationService locationTracker;
    public final StationLookup source;
    public final Lazy<FavoritesController> componentLazy;
    // Flows for location data
    public final SharedFlow<ForecastLocations> stateFlow;
    public final StateFlow<List<String>> favoritesFlow;
    public final StateFlow<List<String>> blacklistFlow;

    static {
        ModuleDeclarations declarations = new ModuleDeclarations(0);
        Module module = new Module(false);
        declarations.declare(module);
        MODULE = module;
    }

    public LocationsRepository(Application application) {
        Function0<MetadataDatabase> metadataLoader = () -> MetadataDatabaseProvider.get(application);
        metadataDatabase = LazyKt.lazy(metadataLoader);
        Function0<HomescreenDatabase> homescreenLoader = () -> HomescreenDatabaseHolder.getInstance(application);
        this.homescreenDatabase = LazyKt.lazy(homescreenLoader);
        locationTracker = LocationService.Companion.getInstance(application);
        // Each query opens the matching database on first use through its lazy.
        source = new StationLookup() {
            @Override
            public final String getLabel(int plz) {
                return ((MetadataDatabase) LocationsRepository.this.metadataDatabase.getValue()).getNameForPlz(plz);
            }

            @Override
            public final ArrayList getItems() {
                Lazy<HomescreenDatabase> homescreen = LocationsRepository.this.homescreenDatabase;
                Object value = homescreen.getValue();
                value.getClass();
                // Returns a new list holding plzList(false) followed by plzList(true). The
                // getClass calls throw if a database value is null.
                ArrayList<String> list = ((HomescreenDatabase) value).plzList(false);
                Object value1 = homescreen.getValue();
                value1.getClass();
                return new ArrayList<>(CollectionsKt.plus(list, ((HomescreenDatabase) value1).plzList(true)));
            }

            @Override
            public final GeoPoint getItem(int plz) {
                // The database gives two CH1903 floats. CoordinateHelper converts them, and the
                // first two results become the GeoPoint.
                ArrayList<Float> plzLocation = ((MetadataDatabase) LocationsRepository.this.metadataDatabase.getValue()).getPlzLocation(plz);
                CoordinateHelper.Companion companion = CoordinateHelper.Companion;
                Object first = plzLocation.get(0);
                first.getClass();
                float floatValue = ((Number) first).floatValue();
                Object second = plzLocation.get(1);
                second.getClass();
                List positionWgs84FromCh1903 = companion.getPositionWgs84FromCh1903(floatValue,
                        ((Number) second).floatValue());
                double doubleValue = ((Number) positionWgs84FromCh1903.get(0)).doubleValue();
                double doubleValue1 = ((Number) positionWgs84FromCh1903.get(1)).doubleValue();
                return new GeoPoint(doubleValue, doubleValue1);
            }

            @Override
            public final double getValue(int plz) {
                return ((MetadataDatabase) LocationsRepository.this.metadataDatabase.getValue()).getPlzHeight(plz);
            }

            @Override
            public final String formatRange(double x, double y) {
                // Returns the postal-code string of the entry nearest to the given coordinates.
                return ((MetadataDatabase) LocationsRepository.this.metadataDatabase.getValue()).getNearestPlz(x, y).getPlz();
            }
        };
        // The Koin parameters carry the lookup, so the controller is built with it.
        Function0<ParametersHolder> parameters = () -> ParametersHolderKt.parametersOf(source);
        // Resolves from the repository's own scope when it is a KoinScopeComponent, otherwise from
        // the root scope.
        Function0<FavoritesController> componentSupplier = () -> {
            LocationsRepository repository = LocationsRepository.this;
            boolean scoped = (Object) repository instanceof KoinScopeComponent;
            return (scoped ? ((KoinScopeComponent) (Object) repository).getScope() : getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(FavoritesController.class), null, parameters);
        };
        // SYNCHRONIZED makes concurrent first calls resolve the controller once, and all callers
        // see that one instance.
        componentLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, componentSupplier);
        // Share the locations flow from now on, replaying the latest to new collectors
        GlobalScope scope = GlobalScope.INSTANCE;
        // getComponent is first called here, so Koin's global context must already be started or
        // construction throws. GlobalScope is never cancelled, so these collectors outlive this
        // object.
        this.stateFlow = FlowKt.shareIn(getComponent().getLocations(), scope, SharingStarted.Companion.getEagerly(), 1);
        FavoritesController.FavoritesSource favorites = getComponent().getFavorites();
        // Eager stateIn starts collecting immediately and holds an empty list until the first
        // emission.
        favoritesFlow = FlowKt.<List<String>>stateIn((Flow) favorites, scope, SharingStarted.Companion.getEagerly(), CollectionsKt.<String>emptyList());
        blacklistFlow = FlowKt.stateIn(getComponent().getBlacklist(), scope, SharingStarted.Companion.getEagerly(), CollectionsKt.emptyList());
        FavoritesController component = getComponent();
        // The label comes from one of the application's string resources. A null label or
        // controller fails at getClass.
        String label = application.getString(2131887200);
        label.getClass();
        component.getClass();
        MutableStateFlow<String> labelState = component.getLabelState();
        // Replace the stored label atomically
        String expected;
        // compareAndSet fails when another writer changed the value between the read and the
        // write. The loop then re-reads and tries again until the label is stored.
        do {
            String value;
            expected = value = labelState.getValue();
            String previous = (String) value;
        } while (!labelState.compareAndSet(expected, label));
    }

    /**
     * A null plz fails at getClass before the controller or database is touched.
     */
    public final void blacklistPlz(String plz) {
        plz.getClass();
        FavoritesController component = getComponent();
        component.getClass();
        // The insert notifies the blacklist's observers, so those that re-query see the new row.
        component.getDatabase().getFavoriteBlacklistQueries().insert(plz);
    }

    /** Asks the location service for a fresh position, so the GPS place is current again. */
    public final void refresh() {
        locationTracker.restartIfPermitted();
    }

    /**
     * Returns the one controller held by componentLazy, resolving it on the first call.
     */
    public final FavoritesController getComponent() {
        return componentLazy.getValue();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
