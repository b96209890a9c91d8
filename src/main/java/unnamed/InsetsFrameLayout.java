/*
 * Hosts composable content and one centred child view inside a window, and adjusts window insets
 * for that child. renderContent invokes the function held in the content state inside a
 * restartable group. Unless isEdgeToEdge is set, insets are shrunk by the gaps between the first
 * child and this layout's edges, both when applied and during inset animations, so the child sees
 * only the part that reaches it. Measuring limits the child to the space left after padding. When
 * the window wraps its height and the child overflows, the window is switched to full size.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.util.List;
import java.util.WeakHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InsetsFrameLayout extends BaseFrameLayout implements WindowInsetsListener {
   /**
    * When true, measuring skips the wrap-content height handling and never resizes the window.
    */
   public boolean isFloating;

   /**
    * When true, insets pass through unchanged, and a wrap-content window's height limit comes from
    * per-SDK window helpers.
    */
   public boolean isEdgeToEdge;

   public boolean isLoaded;

   public boolean shouldCreateComposition;

   public final Window window;

   /**
    * Holds the composable body; renderContent casts its value to a two-argument function.
    */
   public final StateHolder3 content;

   public InsetsFrameLayout(Context context, Window window) {
      super(context, null, 6, 0);
      this.window = window;
      this.content = StateFactory.create(Policies.NEVER);
      WeakHashMap<View, ViewAnimatorHandle> animators = ViewKeyDispatcher.animators;
      // Registers this view as its own insets listener, so onApplyWindowInsets below receives the
      // window insets.
      ViewKeyDispatcher.compatImpl.setOnApplyWindowInsetsListener(this, this);
      ViewKeyDispatcher.setWindowInsetsAnimationCallback(this, new InsetsAnimation.Callback(1) {
         @Override
         public final WindowInsets onProgress(WindowInsets insets, List<InsetsAnimation> runningAnimations) {
            InsetsFrameLayout layout = InsetsFrameLayout.this;
            // Expects a first child, since it is used without a null check; each gap is clamped at
            // zero, so a child sticking out past an edge removes nothing on that side.
            if (!layout.isEdgeToEdge) {
               View firstView = layout.getChildAt(0);
               int paddingLeft = Math.max(0, firstView.getLeft());
               int paddingTop = Math.max(0, firstView.getTop());
               int paddingRight = Math.max(0, layout.getWidth() - firstView.getRight());
               int paddingBottom = Math.max(0, layout.getHeight() - firstView.getBottom());
               if (paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0) {
                  return insets.impl.inset(paddingLeft, paddingTop, paddingRight, paddingBottom);
               }
            }
            return insets;
         }

         @Override
         public final InsetsAnimation.Bounds onStart(InsetsAnimation animation, InsetsAnimation.Bounds bounds) {
            InsetsFrameLayout layout = InsetsFrameLayout.this;
            if (!layout.isEdgeToEdge) {
               View firstView = layout.getChildAt(0);
               int paddingLeft = Math.max(0, firstView.getLeft());
               int paddingTop = Math.max(0, firstView.getTop());
               int paddingRight = Math.max(0, layout.getWidth() - firstView.getRight());
               int paddingBottom = Math.max(0, layout.getHeight() - firstView.getBottom());
               if (paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0) {
                  // Shrinks both the lower and the upper animation bound by the same gaps that
                  // onProgress and onApplyWindowInsets remove.
                  ViewInsets viewInsets = ViewInsets.of(paddingLeft, paddingTop, paddingRight, paddingBottom);
                  int left = viewInsets.left;
                  int top = viewInsets.top;
                  int right = viewInsets.right;
                  int bottom = viewInsets.bottom;
                  return new InsetsAnimation.Bounds(WindowInsets.create(bounds.lowerBound, left, top, right, bottom),
                          WindowInsets.create(bounds.upperBound, left, top, right, bottom));
               }
            }
            return bounds;
         }
      });
   }

   @Override
   public final void renderContent(int changed, ComposeScope composer) {
      ComposeScopeImpl scope = composer.startRestartGroup(1735448596);
      // Marks this receiver as changed (4) or unchanged (2) and merges in the caller's flags; with
      // an unchanged receiver and no caller flags, dirty & 3 is 2, so shouldExecute gets false as
      // its second argument.
      int dirty = (scope.changed(this) ? 4 : 2) | changed;
      if (scope.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         ((Function2) this.content.getValue()).invoke(scope, 0);
      } else {
         scope.skipToGroupEnd();
      }

      ScopeUpdate scopeUpdate = scope.endRestartGroup();
      // A non-null update means the group can be recomposed later; its block re-enters
      // renderContent with the composer it is given and updated flags.
      if (scopeUpdate != null) {
         final class RestartLambda extends Lambda implements Function2 {
            public RestartLambda(int changedFlags) {
               super(2);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
               ComposeScope restartComposer = (ComposeScope) o;
               int flags = BitUtils.updateChangedFlags(1);
               InsetsFrameLayout.this.renderContent(flags, restartComposer);
               return Unit.INSTANCE;
            }
         }
         scopeUpdate.block = new RestartLambda(changed);
      }
   }

   @Override
   public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
      if (!this.isEdgeToEdge) {
         View firstView = this.getChildAt(0);
         int paddingLeft = Math.max(0, firstView.getLeft());
         int paddingTop = Math.max(0, firstView.getTop());
         int paddingRight = Math.max(0, this.getWidth() - firstView.getRight());
         int paddingBottom = Math.max(0, this.getHeight() - firstView.getBottom());
         // Example: in a 1080 by 2000 layout with the child at left 40, top 500, right 1040 and
         // bottom 1500, the insets shrink by 40, 500, 40 and 500.
         if (paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0) {
            return insets.impl.inset(paddingLeft, paddingTop, paddingRight, paddingBottom);
         }
      }
      return insets;
   }

   @Override
   public final void internalOnLayout(boolean changed, int left, int top, int right, int bottom) {
      View firstView = this.getChildAt(0);
      if (firstView == null) {
         return;
      }
      int paddingLeft = this.getPaddingLeft();
      int paddingHorizontal = this.getPaddingRight() + paddingLeft;
      int paddingTop = this.getPaddingTop();
      int paddingVertical = this.getPaddingBottom() + paddingTop;
      int firstViewWidth = firstView.getMeasuredWidth();
      int firstViewHeight = firstView.getMeasuredHeight();
      int startPaddingLeft = this.getPaddingLeft();
      // Centres the child in the padded area: with a width of 1000, a child of 600 and padding 20
      // on each side, x is (1000 - 600 - 40) / 2 + 20 = 200; a child wider than the space gets a
      // smaller or negative offset.
      int firstViewPositionStartX = (right - left - firstViewWidth - paddingHorizontal) / 2 + startPaddingLeft;
      int startPaddingTop = this.getPaddingTop();
      int firstViewPositionStartY = (bottom - top - firstViewHeight - paddingVertical) / 2 + startPaddingTop;
      firstView.layout(firstViewPositionStartX, firstViewPositionStartY, firstViewWidth + firstViewPositionStartX, firstViewHeight + firstViewPositionStartY);
   }

   @Override
   public final void internalOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int zero = 0;
      View firstView = this.getChildAt(0);
      if (firstView == null) {
         super.internalOnMeasure(widthMeasureSpec, heightMeasureSpec);
         return;
      }
      int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
      int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
      Window window = this.window;
      int maxHeight;
      // Integer.MIN_VALUE is the AT_MOST measure mode and -2 is WRAP_CONTENT for the window
      // height.
      if (heightMode == Integer.MIN_VALUE && !this.isFloating && window.getAttributes().height == -2) {
         if (!this.isEdgeToEdge) {
            // One pixel more than offered lets a child that needs the whole height measure taller
            // than heightSize, which the overflow check at the end then detects.
            maxHeight = heightSize + 1;
         } else {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 30) {
               maxHeight = WindowHeightLegacy.INSTANCE.measureHeight(window);
            } else if (sdkInt < 32) {
               maxHeight = WindowHeightApi30.INSTANCE.measureHeight(window);
            } else {
               maxHeight = heightSize;
            }
         }
      } else {
         maxHeight = heightSize;
      }
      int paddingLeft = this.getPaddingLeft();
      int paddingHorizontal = this.getPaddingRight() + paddingLeft;
      int paddingTop = this.getPaddingTop();
      int paddingVertical = this.getPaddingBottom() + paddingTop;
      int availableWidth = widthSize - paddingHorizontal;
      int maxWidth = availableWidth < 0 ? 0 : availableWidth;
      int availableHeight = maxHeight - paddingVertical;
      int maxChildHeight = availableHeight >= 0 ? availableHeight : zero;
      int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
      // An UNSPECIFIED (0) mode passes the parent's spec through unchanged; any other mode becomes
      // AT_MOST with the space left after padding, clamped at zero.
      firstView.measure(
              widthMode != 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, Integer.MIN_VALUE) : widthMeasureSpec,
              heightMode != 0 ? View.MeasureSpec.makeMeasureSpec(maxChildHeight, Integer.MIN_VALUE) : heightMeasureSpec
      );
      // For its own width, AT_MOST takes the smaller of the offer and child plus padding, EXACTLY
      // (1073741824) keeps the offer, and UNSPECIFIED uses child plus padding; height follows the
      // same rule.
      if (widthMode != Integer.MIN_VALUE) {
         if (widthMode != 1073741824) {
            widthSize = firstView.getMeasuredWidth() + paddingHorizontal;
         }
      } else {
         widthSize = Math.min(widthSize, firstView.getMeasuredWidth() + paddingHorizontal);
      }
      this.setMeasuredDimension(widthSize,
              heightMode != Integer.MIN_VALUE ? heightMode != 1073741824 ? firstView.getMeasuredHeight() + paddingVertical : heightSize
              : Math.min(heightSize, firstView.getMeasuredHeight() + paddingVertical));
      // When child plus padding is taller than offered in a wrap-content window, a window flag is
      // added and, unless floating, the window is set to -1 by -1, full size both ways.
      if (!this.isEdgeToEdge && firstView.getMeasuredHeight() + paddingVertical > heightSize && window.getAttributes().height == -2) {
         window.addFlags(Integer.MIN_VALUE);
         if (!this.isFloating) {
            window.setLayout(-1, -1);
         }
      }
   }

   @Override
   public final boolean getShouldCreateCompositionOnAttachedToWindow() {
      return this.shouldCreateComposition;
   }
}
