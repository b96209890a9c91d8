/*
 * Binds a SelectionItem to a FilterBinding row: the checkbox shows isSelected, the title shows the
 * attribute's title resource, and a tap on the root goes to a FilterItemClickListener built from
 * the binding, the MapViewModel and the item.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SettingItemBinder implements Function4 {
    public final MapViewModel clickHandler;

    public SettingItemBinder(MapViewModel clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object binding, java.lang.Object item, java.lang.Object holder, java.lang.Object payloads) {
        FilterBinding filterBinding = (FilterBinding) binding;
        SelectionItem radioItem = (SelectionItem) item;
        DelegateViewHolder delegateHolder = (DelegateViewHolder) holder;
        List changes = (List) payloads;

        // Each getClass() call throws NullPointerException on a null argument before any view is
        // touched.
        filterBinding.getClass();
        radioItem.getClass();
        delegateHolder.getClass();
        changes.getClass();

        filterBinding.checkbox.setChecked(radioItem.isSelected);
        filterBinding.title.setText(radioItem.attribute.getTitleResource());
        filterBinding.root.setOnClickListener(new FilterItemClickListener(filterBinding, clickHandler, radioItem));

        return Unit.INSTANCE;
    }
}
