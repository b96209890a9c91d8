/*
 * View binding for one layout resource. inflate loads the layout and optionally attaches it, then
 * looks up a fixed series of child views by ID. It returns a binding holding the root LinearLayout
 * and three of those children. The other lookups only check that a view exists, and their results
 * are dropped once found non-null. If any lookup fails, that view's ID is turned into its resource
 * name and thrown in a NullPointerException, so a layout missing any expected child fails during
 * inflate rather than later.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.shared.R;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.rounded.RoundFrameLayout;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout;
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;
import ch.admin.meteoswiss.view.PanoramaImageView;
import ch.admin.meteoswiss.view.graphs.WeatherStationGraphView;
import ch.admin.meteoswiss.view.graphs.WeatherStationLeftLegendView;

public final class WeatherStationBinding implements ViewBinding {
    /**
     * The inflated root view, cast to LinearLayout.
     */
    public final LinearLayout root;
    /**
     * Child found under R.id.content, the first lookup.
     */
    public final FrameLayout contentLayout;
    /**
     * Toolbar child, checked third, after the content frame and a Flow.
     */
    public final V3Toolbar toolbar;
    /**
     * Frame found fifth in the lookup chain, right after the horizontal LinearLayout.
     */
    public final FrameLayout secondaryLayout;

    /**
     * Stores the views without checking them; inflate passes only non-null ones, after checking
     * the whole tree.
     */
    public WeatherStationBinding(LinearLayout rootView, FrameLayout contentLayout, V3Toolbar toolbar, FrameLayout secondaryLayout) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.secondaryLayout = secondaryLayout;
    }

    @Override
    public final View getRoot() {
        // Satisfies ViewBinding by returning the same root view that inflate produced.
        return this.root;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static WeatherStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    public static WeatherStationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: a non-null parent still supplies layout params, and
        // attaching is done by hand below, so the view is added once.
        View view = inflater.inflate(2131558504, parent, false);
        if (attachToParent) {
            // Adds the inflated view as the last child of parent.
            parent.addView(view);
        }
        // i always holds the ID of the view being looked up, so when a lookup returns null, the
        // throw at the end names exactly that view.
        int i = R.id.content;
        // Each lookup searches the tree under view, and each must return non-null before the next
        // one runs.
        FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (contentLayout != null) {
            // Each step first stores the next ID in i and then looks it up, which keeps the error
            // message in step with the failing view.
            i = 2131362216;
            // A Flow helper that must exist but is not kept in the binding.
            Flow flow = (Flow) ViewBindings.findChildViewById(view, 2131362216);
            if (flow != null) {
                i = 2131362897;
                V3Toolbar toolbar = (V3Toolbar) ViewBindings.findChildViewById(view, 2131362897);
                if (toolbar != null) {
                    i = 2131363042;
                    // A required LinearLayout that is not stored.
                    LinearLayout horizontal = (LinearLayout) ViewBindings.findChildViewById(view, 2131363042);
                    if (horizontal != null) {
                        i = 2131363043;
                        FrameLayout secondaryLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131363043);
                        if (secondaryLayout != null) {
                            i = 2131363044;
                            // A required ImageView; like most checks below, it is found, tested
                            // and dropped.
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363044);
                            if (imageView != null) {
                                i = 2131363045;
                                // Another required FrameLayout, checked and then discarded.
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131363045);
                                if (frameLayout != null) {
                                    i = 2131363054;
                                    // Checked for presence like the Flow, then not kept.
                                    FrameLayout noDescription = (FrameLayout) ViewBindings.findChildViewById(view, 2131363054);
                                    if (noDescription != null) {
                                        i = 2131363055;
                                        // From here on, results are not even held in locals; only
                                        // a non-null result matters.
                                        if (((WeatherStationGraphView) ViewBindings.findChildViewById(view, 2131363055)) != null) {
                                            i = 2131363056;
                                            if (((WeatherStationLeftLegendView) ViewBindings.findChildViewById(view, 2131363056)) != null) {
                                                i = 2131363057;
                                                if (((RecyclerView) ViewBindings.findChildViewById(view, 2131363057)) != null) {
                                                    i = 2131363058;
                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131363058)) != null) {
                                                        i = 2131363059;
                                                        if (((LinearLayout) ViewBindings.findChildViewById(view, 2131363059)) != null) {
                                                            i = 2131363060;
                                                            if (((ObservableHorizontalScrollView) ViewBindings.findChildViewById(view, 2131363060)) != null) {
                                                                i = 2131363061;
                                                                // A SlidingTabbar and a TabLayout must both be
                                                                // present; neither is kept.
                                                                if (((SlidingTabbar) ViewBindings.findChildViewById(view, 2131363061)) != null) {
                                                                    i = 2131363062;
                                                                    if (((TabLayout) ViewBindings.findChildViewById(view, 2131363062)) != null) {
                                                                        i = 2131363063;
                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131363063)) != null) {
                                                                            i = 2131363064;
                                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131363064)) != null) {
                                                                                i = 2131363065;
                                                                                // A PanoramaImageView and a RoundFrameLayout are
                                                                                // among the required children, so a layout without
                                                                                // either throws here.
                                                                                if (((PanoramaImageView) ViewBindings.findChildViewById(view, 2131363065)) != null) {
                                                                                    i = 2131363066;
                                                                                    if (((RoundFrameLayout) ViewBindings.findChildViewById(view, 2131363066)) != null) {
                                                                                        i = 2131363067;
                                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131363067)) != null) {
                                                                                            i = 2131363068;
                                                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131363068)) != null) {
                                                                                                i = 2131363069;
                                                                                                if (((FrameLayout) ViewBindings.findChildViewById(view, 2131363069)) != null) {
                                                                                                    i = 2131363070;
                                                                                                    // The remaining checks repeat the earlier graph,
                                                                                                    // legend, list, text, row and scroll-view pattern
                                                                                                    // with different IDs.
                                                                                                    if (((WeatherStationGraphView) ViewBindings.findChildViewById(view, 2131363070)) != null) {
                                                                                                        i = 2131363071;
                                                                                                        if (((WeatherStationLeftLegendView) ViewBindings.findChildViewById(view, 2131363071)) != null) {
                                                                                                            i = 2131363072;
                                                                                                            if (((RecyclerView) ViewBindings.findChildViewById(view, 2131363072)) != null) {
                                                                                                                i = 2131363073;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(view, 2131363073)) != null) {
                                                                                                                    i = 2131363074;
                                                                                                                    if (((LinearLayout) ViewBindings.findChildViewById(view, 2131363074)) != null) {
                                                                                                                        i = 2131363075;
                                                                                                                        if (((ObservableHorizontalScrollView) ViewBindings.findChildViewById(view, 2131363075)) != null) {
                                                                                                                            // Reached only when all 29 lookups succeed, and only
                                                                                                                            // four of those views are kept. The root is cast to
                                                                                                                            // LinearLayout, which throws ClassCastException if
                                                                                                                            // the layout's top view is another type.
                                                                                                                            return new WeatherStationBinding((LinearLayout) view, contentLayout, toolbar, secondaryLayout);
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
        // getResourceName turns the recorded ID into a readable name of the form
        // package:type/entry for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
