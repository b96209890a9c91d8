/*
 * Handles one key event for a text field: when the field is in selection mode, the key code
 * matches and KeyMetaState reports event type 1, it clears the selection and returns TRUE. In
 * every other case it returns FALSE and leaves the selection alone.
 */
package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function1;

public final class BackKeyHandler implements Function1 {
    public final SelectionController selectionState;
    public final TextFieldStateHolder viewModel;

    public BackKeyHandler(TextFieldStateHolder viewModel, SelectionController selectionState) {
        this.viewModel = viewModel;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object it) {
        KeyEvent keyEvent = ((KeyEventWrapper) it).nativeEvent;
        // key code 4 is the back key
        boolean handled = this.viewModel.getHandleState() == HandleMode.Selection && keyEvent.getKeyCode() == 4;
        if (handled) {
            handled = KeyMetaState.eventType(keyEvent) == 1;
            if (handled) {
                this.selectionState.deselect(null);
            }
        }

        return handled ? Boolean.TRUE : Boolean.FALSE;
    }
}
