/*
 * Binds a layout resource to typed references to its required child views. Both inflate methods
 * inflate the layout and pass the new root to bind. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent. On success every field holds a non-null view
 * and getRoot returns the root; on failure a NullPointerException names the resource of the
 * missing id. The root itself must be a FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CrowdsourcingLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    // A plain view while view/CrowdsourcingAnimationScroller is out of the build (see its reason).
    public final View scroller;
    public final FrameLayout container;
    public final FrameLayout content;
    public final LinearLayout list;
    public final ImageView icon;
    public final Button button;
    public final TextView subtitle;
    public final TextView title;
    public final SlidingTabbar tabbar;

    /**
     * Parameters arrive in a different order from the field declarations, with title and subtitle
     * right after scroller; bind passes them in this order.
     */
    public CrowdsourcingLayoutBinding(FrameLayout rootView, View scroller, TextView title,
                                      TextView subtitle, FrameLayout container, FrameLayout content,
                                      LinearLayout list, ImageView icon, Button button, SlidingTabbar tabbar) {
        this.rootView = rootView;
        this.scroller = scroller;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.content = content;
        this.list = list;
        this.icon = icon;
        this.button = button;
        this.tabbar = tabbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CrowdsourcingLayoutBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is not attached and gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static CrowdsourcingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the root is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(2131558459, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CrowdsourcingLayoutBinding bind(View rootView) {
        // id always holds the id being checked, so when a lookup returns null the exception below
        // names that view; for example, a missing title leaves id at the title's id.
        int id = 2131361902;
        // This first child is only checked for presence and is not stored in any field; a view of
        // another class with this id fails the cast.
        if ((FrameLayout) ViewBindings.findChildViewById(rootView, 2131361902) != null) {
            id = 2131361906;
            View scroller = ViewBindings.findChildViewById(rootView, 2131361906);
            if (scroller != null) {
                id = 2131361909;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131361909);
                if (title != null) {
                    id = 2131361910;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131361910);
                    if (subtitle != null) {
                        id = 2131361911;
                        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361911);
                        if (container != null) {
                            id = 2131361913;
                            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361913);
                            if (content != null) {
                                id = 2131362061;
                                LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362061);
                                if (list != null) {
                                    id = 2131362066;
                                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362066);
                                    if (icon != null) {
                                        id = 2131362067;
                                        Button button = (Button) ViewBindings.findChildViewById(rootView, 2131362067);
                                        if (button != null) {
                                            id = 2131362071;
                                            SlidingTabbar tabbar =
                                                    (SlidingTabbar) ViewBindings.findChildViewById(rootView, 2131362071);
                                            if (tabbar != null) {
                                                // The root is cast to FrameLayout only here, after
                                                // every child has been found.
                                                return new CrowdsourcingLayoutBinding((FrameLayout) rootView, scroller,
                                                        title, subtitle, container, content, list, icon, button,
                                                        tabbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last checked id into its resource name for the message; every
        // failed check falls through to this one throw.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
