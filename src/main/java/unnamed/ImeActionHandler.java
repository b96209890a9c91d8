/*
 * Handles an IME action code. Codes 6 and 5 move focus through the focus manager, code 7 hides the
 * keyboard, and other valid codes report the action as not handled. Both keyboardActions and
 * focusManager must be assigned first, because reading either while it is unset throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ImeActionHandler {
    public final KeyboardController keyboardController;

    public FlagHolder focusManager;

    public KeyboardActions keyboardActions;

    public ImeActionHandler(KeyboardController keyboardController) {
        this.keyboardController = keyboardController;
    }

    /**
     * Throws UninitializedPropertyAccessException while the field is still null.
     */
    public final KeyboardActions getKeyboardActions() {
        KeyboardActions keyboardActions = this.keyboardActions;
        if (keyboardActions != null) {
            return keyboardActions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("keyboardActions");
        throw null;
    }

    public final boolean handleImeAction(int imeAction) {
        // Each of codes 2 to 7 only checks that keyboardActions is set. Codes 0 and 1 skip even
        // that check, and any code outside 0 to 7 throws.
        if (imeAction == 7) {
            getKeyboardActions();
        } else if (imeAction == 2) {
            getKeyboardActions();
        } else if (imeAction == 6) {
            getKeyboardActions();
        } else if (imeAction == 5) {
            getKeyboardActions();
        } else if (imeAction == 3) {
            getKeyboardActions();
        } else if (imeAction == 4) {
            getKeyboardActions();
        } else if (!(imeAction == 1 || imeAction == 0)) {
            ExceptionUtils.throwIllegalState("invalid ImeAction");
            return false;
        }
        // Code 6 moves focus with argument 1 and code 5 with argument 2. The result is true once
        // focus moves or the keyboard hides, and false when the keyboard controller is null.
        if (imeAction == 6) {
            FlagHolder focusManager2 = this.focusManager;
            if (focusManager2 != null) {
                focusManager2.moveFocus(1);
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("focusManager");
            throw null;
        } else if (imeAction == 5) {
            FlagHolder focusManager3 = this.focusManager;
            if (focusManager3 != null) {
                focusManager3.moveFocus(2);
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("focusManager");
            throw null;
        } else if (imeAction == 7) {
            KeyboardController keyboardController2 = this.keyboardController;
            if (keyboardController2 == null) {
                return false;
            }
            keyboardController2.hide();
            return true;
        } else {
            return false;
        }
    }
}
