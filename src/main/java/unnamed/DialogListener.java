package unnamed;

/**
 * The listener that a MessageDialogFragment holds for its owner.
 */
public interface DialogListener {
}
