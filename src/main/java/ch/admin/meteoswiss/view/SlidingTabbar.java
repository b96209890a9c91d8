package ch.admin.meteoswiss.view;

import P1.TabBarBase;

import S1.TabBarDefaults;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tabbar class which extends TabBarBase and offers the same functionality.
 * It applies the default tab settings.
 */
public class SlidingTabbar extends TabBarBase {

    /**
     * Passes the params on to the super, then applies the default tab settings.
     *
     * @param context the view context
     * @param attrs the XML attributes of the view
     */
    public SlidingTabbar(Context context, AttributeSet attrs) {
        // Android calls this two-argument constructor when inflating the view from a layout XML,
        // so keep its signature.
        super(context, attrs);
        setup(TabBarDefaults.defaultStyle(), TabBarDefaults.defaultPositions());
    }
}
