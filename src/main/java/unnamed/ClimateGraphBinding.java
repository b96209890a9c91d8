/*
 * View binding for a climate graph layout. inflate attaches the layout to the given parent, looks
 * up each required child by id, and wraps seven graph views, three horizontal scroll views and
 * three popup views in one object, with the parent as root. Lookups run in a fixed order inside a
 * labelled block. The first one that returns null jumps out with its id still held, so the failure
 * message names exactly that view. A binding is returned only when every lookup succeeded.
 */
package unnamed;

import ch.admin.meteoswiss.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import ch.admin.meteoswiss.view.ClimateGraphPopupView;
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;
import ch.admin.meteoswiss.view.graphs.ClimateGraphComponentView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and final and set once by the constructor, so callers read the child views
 * directly instead of searching the hierarchy again.
 */
public final class ClimateGraphBinding implements ViewBinding {
  public final View rootView;

  public final ClimateGraphComponentView firstGraph;

  public final ClimateGraphComponentView fifthGraph;

  public final ObservableHorizontalScrollView firstScroll;

  public final ClimateGraphPopupView firstPopup;

  public final ClimateGraphComponentView fourthGraph;

  public final ClimateGraphPopupView secondPopup;

  public final ClimateGraphPopupView thirdPopup;

  public final ClimateGraphComponentView secondGraph;

  public final ObservableHorizontalScrollView secondScroll;

  public final ObservableHorizontalScrollView thirdScroll;

  public final ClimateGraphComponentView sixthGraph;

  public final ClimateGraphComponentView seventhGraph;

  public final ClimateGraphComponentView thirdGraph;

  /**
   * Parameters come in a different order from the field declarations. inflate passes them by
   * position, so any reordering here must be matched in that call.
   */
  public ClimateGraphBinding(ViewGroup rootView, ClimateGraphComponentView firstGraph,
      ClimateGraphComponentView secondGraph, ClimateGraphComponentView thirdGraph,
      ClimateGraphComponentView fourthGraph, ObservableHorizontalScrollView firstScroll,
      ClimateGraphComponentView fifthGraph, ClimateGraphComponentView sixthGraph,
      ClimateGraphComponentView seventhGraph, ObservableHorizontalScrollView secondScroll,
      ObservableHorizontalScrollView thirdScroll, ClimateGraphPopupView firstPopup,
      ClimateGraphPopupView secondPopup, ClimateGraphPopupView thirdPopup) {
    this.rootView = rootView;
    this.firstGraph = firstGraph;
    this.secondGraph = secondGraph;
    this.thirdGraph = thirdGraph;
    this.fourthGraph = fourthGraph;
    this.firstScroll = firstScroll;
    this.fifthGraph = fifthGraph;
    this.sixthGraph = sixthGraph;
    this.seventhGraph = seventhGraph;
    this.secondScroll = secondScroll;
    this.thirdScroll = thirdScroll;
    this.firstPopup = firstPopup;
    this.secondPopup = secondPopup;
    this.thirdPopup = thirdPopup;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ClimateGraphBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it and the later lookups
    // search inside it. Without one, Checks.fail is called and no binding is returned.
    if (parent == null) {
      Checks.fail("parent");
      return null;
    }
    // Inflating with the parent as root attaches the new views to it, so the lookups below find
    // them in the parent's subtree.
    inflater.inflate(R.layout.view_climate_graph, parent);
    // Holds the id of the lookup in progress; it is read after the block to name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.alphaGuideline;
      // This view is only checked for presence and is not kept in the binding. The same holds for
      // the frame, title and text views looked up further down.
      Barrier alphaGuideline = (Barrier) ViewBindings.findChildViewById(parent, id);
      if (alphaGuideline == null) {
        break missingId;
      }

      id = R.id.first_graph;
      ClimateGraphComponentView firstGraph = (ClimateGraphComponentView) ViewBindings.findChildViewById(parent, id);
      if (firstGraph == null) {
        break missingId;
      }

      id = R.id.second_graph;
      ClimateGraphComponentView secondGraph = (ClimateGraphComponentView) ViewBindings.findChildViewById(parent, id);
      if (secondGraph == null) {
        break missingId;
      }

      id = R.id.third_graph;
      ClimateGraphComponentView thirdGraph = (ClimateGraphComponentView) ViewBindings.findChildViewById(parent, id);
      if (thirdGraph == null) {
        break missingId;
      }

      id = R.id.fourth_graph;
      ClimateGraphComponentView fourthGraph = (ClimateGraphComponentView) ViewBindings.findChildViewById(parent, id);
      if (fourthGraph == null) {
        break missingId;
      }

      id = R.id.firstScroll;
      ObservableHorizontalScrollView firstScroll = (ObservableHorizontalScrollView) ViewBindings.findChildViewById(parent, id);
      if (firstScroll == null) {
        break missingId;
      }

      id = R.id.fifth_graph;
      ClimateGraphComponentView fifthGraph = (ClimateGraphComponentView) ViewBindings.findChildViewById(parent, id);
      if (fifthGraph == null) {
        break missingId;
      }

      id = R.id.sixth_graph;
      ClimateGraphComponentView sixthGraph = (ClimateGraphComponentView) ViewBindings.findChildViewById(parent, id);
      if (sixthGraph == null) {
        break missingId;
      }

      id = R.id.seventh_graph;
      ClimateGraphComponentView seventhGraph = (ClimateGraphComponentView) ViewBindings.findChildViewById(parent, id);
      if (seventhGraph == null) {
        break missingId;
      }

      id = R.id.secondScroll;
      ObservableHorizontalScrollView secondScroll = (ObservableHorizontalScrollView) ViewBindings.findChildViewById(parent, id);
      if (secondScroll == null) {
        break missingId;
      }

      id = R.id.thirdScroll;
      ObservableHorizontalScrollView thirdScroll = (ObservableHorizontalScrollView) ViewBindings.findChildViewById(parent, id);
      if (thirdScroll == null) {
        break missingId;
      }

      // R.id.firstGraph is a separate id from R.id.first_graph above. This one must be a
      // FrameLayout and, like the other unstored lookups, only has to exist.
      id = R.id.firstGraph;
      FrameLayout firstGraph2 = (FrameLayout) ViewBindings.findChildViewById(parent, id);
      if (firstGraph2 == null) {
        break missingId;
      }

      id = R.id.firstTitle;
      TextView firstTitle = (TextView) ViewBindings.findChildViewById(parent, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.first_view;
      ClimateGraphPopupView firstPopup = (ClimateGraphPopupView) ViewBindings.findChildViewById(parent, id);
      if (firstPopup == null) {
        break missingId;
      }

      id = R.id.second_view;
      ClimateGraphPopupView secondPopup = (ClimateGraphPopupView) ViewBindings.findChildViewById(parent, id);
      if (secondPopup == null) {
        break missingId;
      }

      id = R.id.secondGraph;
      TextView secondGraph2 = (TextView) ViewBindings.findChildViewById(parent, id);
      if (secondGraph2 == null) {
        break missingId;
      }

      id = R.id.sunshineGraph;
      TextView sunshineGraph = (TextView) ViewBindings.findChildViewById(parent, id);
      if (sunshineGraph == null) {
        break missingId;
      }

      id = R.id.third_view;
      ClimateGraphPopupView thirdPopup = (ClimateGraphPopupView) ViewBindings.findChildViewById(parent, id);
      if (thirdPopup == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Passing parent as rootView makes getRoot return
      // the view the layout was inflated into.
      return new ClimateGraphBinding(parent, firstGraph, secondGraph, thirdGraph, fourthGraph,
          firstScroll, fifthGraph, sixthGraph, seventhGraph, secondScroll, thirdScroll, firstPopup,
          secondPopup, thirdPopup);
    }
    // Reached only through a break, so id still holds the failing lookup's id. getResourceName
    // turns it into a readable name for the message.
    String missingId = parent.getResources().getResourceName(id);
    Checks.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
