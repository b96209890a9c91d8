package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the dots page-indicator library's spring dots view (see {@link a}). */
public class SpringDotsIndicator extends a {
    public SpringDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
