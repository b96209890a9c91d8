package ch.admin.meteoswiss;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

import ch.admin.meteoswiss.push.PushRegistrationController;
import unnamed.BackendServiceController;
import unnamed.ContextInterceptor;
import unnamed.FavoritesDatabase;
import unnamed.LocationService;
import unnamed.SingletonHolder;
import unnamed.UserPreferences;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric creates the Application anew for each test in one process, and Application.onCreate
 * starts Koin, whose context is global: each test starts from no Koin, as a new process does. The
 * AndroidViewModelFactory that androidx keeps in a static field holds the first test's
 * Application (its AndroidViewModels would start activities from it): it is dropped as well, and so
 * are the app's own singletons (SingletonHolder companions), which hold the first test's context and
 * what it stored.
 */
public class KoinReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
