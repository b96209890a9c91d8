/*
 * Bottom toast whose content is an inflated layout. Its text is one of two strings chosen by
 * isRestore, and its button gets a click listener that holds this item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.admin.meteoswiss.view.BottomToast;

public final class BannerItem extends BottomToast {
    public boolean isRestore;
    public String title;
    public String message;
    public final void replaceContent(ViewGroup p1, ViewGroup p2) {
        // Inflated without attaching to p1, then added to p1 explicitly at the end.
        View container = (View)inflater.inflate(2131558628, p1, false);
        ((TextView)container.findViewById(2131361877)).setText(isRestore ? 2131886128 : 2131886129);
        View btnView = (View)container.findViewById(2131361878);
        btnView.setOnClickListener(new BannerItemClickListener(this));
        p1.addView(container);
    }

    public BannerItem(ViewGroup viewGroup, Runnable runnable1) {
        super(viewGroup, runnable1);
    }
}
