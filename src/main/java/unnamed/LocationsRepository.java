package unnamed;

import android.app.Application;

import ch.admin.meteoswiss.shared.general.CoordinateHelper;
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;
import ch.admin.meteoswiss.shared.map.MetadataDatabase;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.Job;

/**
 * Repository for postal code (PLZ) locations, favorites and the favorite blacklist.
 */
public final class LocationsRepository implements KoinComponentBase {
    public static final KoinModule MODULE;
    // Lazily opened databases
    public final LazyValue2 metadataDatabase;
    public final LazyValue2 homescreenDatabase;
    public final LocationService koinHelper;
    public final PlzDataSource source;
    public final LazyRef componentLazy;
    // Flows for location data
    public final ReadOnlyShared stateFlow;
    public final ReadOnlyState favoritesFlow;
    public final ReadOnlyState blacklistFlow;

    static {
        LocationService.Factory factory = LocationService.FACTORY;
        ModuleDeclarations declarations = new ModuleDeclarations(0);
        KoinModule module = new KoinModule(0);
        declarations.declare(module);
        MODULE = module;
    }

    public LocationsRepository(Application application) {
        // Both databases open lazily on the first getValue call, not in the constructor.
        AppContextLambdas metadataLoader = new AppContextLambdas(2, application);
        metadataDatabase = new LazyValue2<>(metadataLoader);
        AppContextCallbacks homescreenLoader = new AppContextCallbacks(1, application);
        this.homescreenDatabase = new LazyValue2<>(homescreenLoader);
        koinHelper = LocationService.FACTORY.get(application);
        source = new PlzDataSource() {
            @Override
            public final String getLabel(int plz) {
                return ((MetadataDatabase) LocationsRepository.this.metadataDatabase.getValue()).getNameForPlz(plz);
            }

            @Override
            public final ArrayList getItems() {
                // Entries from plzList(false) come first, then those from plzList(true); both read
                // the same lazily opened database.
                LazyValue2 homescreen = LocationsRepository.this.homescreenDatabase;
                Object value = homescreen.getValue();
                value.getClass();
                ArrayList<String> list = ((HomescreenDatabase) value).plzList(false);
                Object value1 = homescreen.getValue();
                value1.getClass();
                return CollectionUtils.plus(list, ((HomescreenDatabase) value1).plzList(true));
            }

            @Override
            public final GeoPoint getItem(int plz) {
                // Stored coordinates are CH1903, read as index 0 then 1. Fewer than two entries
                // throws IndexOutOfBoundsException, and a null entry throws NullPointerException.
                ArrayList<Float> plzLocation = ((MetadataDatabase) LocationsRepository.this.metadataDatabase.getValue()).getPlzLocation(plz);
                CoordinateHelper.Companion companion = CoordinateHelper.Companion;
                Object first = plzLocation.get(0);
                first.getClass();
                float floatValue = ((Number) first).floatValue();
                Object second = plzLocation.get(1);
                second.getClass();
                List positionWgs84FromCh1903 = companion.getPositionWgs84FromCh1903(floatValue,
                        ((Number) second).floatValue());
                // The converted WGS84 list is read in the same order, index 0 then 1, into the
                // GeoPoint.
                double doubleValue = ((Number) positionWgs84FromCh1903.get(0)).doubleValue();
                double doubleValue1 = ((Number) positionWgs84FromCh1903.get(1)).doubleValue();
                return new GeoPoint(doubleValue, doubleValue1);
            }

            @Override
            public final double getValue(int plz) {
                return ((MetadataDatabase) LocationsRepository.this.metadataDatabase.getValue()).getPlzHeight(plz);
            }

            @Override
            public final String findNearestPlz(double x, double y) {
                return ((MetadataDatabase) LocationsRepository.this.metadataDatabase.getValue()).getNearestPlz(x, y).getPlz();
            }
        };
        ParametersLambda parameters = new ParametersLambda(1, this);
        // Resolves from the repository's own scope when it is a ScopedComponent, otherwise from
        // the root scope.
        Supplier componentSupplier = new Supplier() {
            @Override
            public final Object get() {
                LocationsRepository repository = LocationsRepository.this;
                boolean scoped = (Object) repository instanceof ScopedComponent;
                ParametersLambda params = parameters;
                return (scoped ? ((ScopedComponent) (Object) repository).getScope() : KoinComponentBase.Holder.get().scopeRegistry.rootScope)
                        .resolve(KClassLookup.INSTANCE.classOf(FavoritesController.class), null, params);
            }
        };
        // The lazy value is synchronized, so concurrent getComponent calls resolve the controller
        // only once.
        componentLazy = LazyFactory.create(LazyThreadMode.SYNCHRONIZED, componentSupplier);
        // Share the locations flow: start eagerly with the default policy, else undispatched
        DataFlow<ForecastLocations> sharedFlow = getComponent().locations;
        SharingPolicy started = StartPolicy.DEFAULTS.defaultPolicy();
        SharingConfig config = FlowSharing.configure(sharedFlow);
        MutableSharedState shared = MutableFlows.create(1, config.bufferSize, config.overflowPolicy);
        CoroutineContextElement context = config.context;
        DataFlow upstream = config.source;
        NoValueMarker noValue = MutableFlows.NO_VALUE;
        StartMode startMode = started.equals(StartPolicy.DEFAULTS.eager) ? StartMode.DEFAULT : StartMode.UNDISPATCHED;
        ShareJob job = new ShareJob(started, upstream, shared, noValue, null);
        AppScope scope = AppScope.INSTANCE;
        Job handle = CoroutineLauncher.launch(scope, context, startMode, job);
        this.stateFlow = new ReadOnlyShared<>(shared, handle);
        FavoritesController.FavoritesSource favorites = getComponent().favorites;
        SharingPolicy favoritesStarted = StartPolicy.DEFAULTS.defaultPolicy();
        EmptyListValue empty = EmptyListValue.INSTANCE;
        // Favorites and blacklist report an empty list until their sources first emit.
        favoritesFlow = FlowOps.stateIn(favorites, scope, favoritesStarted, empty);
        blacklistFlow = FlowOps.stateIn(getComponent().blacklist, scope, StartPolicy.DEFAULTS.defaultPolicy(), empty);
        LocationFlow favoriteLocations = getComponent().favoriteLocations;
        FavoritesController component = getComponent();
        // The label is read once here and then pushed into the controller's label state.
        String label = application.getString(2131887200);
        label.getClass();
        component.getClass();
        MutableStateHolder labelState = component.labelState;
        // Replace the stored label atomically
        Object expected;
        // Retries whenever another writer changes the state between the read and compareAndSet.
        // The previous label is discarded.
        do {
            Object value;
            expected = value = labelState.getValue();
            String previous = (String) value;
        } while (!labelState.compareAndSet(expected, label));
    }

    public final void blacklistPlz(String plz) {
        // A null plz throws NullPointerException before any database work.
        plz.getClass();
        FavoritesController component = getComponent();
        component.getClass();
        BlacklistQueries queries = component.database.queries;
        queries.getClass();
        ((SqlDriverImpl) queries.driver).execute(-1375354277, "INSERT INTO favorite_blacklist (plz)\nVALUES (?)", new PlzBinder(plz));
        // The notification follows the insert, so observers that re-query see the new row.
        queries.notifyQueries(-1375354277, new QueryKeysProvider(0));
    }

    /**
     * The first call resolves the controller; later calls return the same instance.
     */
    public final FavoritesController getComponent() {
        return (FavoritesController) componentLazy.getValue();
    }

    @Override
    public final KoinInstance getKoin() {
        // Always returns the global Koin instance, not one per repository.
        return KoinComponentBase.Holder.get();
    }
}
