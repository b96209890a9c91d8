/*
 * Fieldless value class: any two instances compare equal, and toString prints fixed text with a
 * null label and action.
 */
package unnamed;

public final class CustomAccessibilityAction {

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof CustomAccessibilityAction)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        return "CustomAccessibilityAction(label=null, action=null)";
    }
}
