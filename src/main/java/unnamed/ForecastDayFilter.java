/*
 * Lookup function for a LazyMemberScope. For a name, it collects the declared member, if there is
 * one, plus the non-declared members the scope adds, and returns them as a list. For annotation
 * classes the list is returned as collected; for every other kind it first goes through the
 * context's post-processor.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForecastDayFilter extends Lambda implements Function1 {
   public final LazyMemberScope owner;

   public ForecastDayFilter(LazyMemberScope owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object arg) {
      DeclarationName name = (DeclarationName)arg;
      ArrayList result = new ArrayList<>();
      LazyMemberScope owner = this.owner;
      Object declared = owner.declaredLookup.invoke(name);
      // A null lookup means there is no declared member, so the list can start empty.
      if (declared != null) {
         result.add(declared);
      }

      owner.addNonDeclared(name, result);
      if (ValueChecks.areEqual(owner.kind(), DeclarationKind.ANNOTATION_CLASS)) {
         return ListUtils.toList(result);
      }

      ResolveContext context = owner.context;
      return ListUtils.toList(context.components.postProcessor.process(context, result));
   }
}
