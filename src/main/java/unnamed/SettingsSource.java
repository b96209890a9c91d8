/*
 * Contract for a settings provider that reports whether it is active and exposes its Source and
 * its settings result.
 */
package unnamed;

public interface SettingsSource {
    boolean isActive();

    Source getSource();

    MeasureResult getSettings();
}
