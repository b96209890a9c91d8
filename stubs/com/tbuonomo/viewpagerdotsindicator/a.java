package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.PageScrollCallback;

/**
 * Stand-in for the dots page-indicator library's base view (not served): one round dot a page of
 * the attached pager, the current page's dot opaque and the others faded; a click on a dot selects
 * its page.
 */
public abstract class a extends LinearLayout {
    /** Default dot colour. */
    public static int k = 0xFF0A5EA8;

    private a_2 pager;

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The pager the dots follow; null detaches them. */
    public final void setPager(a_2 pager) {
        if (this.pager != null) {
            this.pager.d();
        }
        this.pager = pager;
        if (pager != null) {
            pager.a((position, offset) -> refreshDots());
        }
        refreshDots();
    }

    public final a_2 getPager() {
        return pager;
    }

    /** Rebuilds one dot a page and marks the current page. */
    public final void refreshDots() {
        int count = pager != null && pager.e() ? pager.getCount() : 0;
        if (getChildCount() != count) {
            removeAllViews();
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(k);
                dot.setBackground(shape);
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                final int page = i;
                dot.setOnClickListener(v -> pager.c(page));
                addView(dot, params);
            }
        }
        int current = pager != null ? pager.b() : -1;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == current ? 1f : 0.35f);
        }
    }

    /** A pager as the indicator sees it. */
    public interface a_2 {
        /** Starts reporting scrolls to the callback. */
        void a(PageScrollCallback callback);

        /** The current page. */
        int b();

        /** Selects a page. */
        void c(int position);

        /** Stops reporting scrolls. */
        void d();

        /** Whether the pager has any page. */
        boolean e();

        int getCount();
    }
}
