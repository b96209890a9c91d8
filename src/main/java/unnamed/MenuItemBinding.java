/*
 * Wraps an inflated toolbar icon. The layout's root is the ImageView itself, so the icon and the
 * root are the same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/**
 * One action icon of the V3Toolbar (layout toolbar_menu_item).
 */
public final class MenuItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;

    public MenuItemBinding(@NonNull ImageView icon) {
        this.icon = icon;
    }

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root rather than the
        // parent. It is then added by hand only when asked, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.toolbar_menu_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return new MenuItemBinding((ImageView) view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.icon;
    }
}
