/*
 * Context element under the ErrorAwareCallback key. On failure it first gives the exception and
 * its LifecycleScopeContext to the handler, then passes the failure on to the parent context's
 * callback.
 */
package unnamed;

public final class ExceptionHandlerElement extends AbstractContextElement implements ErrorAwareCallback {
    public final ExceptionHandler handler;
    public final LifecycleScopeContext scope;

    public ExceptionHandlerElement(ExceptionHandler handler, LifecycleScopeContext scope) {
        super(ErrorAwareCallback.Key.INSTANCE);
        this.handler = handler;
        this.scope = scope;
    }

    @Override
    public final void onFailure(CoroutineContextElement context, Throwable exception) {
        try {
            LifecycleScopeContext owner = scope;
            handler.handleException(exception, owner);
            ErrorAwareCallback parentCallback = owner.parentContext.get(ErrorAwareCallback.Key.INSTANCE);
            if (parentCallback == null) {
                // With no parent callback, the exception leaves onFailure after the handler has
                // run.
                throw exception;
            }

            parentCallback.onFailure(context, exception);
        } catch (Throwable thrown) {
            // Also catches anything thrown by the handler or the parent callback, and rethrows
            // each unchanged, whether checked or not.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
