/*
 * Interface pairing an on/off flag with a TerminalMarker value that implementers supply.
 */
package unnamed;

public interface ConditionProvider {
    boolean isEnabled();

    TerminalMarker getSettings();
}
