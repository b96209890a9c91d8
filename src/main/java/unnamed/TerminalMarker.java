/*
 * Marker whose condition is always active and whose self() returns this same instance.
 */
package unnamed;

public final class TerminalMarker extends BaseMarker implements ConditionProvider {
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final TerminalMarker self() {
        return this;
    }
}
