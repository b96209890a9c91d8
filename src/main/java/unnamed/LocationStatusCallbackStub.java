/*
 * Binder stub for a location status callback interface, holding the StatusCallbackSink given at
 * construction.
 */
package unnamed;

public final class LocationStatusCallbackStub extends BinderStub {
    public final StatusCallbackSink callback;

    public LocationStatusCallbackStub(StatusCallbackSink listener) {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
        this.callback = listener;
    }
}
