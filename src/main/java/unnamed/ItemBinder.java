/*
 * Binds one manual-location row. The item's number, location name and context-dependent
 * description go into the number, subtitle and title views. The touch view gets a listener built
 * from the shared ItemTouchHelper and this holder. It returns Unit, and the payloads argument is
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ItemBinder implements Function4 {
    public final androidx.recyclerview.widget.ItemTouchHelper touchHelper;

    public ItemBinder(androidx.recyclerview.widget.ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public final Object invoke(Object bindingArg, Object itemArg, Object holderArg, Object payloadsArg) {
        ItemViewBinding binding = (ItemViewBinding) bindingArg;
        ManualLocationItem item = (ManualLocationItem) itemArg;
        DelegateViewHolder holder = (DelegateViewHolder) holderArg;
        binding.numberView.setText(String.valueOf(item.number));
        binding.subtitleView.setText(item.getLocationName());
        TextView titleView = binding.titleView;
        Context context = binding.root.getContext();
        // The description needs a Context, which is taken from the binding's root view.
        titleView.setText(item.getLocationDescription(context));
        binding.touchView.setOnTouchListener(new ManualLocationTouchListener(touchHelper, holder));
        return Unit.INSTANCE;
    }
}
