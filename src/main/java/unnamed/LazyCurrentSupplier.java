/*
 * Supplier that prefers the connection currently held by the owner's component, and otherwise
 * falls back to the fixed connection it was given.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyCurrentSupplier implements Function0 {
    public final LazyHolder owner;
    public final DatabaseConnection fallback;

    public LazyCurrentSupplier(LazyHolder owner, DatabaseConnection fallback) {
        this.owner = owner;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        DatabaseConnection calendar;
        LazyHolder lazyHolder = owner;
        // component may be null and current() may return null; either case falls through to
        // fallback.
        ComponentOwner credentials = lazyHolder.component;
        if (credentials != null) {
            calendar = credentials.current();
            if (calendar != null) {
                return calendar;
            }
        }
        // getClass throws NullPointerException for a null fallback, so a null is never returned.
        fallback.getClass();
        return fallback;
    }
}
