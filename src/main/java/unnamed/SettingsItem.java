/*
 * Base for settings entries: subclasses supply a label and apply themselves to a PreferenceView,
 * while summary and renderer are open mutable fields.
 */
package unnamed;

public abstract class SettingsItem {
    public CharSequence summary;
    public SettingsRenderer renderer;

    public abstract String getLabel();

    public abstract void applyTo(PreferenceView preference);
}
