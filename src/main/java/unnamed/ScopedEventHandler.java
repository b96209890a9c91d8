/*
 * Event handler over an element collection; both constructors pass only that collection to
 * EventHandlerBase.
 */
package unnamed;

public final class ScopedEventHandler extends EventHandlerBase implements EventHandler {
    public ScopedEventHandler(ElementCollection elementCollection, ScopeHolder scopeHolder) {
        super(elementCollection);
    }

    public ScopedEventHandler(ElementCollection elementCollection) {
        super(elementCollection);
    }
}
