/*
 * Value object linking a work spec id and generation to a system id. Equality requires all three
 * fields to match, hashCode folds the same three, and toString prints them in constructor order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfo {
   public final int generation;
   public final int systemId;
   public final String workSpecId;

   public SystemIdInfo(String workSpecId, int generation, int systemId) {
      this.workSpecId = workSpecId;
      this.generation = generation;
      this.systemId = systemId;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(!(other instanceof SystemIdInfo)) {
         return false;
      } else {
         SystemIdInfo info = (SystemIdInfo)other;
         // areEqual tolerates null ids here, unlike hashCode below.
         if(!Intrinsics.areEqual(this.workSpecId, info.workSpecId)) {
            return false;
         } else if(this.generation != info.generation) {
            return false;
         } else {
            if(this.systemId != info.systemId) {
               result = false;
            }

            return result;
         }
      }
   }

   @Override
   public int hashCode() {
      // Dereferences workSpecId, so a null id makes hashCode throw NullPointerException; the id's
      // hash is scaled by 31 and combined with generation before systemId's hash is added.
      int hash = HashUtils.combine(this.generation, this.workSpecId.hashCode() * 31, 31);
      return Integer.hashCode(this.systemId) + hash;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder("SystemIdInfo(workSpecId=")).append(this.workSpecId).append(", generation=").append(this.generation).append(", systemId=");
      // Output looks like SystemIdInfo(workSpecId=w, generation=0, systemId=3).
      return StringBuilderUtils.appendWithSuffix(builder, this.systemId, ')');
   }
}
