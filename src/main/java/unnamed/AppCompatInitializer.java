/*
 * On create, installs the AppCompat view factory on the host's delegate, then calls the delegate's
 * onCreate with what the registry removes under the "androidx:appcompat" key.
 */
package unnamed;

public final class AppCompatInitializer implements Initializer {
    public final ComponentHost mContext;

    public AppCompatInitializer(ComponentHost host) {
        mContext = host;
    }

    @Override
    public final void create(ComponentContext context) {
        ComponentHost host = this.mContext;
        AppCompatDelegate delegate = host.getDelegate();
        delegate.installViewFactory();
        delegate.onCreate(host.components.registry.removeComponents("androidx:appcompat"));
    }
}
