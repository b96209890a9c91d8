/*
 * Function with two behaviors chosen by kind: kind 0 formats an element, printing (this
 * Collection) for the owner itself, and any other kind returns the element at the given index of
 * the owner.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

 public final class SelfReferenceFormatter implements Function1 {
   public final int kind;
   public final BaseCollection owner;

   public SelfReferenceFormatter(BaseCollection owner, int kind) {
     this.kind = kind;
     this.owner = owner;
   }

   @Override
   public final Object invoke(Object o) {
     switch (kind) {
       case 0:
         return o == owner ? "(this Collection)" : String.valueOf(o);
       default:
         // Other kinds need the owner to be a ListBuilder.SubList and the argument an Integer, or
         // a cast throws.
         Integer counter = (Integer)o;
         ListBuilder.SubList subBuilder = (ListBuilder.SubList)owner;
         return subBuilder.elementAt(counter);
     }
   }
 }
