/*
 * Binds the views of the favorite_graphs layout to typed final fields. inflate attaches the layout
 * to the given parent, then looks up each required child by resource ID in a fixed order. The
 * first child that is not found triggers Checks.fail with that ID's resource name. A binding is
 * built only when all seventeen children are found. The parent itself becomes the root view,
 * because the layout is attached to it and never gets a separate root of its own.
 */
package unnamed;

import ch.admin.meteoswiss.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;
import ch.admin.meteoswiss.view.graphs.FavoriteGraphComponentView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoriteGraphsBinding implements ViewBinding {
    public final ImageView alertIcon;
    public final LinearLayout alertLayout;
    public final LinearLayout detailsLayout;
    /**
     * All nine graph fields share the FavoriteGraphComponentView type, and inflate casts each
     * lookup result to it. If a layout gives one of these IDs another view type, the cast throws
     * ClassCastException.
     */
    public final FavoriteGraphComponentView favoriteGraph1;
    public final FavoriteGraphComponentView favoriteGraph2;
    public final FavoriteGraphComponentView favoriteGraph3;
    public final FavoriteGraphComponentView favoriteGraph4;
    public final FavoriteGraphComponentView favoriteGraph5;
    public final FavoriteGraphComponentView favoriteGraph6;
    public final FavoriteGraphComponentView favoriteGraph7;
    public final FavoriteGraphComponentView favoriteGraph8;
    public final FavoriteGraphComponentView favoriteGraph9;
    public final ImageView iconView;
    /**
     * The three scroll views are cast to ObservableHorizontalScrollView in the same way as the
     * graphs.
     */
    public final ObservableHorizontalScrollView scrollView1;
    public final ObservableHorizontalScrollView scrollView2;
    public final ObservableHorizontalScrollView scrollView3;
    /**
     * Holds the ViewGroup passed to inflate, typed as View to match getRoot.
     */
    public final View rootView;
    public final TextView titleText;

    /**
     * The argument order follows the lookup order in inflate, not the order of the field
     * declarations. A new view has to be added at the same position in both places, or arguments
     * of the same type would land in the wrong fields.
     */
    public FavoriteGraphsBinding(ViewGroup rootView, FavoriteGraphComponentView favoriteGraph1View, FavoriteGraphComponentView favoriteGraph2View, ObservableHorizontalScrollView scrollView1, FavoriteGraphComponentView favoriteGraph3View, FavoriteGraphComponentView favoriteGraph4View, FavoriteGraphComponentView favoriteGraph5View, FavoriteGraphComponentView favoriteGraph6View, ObservableHorizontalScrollView scrollView2, FavoriteGraphComponentView favoriteGraph7View, FavoriteGraphComponentView favoriteGraph8View, FavoriteGraphComponentView favoriteGraph9View, ObservableHorizontalScrollView scrollView3, TextView titleText, ImageView iconView, LinearLayout detailsLayout, ImageView alertIcon, LinearLayout alertLayout) {
        this.rootView = rootView;
        this.favoriteGraph1 = favoriteGraph1View;
        this.favoriteGraph2 = favoriteGraph2View;
        this.scrollView1 = scrollView1;
        this.favoriteGraph3 = favoriteGraph3View;
        this.favoriteGraph4 = favoriteGraph4View;
        this.favoriteGraph5 = favoriteGraph5View;
        this.favoriteGraph6 = favoriteGraph6View;
        this.scrollView2 = scrollView2;
        this.favoriteGraph7 = favoriteGraph7View;
        this.favoriteGraph8 = favoriteGraph8View;
        this.favoriteGraph9 = favoriteGraph9View;
        this.scrollView3 = scrollView3;
        this.titleText = titleText;
        this.iconView = iconView;
        this.detailsLayout = detailsLayout;
        this.alertIcon = alertIcon;
        this.alertLayout = alertLayout;
    }

    /**
     * Requires a non-null parent. A null parent goes straight to Checks.fail("parent") without
     * inflating anything.
     */
    public static FavoriteGraphsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // With a non-null root, LayoutInflater.inflate attaches the inflated views to parent,
            // which is why every child below is searched within parent.
            inflater.inflate(R.layout.favorite_graphs, parent);

            // Holds the ID of the view that was not found, and is used only to build the failure
            // message.
            int missingId;

            // Each lookup sits in the else branch of the one before it. The first missing view
            // therefore stops the chain, and later IDs are never searched.
            FavoriteGraphComponentView favoriteGraph1View = (FavoriteGraphComponentView) ViewBindings.findChildViewById(parent, R.id.favoriteGraph1);
            // A null result means no descendant of parent has this ID.
            if (favoriteGraph1View == null) {
                missingId = R.id.favoriteGraph1;
                // getResourceName turns the numeric ID into its package:type/entry name, so the
                // message names the view instead of showing a bare number.
                Checks.fail("Missing required view with ID: ".concat(
                        parent.getResources().getResourceName(missingId)));
            } else {
                // The second graph is looked up only after the first was found. A layout missing
                // both reports only favoriteGraph1.
                FavoriteGraphComponentView favoriteGraph2View = (FavoriteGraphComponentView) ViewBindings.findChildViewById(parent, R.id.favoriteGraph2);
                if (favoriteGraph2View == null) {
                    missingId = R.id.favoriteGraph2;
                    Checks.fail("Missing required view with ID: ".concat(
                            parent.getResources().getResourceName(missingId)));
                } else {
                    // The first scroll view is checked between graph 2 and graph 3, which matches
                    // its position among the constructor arguments.
                    ObservableHorizontalScrollView scrollView1 = (ObservableHorizontalScrollView) ViewBindings.findChildViewById(parent, R.id.scrollView1);
                    if (scrollView1 == null) {
                        missingId = R.id.scrollView1;
                        Checks.fail("Missing required view with ID: ".concat(
                                parent.getResources().getResourceName(missingId)));
                    } else {
                        // Graphs 3 to 6 form the next run of lookups, between the first and second
                        // scroll views.
                        FavoriteGraphComponentView favoriteGraph3View = (FavoriteGraphComponentView) ViewBindings.findChildViewById(parent, R.id.favoriteGraph3);
                        if (favoriteGraph3View == null) {
                            missingId = R.id.favoriteGraph3;
                            Checks.fail("Missing required view with ID: ".concat(
                                    parent.getResources().getResourceName(missingId)));
                        } else {
                            FavoriteGraphComponentView favoriteGraph4View = (FavoriteGraphComponentView) ViewBindings.findChildViewById(parent, R.id.favoriteGraph4);
                            if (favoriteGraph4View == null) {
                                missingId = R.id.favoriteGraph4;
                                Checks.fail("Missing required view with ID: ".concat(
                                        parent.getResources().getResourceName(missingId)));
                            } else {
                                FavoriteGraphComponentView favoriteGraph5View = (FavoriteGraphComponentView) ViewBindings.findChildViewById(parent, R.id.favoriteGraph5);
                                if (favoriteGraph5View == null) {
                                    missingId = R.id.favoriteGraph5;
                                    Checks.fail("Missing required view with ID: ".concat(
                                            parent.getResources().getResourceName(missingId)));
                                } else {
                                    FavoriteGraphComponentView favoriteGraph6View = (FavoriteGraphComponentView) ViewBindings.findChildViewById(parent, R.id.favoriteGraph6);
                                    if (favoriteGraph6View == null) {
                                        missingId = R.id.favoriteGraph6;
                                        Checks.fail("Missing required view with ID: ".concat(
                                                parent.getResources().getResourceName(missingId)));
                                    } else {
                                        // The second scroll view is checked after graph 6. If it
                                        // is missing, graphs 7 to 9 are never searched.
                                        ObservableHorizontalScrollView scrollView2 = (ObservableHorizontalScrollView) ViewBindings.findChildViewById(parent, R.id.scrollView2);
                                        if (scrollView2 == null) {
                                            missingId = R.id.scrollView2;
                                            Checks.fail("Missing required view with ID: ".concat(
                                                    parent.getResources().getResourceName(missingId)));
                                        } else {
                                            FavoriteGraphComponentView favoriteGraph7View = (FavoriteGraphComponentView) ViewBindings.findChildViewById(parent, R.id.favoriteGraph7);
                                            if (favoriteGraph7View == null) {
                                                missingId = R.id.favoriteGraph7;
                                                Checks.fail("Missing required view with ID: ".concat(
                                                        parent.getResources().getResourceName(missingId)));
                                            } else {
                                                FavoriteGraphComponentView favoriteGraph8View = (FavoriteGraphComponentView) ViewBindings.findChildViewById(parent, R.id.favoriteGraph8);
                                                if (favoriteGraph8View == null) {
                                                    missingId = R.id.favoriteGraph8;
                                                    Checks.fail("Missing required view with ID: ".concat(
                                                            parent.getResources().getResourceName(missingId)));
                                                } else {
                                                    FavoriteGraphComponentView favoriteGraph9View = (FavoriteGraphComponentView) ViewBindings.findChildViewById(parent, R.id.favoriteGraph9);
                                                    if (favoriteGraph9View == null) {
                                                        missingId = R.id.favoriteGraph9;
                                                        Checks.fail("Missing required view with ID: ".concat(
                                                                parent.getResources().getResourceName(missingId)));
                                                    } else {
                                                        // The third scroll view ends the run of graphs and
                                                        // scroll views. After it, only the header and alert
                                                        // views remain.
                                                        ObservableHorizontalScrollView scrollView3 = (ObservableHorizontalScrollView) ViewBindings.findChildViewById(parent, R.id.scrollView3);
                                                        if (scrollView3 == null) {
                                                            missingId = R.id.scrollView3;
                                                            Checks.fail("Missing required view with ID: ".concat(
                                                                    parent.getResources().getResourceName(missingId)));
                                                        } else {
                                                            // The header and alert views are looked up after
                                                            // every graph and scroll view, so a missing graph is
                                                            // reported before a missing header view.
                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(parent, R.id.titleText);
                                                            if (titleText == null) {
                                                                missingId = R.id.titleText;
                                                                Checks.fail("Missing required view with ID: ".concat(
                                                                        parent.getResources().getResourceName(missingId)));
                                                            } else {
                                                                // iconView and alertIcon are both ImageView. If
                                                                // their IDs were swapped in the layout, every cast
                                                                // would still succeed and the wrong image would be
                                                                // bound.
                                                                ImageView iconView = (ImageView) ViewBindings.findChildViewById(parent, R.id.iconView);
                                                                if (iconView == null) {
                                                                    missingId = R.id.iconView;
                                                                    Checks.fail("Missing required view with ID: ".concat(
                                                                            parent.getResources().getResourceName(missingId)));
                                                                } else {
                                                                    // detailsLayout and alertLayout are both
                                                                    // LinearLayout, so only their IDs tell them apart.
                                                                    LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(parent, R.id.detailsLayout);
                                                                    if (detailsLayout == null) {
                                                                        missingId = R.id.detailsLayout;
                                                                        Checks.fail("Missing required view with ID: ".concat(
                                                                                parent.getResources().getResourceName(missingId)));
                                                                    } else {
                                                                        ImageView alertIcon = (ImageView) ViewBindings.findChildViewById(parent, R.id.alertIcon);
                                                                        if (alertIcon == null) {
                                                                            missingId = R.id.alertIcon;
                                                                            Checks.fail("Missing required view with ID: ".concat(
                                                                                    parent.getResources().getResourceName(missingId)));
                                                                        } else {
                                                                            // alertLayout is the last required view, and its
                                                                            // lookup is the final check before the binding is
                                                                            // created.
                                                                            LinearLayout alertLayout = (LinearLayout) ViewBindings.findChildViewById(parent, R.id.alertLayout);
                                                                            if (alertLayout == null) {
                                                                                missingId = R.id.alertLayout;
                                                                                Checks.fail("Missing required view with ID: ".concat(
                                                                                        parent.getResources().getResourceName(missingId)));
                                                                            } else {
                                                                                // Reached only when all seventeen lookups succeeded.
                                                                                // The parent is passed as the root view.
                                                                                return new FavoriteGraphsBinding(parent, favoriteGraph1View, favoriteGraph2View, scrollView1, favoriteGraph3View, favoriteGraph4View, favoriteGraph5View, favoriteGraph6View, scrollView2, favoriteGraph7View, favoriteGraph8View, favoriteGraph9View, scrollView3, titleText, iconView, detailsLayout, alertIcon, alertLayout);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached after any Checks.fail in the chain. If that call returns, the method gives
            // back null instead of a binding.
            return null;
        } else {
            Checks.fail("parent");
            return null;
        }
    }

    /**
     * Returns the parent given to inflate, because the binding never stores a root taken from the
     * layout itself.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
