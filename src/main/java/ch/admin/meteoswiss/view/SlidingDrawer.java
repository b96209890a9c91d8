package ch.admin.meteoswiss.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The legend drawer of the map screens: the platform's sliding drawer (its handle and content
 * views named in the layout by android:handle and android:content).
 */
@SuppressWarnings("deprecation")
public class SlidingDrawer extends android.widget.SlidingDrawer {

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when the drawer has closed. */
    public interface DrawerListener extends OnDrawerCloseListener {
    }
}
