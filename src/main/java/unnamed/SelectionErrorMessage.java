/*
 * A MessageHolder subclass that only passes its message to the superclass.
 */
package unnamed;

public final class SelectionErrorMessage extends MessageHolder {
    public SelectionErrorMessage(String message) {
        super(message);
    }
}
