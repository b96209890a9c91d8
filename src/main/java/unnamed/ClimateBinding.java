/*
 * Binds the views of the climate layout into typed fields. inflate inflates the layout, then looks
 * up each required child by id in a fixed order. The first lookup that finds nothing stops the
 * sequence and throws a NullPointerException naming that id, and the constructor is called only
 * when every lookup succeeds. Two included headers are wrapped in nested HeaderBinding objects,
 * and three more ids are only checked for presence, without being kept.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.admin.meteoswiss.shared.R;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.rounded.RoundFrameLayout;
import ch.admin.meteoswiss.view.MaxWidthLayout;
import ch.admin.meteoswiss.view.graphs.ClimateGraphContainer;
import ch.admin.meteoswiss.view.graphs.FavoriteGraphContainer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClimateBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. inflate casts the inflated root to LinearLayout to
   * fill this field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClimateGraphContainer climateGraphContainer;

  /**
   * Nested binding built with HeaderBinding.bind from the view found under R.id.climateHeader.
   * locationHeader is built the same way from R.id.locationHeader.
   */
  @NonNull
  public final HeaderBinding climateHeader;

  @NonNull
  public final TextView climateHeaderText;

  @NonNull
  public final LinearLayout climateLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout footerBlueWrapperRounded;

  @NonNull
  public final ImageView footerIconChevron;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RoundFrameLayout graphLayout;

  /**
   * Filled from R.id.last_updated_text, which is a different id from the R.id.latestUpdateText
   * used for latestUpdateText.
   */
  @NonNull
  public final TextView lastUpdatedText;

  @NonNull
  public final TextView latestUpdateText;

  @NonNull
  public final LinearLayout llClimate;

  @NonNull
  public final FavoriteGraphContainer locationFavoriteGraph;

  @NonNull
  public final HeaderBinding locationHeader;

  /**
   * Filled from R.id.mainLayout. The MaxWidthLayout checked under a numeric id during inflate is a
   * separate lookup and is not stored.
   */
  @NonNull
  public final MaxWidthLayout mainLayout;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final LinearLayout sunshineLayout;

  @NonNull
  public final LinearLayout sunshineLayoutLabels;

  @NonNull
  public final RoundFrameLayout sunshineLayoutRounded;

  @NonNull
  public final V3Toolbar toolbar;

  /**
   * Only stores the given views and does no lookups or null checks, so callers other than inflate
   * must find the views themselves.
   */
  public ClimateBinding(@NonNull LinearLayout rootView,
      @NonNull ClimateGraphContainer climateGraphContainer, @NonNull HeaderBinding climateHeader,
      @NonNull TextView climateHeaderText, @NonNull LinearLayout climateLayout,
      @NonNull FrameLayout content, @NonNull LinearLayout footerBlueWrapperRounded,
      @NonNull ImageView footerIconChevron, @NonNull TextView footerText,
      @NonNull RoundFrameLayout graphLayout, @NonNull TextView lastUpdatedText,
      @NonNull TextView latestUpdateText, @NonNull LinearLayout llClimate,
      @NonNull FavoriteGraphContainer locationFavoriteGraph, @NonNull HeaderBinding locationHeader,
      @NonNull MaxWidthLayout mainLayout, @NonNull ScrollView nestedScrollView,
      @NonNull LinearLayout sunshineLayout, @NonNull LinearLayout sunshineLayoutLabels,
      @NonNull RoundFrameLayout sunshineLayoutRounded, @NonNull V3Toolbar toolbar) {
    this.rootView = rootView;
    this.climateGraphContainer = climateGraphContainer;
    this.climateHeader = climateHeader;
    this.climateHeaderText = climateHeaderText;
    this.climateLayout = climateLayout;
    this.content = content;
    this.footerBlueWrapperRounded = footerBlueWrapperRounded;
    this.footerIconChevron = footerIconChevron;
    this.footerText = footerText;
    this.graphLayout = graphLayout;
    this.lastUpdatedText = lastUpdatedText;
    this.latestUpdateText = latestUpdateText;
    this.llClimate = llClimate;
    this.locationFavoriteGraph = locationFavoriteGraph;
    this.locationHeader = locationHeader;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.sunshineLayout = sunshineLayout;
    this.sunshineLayoutLabels = sunshineLayoutLabels;
    this.sunshineLayoutRounded = sunshineLayoutRounded;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached
   * anywhere.
   */
  public static ClimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  public static ClimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards still lets the parent supply layout parameters,
    // while the attach step is decided here by attachToParent.
    View rootView = inflater.inflate(R.layout.climate, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The block cannot complete
    // normally because it ends with a return.
    missingId: {
      id = R.id.climateGraphContainer;
      ClimateGraphContainer climateGraphContainer =
          (ClimateGraphContainer) ViewBindings.findChildViewById(rootView, id);
      if (climateGraphContainer == null) {
        break missingId;
      }
      id = R.id.climateHeader;
      View climateHeader = ViewBindings.findChildViewById(rootView, id);
      if (climateHeader == null) {
        break missingId;
      }
      // The header is bound right after its lookup, before later ids are checked, so a view
      // missing later still aborts the whole inflate.
      HeaderBinding binding_climateHeader = HeaderBinding.bind(climateHeader);
      // Presence check only: a view with this numeric id must exist, but no reference to it is
      // kept or passed on.
      id = 2131362016;
      if ((MaxWidthLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      id = R.id.climateHeaderText;
      TextView climateHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (climateHeaderText == null) {
        break missingId;
      }
      id = R.id.climateLayout;
      LinearLayout climateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (climateLayout == null) {
        break missingId;
      }
      // Another presence-only check under a numeric id. If the view is missing, the exception
      // names this id's resource.
      id = 2131362013;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      id = R.id.content;
      FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.footerBlueWrapperRounded;
      LinearLayout footerBlueWrapperRounded =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerBlueWrapperRounded == null) {
        break missingId;
      }
      id = R.id.footerIconChevron;
      ImageView footerIconChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerIconChevron == null) {
        break missingId;
      }
      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.graphLayout;
      RoundFrameLayout graphLayout = (RoundFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (graphLayout == null) {
        break missingId;
      }
      id = R.id.last_updated_text;
      TextView lastUpdatedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedText == null) {
        break missingId;
      }
      id = R.id.latestUpdateText;
      TextView latestUpdateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (latestUpdateText == null) {
        break missingId;
      }
      id = R.id.ll_climate;
      LinearLayout llClimate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClimate == null) {
        break missingId;
      }
      id = R.id.locationFavoriteGraph;
      FavoriteGraphContainer locationFavoriteGraph =
          (FavoriteGraphContainer) ViewBindings.findChildViewById(rootView, id);
      if (locationFavoriteGraph == null) {
        break missingId;
      }
      // Second included header. Like climateHeader, it is found as a plain View and then wrapped
      // by HeaderBinding.bind.
      id = R.id.locationHeader;
      View locationHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationHeader == null) {
        break missingId;
      }
      HeaderBinding binding_locationHeader = HeaderBinding.bind(locationHeader);
      id = R.id.mainLayout;
      MaxWidthLayout mainLayout = (MaxWidthLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }
      id = R.id.sunshineLayout;
      LinearLayout sunshineLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sunshineLayout == null) {
        break missingId;
      }
      // Third presence-only check. Like the other two, it can fail the inflate even though the
      // binding exposes no field for it.
      id = 2131362463;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      id = R.id.sunshineLayoutLabels;
      LinearLayout sunshineLayoutLabels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sunshineLayoutLabels == null) {
        break missingId;
      }
      id = R.id.sunshineLayoutRounded;
      RoundFrameLayout sunshineLayoutRounded =
          (RoundFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sunshineLayoutRounded == null) {
        break missingId;
      }
      // Last lookup. Reaching the return below means all 23 lookups succeeded.
      id = R.id.toolbar;
      V3Toolbar toolbar = (V3Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root has another type fails with
      // ClassCastException.
      return new ClimateBinding((LinearLayout) rootView, climateGraphContainer, binding_climateHeader,
          climateHeaderText, climateLayout, content, footerBlueWrapperRounded, footerIconChevron,
          footerText, graphLayout, lastUpdatedText, latestUpdateText, llClimate,
          locationFavoriteGraph, binding_locationHeader, mainLayout, nestedScrollView, sunshineLayout,
          sunshineLayoutLabels, sunshineLayoutRounded, toolbar);
    }
    // getResourceName turns the failing id into its resource name. For example, a missing toolbar
    // gives a message with the toolbar's resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
