/*
 * Scope element that pairs its ScopeKey, passed to the superclass, with one arbitrary value, which
 * may be null.
 */
package unnamed;

public final class ScopedValue extends ScopeElement implements NamedItem {
    public final Object value;

    public ScopedValue(ScopeKey scopeKey, Object obj) {
        super(scopeKey);
        this.value = obj;
    }
}
