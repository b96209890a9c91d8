/*
 * Named constant type that adds nothing to NamedValue; the name and number go straight to its
 * constructor.
 */
package unnamed;

public final class StatusKind extends NamedValue {
    public StatusKind(String str, int i) {
        super(str, i);
    }
}
