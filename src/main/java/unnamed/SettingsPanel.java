/*
 * Subclass that only hands the given message to MessageBuilder's constructor.
 */
package unnamed;

public final class SettingsPanel extends MessageBuilder {
    public SettingsPanel(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
