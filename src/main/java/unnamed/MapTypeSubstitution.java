/*
 * Type substitution backed by a map from type constructors to type arguments; lookups and
 * emptiness go straight to the map, and captured types are never approximated.
 */
package unnamed;

import java.util.Map;

public final class MapTypeSubstitution extends TypeSubstitution {
   public final Map<TypeConstructor, TypeArgument> substitutions;

   public MapTypeSubstitution(Map substitutions) {
      this.substitutions = substitutions;
   }

   @Override
   public final boolean approximateCapturedTypes() {
      return false;
   }

   @Override
   public final boolean isEmpty() {
      return this.substitutions.isEmpty();
   }

   @Override
   public final TypeArgument get( TypeConstructor key ) {
      return this.substitutions.get(key);
   }
}
