/*
 * Single-method callback that is handed an ObservedValue on each change.
 */
package unnamed;

public interface ChangeListener {
    void onChanged(ObservedValue value);

}
