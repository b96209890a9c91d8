/*
 * Binds a checkable entry to a check-item row: it sets the check state and the label, then
 * attaches a click listener built from the presenter, the binding and the entry.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ItemBinder2 implements Function4 {
    public final MapViewModel presenter;

    public ItemBinder2(MapViewModel mapViewModel) {
        this.presenter = mapViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemCheckBinding binding = (ItemCheckBinding) obj;
        CheckableEntry entry = (CheckableEntry) obj2;
        ItemHolder holder = (ItemHolder) obj3;
        List list = (List) obj4;
        binding.checkBox.setChecked(entry.checked);
        binding.label.setText(entry.title);
        // A new listener is set on every bind and replaces the one left from whatever entry the
        // row showed before.
        binding.root.setOnClickListener(new EntryClickListener(this.presenter, binding, entry));
        return Unit.INSTANCE;
    }
}
