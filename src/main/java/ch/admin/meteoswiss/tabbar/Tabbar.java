/*
 * Builds tabs as TextViews whose view id is the tab id, added as children of this layout through
 * the Tab builder. selectTab is the single path for both taps and code: it ignores the already
 * selected id, otherwise records the id, updates every child's selected state and notifies the
 * listener. clearTabs removes the children and resets the selection, so selecting the same id
 * again later notifies once more. Several methods are aliases of selectTab, clearTabs, tab, and
 * the Tab setters.
 */
package ch.admin.meteoswiss.tabbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row (or column) of tabs, each an icon over a title, identified by an id. Tapping a tab selects
 * it; selecting a tab other than the selected one marks it and tells the listener.
 */
public class Tabbar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int tabId);
    }

    public OnTabSelectedListener listener;
    /**
     * -1 means no tab is selected.
     */
    public int selectedTab = -1;
    public boolean overflowActive;

    public Tabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void selectTab(int tabId) {
        // Reselecting the current tab neither restyles nor notifies; an id without a child is
        // still recorded and reported.
        if (tabId == selectedTab) {
            return;
        }
        selectedTab = tabId;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are matched by view id, which build sets to the tab id.
            child.setSelected(child.getId() == tabId);
        }
        if (listener != null) {
            listener.onTabSelected(tabId);
        }
    }

    public void setSelectedTab(int tabId) {
        selectTab(tabId);
    }

    public void clearTabs() {
        removeAllViews();
        // Without this reset, re-adding a tab with the previous id and selecting it would not
        // notify.
        selectedTab = -1;
    }

    public void clear() {
        clearTabs();
    }

    public void removeAllTabs() {
        clearTabs();
    }

    public void setOverflowActive(boolean active) {
        overflowActive = active;
    }

    /**
     * Only creates the builder; nothing is added until build or add.
     */
    public Tab tab(int tabId) {
        return new Tab(tabId);
    }

    public Tab newTab(int tabId) {
        return tab(tabId);
    }

    public Tab addTab(int tabId) {
        return tab(tabId);
    }

    /**
     * Builds one tab; build() (or add()) puts it at the end of the bar.
     */
    public class Tab {
        public final int id;
        public int iconRes;
        public CharSequence title;
        public int titleRes;
        public int iconMargin;
        /**
         * Boxed so that null means no tint.
         */
        public Integer color;

        public Tab(int id) {
            this.id = id;
        }

        public Tab icon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Tab setIcon(int iconRes) {
            return icon(iconRes);
        }

        public Tab title(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Tab setTitle(int titleRes) {
            return title(titleRes);
        }

        public Tab setTitleRes(int titleRes) {
            return title(titleRes);
        }

        public Tab titleText(CharSequence title) {
            this.title = title;
            return this;
        }

        public Tab setTitle(CharSequence title) {
            return titleText(title);
        }

        public Tab setTitleText(CharSequence title) {
            return titleText(title);
        }

        public Tab margin(int iconMargin) {
            this.iconMargin = iconMargin;
            return this;
        }

        public Tab setColor(int color) {
            this.color = color;
            return this;
        }

        public TextView build() {
            TextView view = new TextView(getContext());
            view.setId(id);
            view.setGravity(Gravity.CENTER);
            view.setClickable(true);
            // Text given directly wins over a resource id; with neither the tab has no text.
            view.setText(title != null ? title : titleRes != 0 ? getContext().getText(titleRes) : null);
            if (iconRes != 0) {
                // The icon is drawn above the title.
                view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                view.setCompoundDrawablePadding(iconMargin);
            }
            if (color != null) {
                view.setCompoundDrawableTintList(ColorStateList.valueOf(color));
            }
            // A tab built after its id was selected starts out selected.
            view.setSelected(id == selectedTab);
            // Taps go through selectTab, so tapping the selected tab does nothing.
            view.setOnClickListener(v -> selectTab(id));
            // Weight 1 shares the bar equally: width 0 in a horizontal bar, full width and shared
            // height in a vertical one.
            addView(view, new LayoutParams(getOrientation() == HORIZONTAL ? 0 : LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 1f));
            return view;
        }

        public TextView add() {
            return build();
        }
    }
}
