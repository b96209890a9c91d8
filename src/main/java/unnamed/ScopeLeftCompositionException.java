/*
 * A cancellation exception with a fixed message about leaving composition.
 */
package unnamed;

public final class ScopeLeftCompositionException extends PlatformCancellationException {
    public ScopeLeftCompositionException() {
        super("The coroutine scope left the composition", 1);
    }
}
