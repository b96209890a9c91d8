/*
 * View binding for a layout whose root is a FrameLayout holding a RecyclerView child. inflate
 * builds the layout without attaching it, adds it to the parent if asked, then looks up the child
 * by id. If the child is missing it fails with the child's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerBinding implements ViewBinding {
  public final FrameLayout rootView;
  
  public final RecyclerView recyclerView;
  
  public FrameRecyclerBinding(FrameLayout paramFrameLayout, RecyclerView paramRecyclerView)
  {
    rootView = paramFrameLayout;
    recyclerView = paramRecyclerView;
  }
  
  public static FrameRecyclerBinding inflate(LayoutInflater paramLayoutInflater)
  {
    // With no parent, nothing is attached and the parent's layout parameters are not applied to
    // the root.
    return inflate(paramLayoutInflater, null, false);
  }
  
  public static FrameRecyclerBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // attachToRoot is false so the inflated root itself is returned and attachment is done below
    // by hand.
    View localView = paramLayoutInflater.inflate(2131558457, paramViewGroup, false);
    // Passing true requires a non-null parent, or addView throws.
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    RecyclerView localRecyclerView = (RecyclerView)ViewBindings.findChildViewById(localView, 2131362059);
    if (localRecyclerView != null) {
      return new FrameRecyclerBinding((FrameLayout)localView, localRecyclerView);
    }
    // The resource name is looked up only to build the error message.
    String localName = localView.getResources().getResourceName(2131362059);
    throw new NullPointerException("Missing required view with ID: ".concat(localName));
  }
  
  @Override
  public final View getRoot()
  {
    return rootView;
  }
}
