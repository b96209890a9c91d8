/*
 * Collects composable items in call order, each wrapped in a ToggleableItemHolder. Content
 * functions go through a ComposableWrapper inside an rz0 with a fixed key. Ready-made rz0 lambdas
 * are stored directly. Placeholders are built from a SpacerLambda.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function2;

public final class ContentBuilder implements ComposableCollector {
    /**
     * A raw list with no synchronization. Its order is the order of the add calls.
     */
    public final ArrayList composables = new ArrayList();

    @Override
    public final void addContent(cc8 key, Function2<? super a21, ? super Integer, qo0> content) {
        ComposableWrapper wrapper = new ComposableWrapper(key, content);
        rz0 composer = new rz0(-1647267649, true, wrapper);
        ToggleableItemHolder holder = new ToggleableItemHolder(composer);
        this.composables.add(holder);
    }

    @Override
    public final void addLambda(rz0 lambda) {
        ToggleableItemHolder holder = new ToggleableItemHolder(lambda);
        this.composables.add(holder);
    }

    @Override
    public final void addPlaceholder() {
        SpacerLambda spacer = new SpacerLambda();
        rz0 composer = new rz0(-1382697589, true, spacer);
        ToggleableItemHolder holder = new ToggleableItemHolder(composer);
        this.composables.add(holder);
    }
}
