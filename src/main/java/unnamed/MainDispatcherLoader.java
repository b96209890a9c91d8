/*
 * Resolves the main coroutine dispatcher once, in the static initializer, from a fixed factory
 * list that contains only the Android factory. The first factory in the list creates the
 * dispatcher, which every later read gets from the static field. With no factory, the field is set
 * to null and a message about the missing main-dispatcher module goes to
 * ExceptionUtils.throwIllegalState.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class MainDispatcherLoader {
    public static final MainDispatcher dispatcher;

    static {
        int mode = FastServiceLoader.mode;
        Object found = null;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException security) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            // Any failure while building the factory list becomes a ServiceConfigurationError that
            // carries the original cause.
            iterator = Arrays.asList(new DispatcherFactory[]{new AndroidMainDispatcherFactory()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
        Iterator factories = SequenceCollections.toList(SequenceWrappers.constrainOnce(new IteratorSequence(iterator))).iterator();
        if (factories.hasNext()) {
            found = factories.next();
            // Further factories are only walked through; the first one stays selected.
            if (factories.hasNext()) {
                ((DispatcherFactory) found).getClass();
                do {
                    ((DispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        DispatcherFactory factory = (DispatcherFactory) found;
        if (factory != null) {
            dispatcher = factory.create();
        } else {
            // The static final field has to be assigned on every path, so it gets null before the
            // error call.
            dispatcher = null;
            ExceptionUtils.throwIllegalState("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
