package ch.admin.meteoswiss;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.ViewModelProvider;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import ch.admin.meteoswiss.push.PushRegistrationController;
import unnamed.BackendServiceController;
import unnamed.ContextInterceptor;
import unnamed.FavoritesDatabase;
import unnamed.InitializationState;
import unnamed.LocationService;
import unnamed.SingletonHolder;
import unnamed.UserPreferences;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Robolectric creates the Application anew for each test in one process, and Application.onCreate
 * starts Koin, whose context is global: each test starts from no Koin, as a new process does. The
 * AndroidViewModelFactory that androidx keeps in a static field holds the first test's
 * Application (its AndroidViewModels would start activities from it): it is dropped as well, and so
 * are the app's own singletons (SingletonHolder companions), which hold the first test's context and
 * what it stored, and AppCompat's static list of live activities and night mode (a later night mode
 * change would recreate an earlier test's activities in this test's environment), AppInsights'
 * mark that its start has run, and what androidx.startup, the process lifecycle and WorkManager keep
 * of the first test's application.
 */
public class KoinReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // What an earlier test's background work posted to the main looper after that test ended
        // (its window's frames) would otherwise run before this test's application exists.
        ShadowPausedLooper.resetLoopers();
        GlobalContext.INSTANCE.stopKoin();
        // AppInsights holds back what is tracked until its start in this process has run.
        InitializationState.INSTANCE.setInitialized(false);
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field instance = SingletonHolder.class.getDeclaredField("instance");
            instance.setAccessible(true);
            for (Class<?> type : new Class<?>[] {UserPreferences.class, LocationService.class, FavoritesDatabase.class,
                    PushRegistrationController.class, BackendServiceController.class, ContextInterceptor.class}) {
                instance.set(type.getField("Companion").get(null), null);
            }
            // androidx.startup runs each initializer once per process: the startup provider of this
            // test starts the process lifecycle and WorkManager anew, for this test's application.
            Field startup = AppInitializer.class.getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
            Field dispatcher = LifecycleDispatcher.class.getDeclaredField("initialized");
            dispatcher.setAccessible(true);
            ((AtomicBoolean) dispatcher.get(null)).set(false);
            for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                Field work = WorkManagerImpl.class.getDeclaredField(name);
                work.setAccessible(true);
                work.set(null, null);
            }
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
            Field nightMode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
            nightMode.setAccessible(true);
            nightMode.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
