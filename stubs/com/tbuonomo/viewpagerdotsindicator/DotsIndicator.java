package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the dots page-indicator library's plain dots view (see {@link a}). */
public class DotsIndicator extends a {
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
