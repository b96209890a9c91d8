/*
 * Function reference to ViewParent.getParent. invoke casts its argument to ViewParent and returns
 * that object's parent. INSTANCE is shared and built with arity 1 and the method's JVM signature.
 */
package unnamed;

import android.view.ViewParent;
import kotlin.jvm.functions.Function1;

public final class ViewParentGetter extends FunctionReferenceImpl implements Function1 {
   public static final ViewParentGetter INSTANCE = new ViewParentGetter(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

   @Override
   public final Object invoke(Object p1) {
      return ((ViewParent) p1).getParent();
   }

   public ViewParentGetter(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
