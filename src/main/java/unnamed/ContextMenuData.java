/*
 * Holds the components of a text context menu. empty is one shared instance over EmptyItemList,
 * and toString lists the components separated by newline-tab.
 */
package unnamed;

import java.util.List;

public final class ContextMenuData {
    public static final ContextMenuData empty = new ContextMenuData(EmptyItemList.INSTANCE);
    public final List<ValueHolder2> components;

    public ContextMenuData(List<? extends ValueHolder2> list) {
        this.components = (List<ValueHolder2>) list;
    }

    @Override
    public final String toString() {
        return StringFormat.wrap(')', "TextContextMenuData(components=", CollectionJoiner.join(this.components, "\n\t", null, 56));
    }
}
