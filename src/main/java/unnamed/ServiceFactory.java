/*
 * Component factory that builds a LibraryInfoProvider from every registered LabeledItem and one
 * process-wide LibraryRegistrar. It also serves as an Outcome result handler whose apply passes
 * its argument to Outcome.b.
 */
package unnamed;

import com.snapchat.djinni.Outcome;

import java.util.Set;

public final class ServiceFactory implements ComponentFactory, Outcome.ResultHandler {
    public static void rethrow(Throwable th) {
        throw new RuntimeException(th);
    }

    @Override
    public Object a(ComponentContainer componentContainer) {
        Set set = componentContainer.b(ComponentKey.of(LabeledItem.class));
        LibraryRegistrar registrar = LibraryRegistrar.instance;
        if (registrar == null) {
            // lazily create the shared registrar
            synchronized (LibraryRegistrar.class) {
                // Read again inside the lock so two threads that both pass the first check do not
                // each create a registrar.
                registrar = LibraryRegistrar.instance;
                if (registrar == null) {
                    registrar = new LibraryRegistrar();
                    LibraryRegistrar.instance = registrar;
                }
            }
        }
        return new LibraryInfoProvider(set, registrar);
    }

    @Override
    public Object apply(Object obj) {
        return Outcome.b(obj);
    }
}
