/*
 * Captures the arguments of one screen composable call. When invoked with a compose scope it calls
 * ScreenComposables.screen again with those arguments and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ScreenUpdateAction implements Callable2 {
    public final ScreenViewModel viewModel;
    public final ScreenTheme theme;
    public final ScreenModifier modifier;
    public final DismissCallback onDismiss;
    public final SelectCallback onSelect;
    public final int changed;


    public ScreenUpdateAction(ScreenViewModel viewModel, ScreenTheme theme, ScreenModifier modifier, DismissCallback onDismiss, SelectCallback onSelect, int changed) {
        this.viewModel = viewModel;
        this.theme = theme;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeScope composableScope = (ComposeScope) p1;
        int changed = (Integer) p2;
        // The stored changed bits are ORed with 1 before the update, so the value given to
        // BitUtils.updateChangedFlags always has bit 0 set. For example, a stored 6 becomes 7.
        int updatedChanged = BitUtils.updateChangedFlags(this.changed | 1);
        ScreenComposables.screen(viewModel, theme, modifier, onDismiss, onSelect, composableScope, updatedChanged);
        return Unit.INSTANCE;
    }
}
