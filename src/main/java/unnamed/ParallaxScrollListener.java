/*
 * Scroll callback for the home list that applies a parallax offset to list rows while the list
 * sits at its top edge and the bottom-bar tab is collapsed. It receives the edge, a scroll offset
 * and a flag, maps each visible child view back to its adapter item and moves only rows whose item
 * is a ParallaxItem with a positive factor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ch.admin.meteoswiss.v3.home.HomeFragment;
import ch.admin.meteoswiss.v3.home.SnapdragonRecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ParallaxScrollListener implements Function3 {

   public final HomeFragment fragment;
   public final FragmentHomeBinding binding;
   public final BindingRecyclerAdapter adapter;
   public final float collapseDistance;

   public ParallaxScrollListener(final HomeFragment fragment, final FragmentHomeBinding binding, final BindingRecyclerAdapter adapter, final float collapseDistance) {
      this.fragment = fragment;
      this.binding = binding;
      this.adapter = adapter;
      this.collapseDistance = collapseDistance;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      SnapdragonRecyclerView.Edge edge = (SnapdragonRecyclerView.Edge) o;
      float floatValue = (Float) o1;
      boolean booleanValue = (Boolean) o2;
      String tag = HomeFragment.TAG;
      // Any other edge or bottom-bar state leaves every row untouched.
      if (edge == SnapdragonRecyclerView.Edge.TOP
            && this.fragment.getHomeViewModel().bottombarTabUIStateWrapper.state.getValue() == BottombarTab.UIState.COLLAPSED) {
         ViewGroup recyclerView = this.binding.recyclerView;
         int childCount = recyclerView.getChildCount();
         for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.c0 holder = RecyclerView.M(childAt);
            // Children without a view holder use position -1.
            ListItem item = (ListItem) ListUtils.getOrNull(holder != null ? holder.b() : -1, this.adapter.items);
            if (item instanceof ParallaxItem) {
               int factor = ((ParallaxItem) item).parallaxFactor;
               if (factor > 0) {
                  // The offset is scaled by factor/10; for example factor 3 and offset 50 move the
                  // row down by 15.
                  childAt.setTranslationY(factor * floatValue / 10.0F);
                  if (!booleanValue) {
                     // The flag being false also fades a child view by offset/collapseDistance
                     // times 0.666, clamped to 0..1; offset 150 with distance 300 gives alpha
                     // 0.333.
                     childAt.findViewById(2131362307).setAlpha(MathUtils3.clamp(floatValue / this.collapseDistance * 0.666F, 0.0F, 1.0F));
                  }
               }
            }
         }
      }
      return Unit.INSTANCE;
   }
}
