package unnamed;

/**
 * Reports through one boolean query whether something is checked.
 */
public interface CheckState {
   boolean isChecked();
}
