/*
 * Composable body holding two captured values whose roles depend on kind: kind 0 shows a text
 * context menu, and any other kind shows either an info row or an action row. Both branches either
 * render or skip to the group end, and both return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 takes the menu path, and every other value takes the row
     * path.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ComposableLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0: {
                Mapper mapper = (Mapper) first;
                Modifier modifier = (Modifier) second;
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // The second argument is false only when the low two bits of the flags are exactly
                // 2 (for example 2 or 6); for 0, 1 or 3 it is true.
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    boolean changed = composer.changed(mapper);
                    Object rememberedValue = composer.rememberedValue();
                    // The derived value is rebuilt when the mapper has changed or nothing is
                    // remembered yet, and is reused otherwise.
                    if (changed || rememberedValue == Composer.Companion.Empty) {
                        rememberedValue = StateFactory.derivedOf(new TextContextMenuDataReference(0, mapper, Mapper.class, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0));
                        composer.updateRememberedValue(rememberedValue);
                    }
                    TextContextMenuKt.TextContextMenu(modifier, (ContextMenuData) ((ValueSupplier3) rememberedValue).getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function2 function2 = (Function2) first;
                RowItem rowItem = (RowItem) second;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = (Integer) obj2;
                if (composer2.shouldExecute(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    // Distinct group keys keep the info and action layouts as separate groups when
                    // the callback switches between null and non-null.
                    if (function2 == null) {
                        composer2.startReplaceableGroup(1845819398);
                        ComposableItemsKt.InfoRow(rowItem, composer2, 0);
                        composer2.endReplaceableGroup();
                    } else {
                        composer2.startReplaceableGroup(1845823628);
                        ComposableItemsKt.ActionRow(rowItem, function2, composer2, 0);
                        composer2.endReplaceableGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
