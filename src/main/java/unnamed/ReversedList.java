/*
 * Read-only view that presents a FixedList in reverse order without copying: each index is
 * mirrored as size - 1 - index, and reversing again returns the wrapped list.
 */
package unnamed;

public final class ReversedList extends FixedList {
   public final transient FixedList original;

   public ReversedList(FixedList original) {
      this.original = original;
   }

   @Override
   public final boolean contains(Object element) {
      return this.original.contains(element);
   }

   @Override
   public final FixedList reverse() {
      return this.original;
   }

   @Override
   public final FixedList subList(int fromInclusive, int toExclusive) {
      IndexChecks.checkPositionIndexes(fromInclusive, toExclusive, this.size());
      // For size 5, subList(1, 3) takes original indices 2 to 4 and reverses them, giving original
      // elements 3 then 2.
      return this.original.subList(this.original.size() - toExclusive, this.original.size() - fromInclusive).reverse();
   }

   @Override
   public final Object get(int index) {
      IndexChecks.checkElementIndex(index, this.size());
      return this.original.get(this.original.size() - 1 - index);
   }

   @Override
   public final int indexOf(Object element) {
      // The first match in reverse order is the last match in the original, hence lastIndexOf
      // here.
      int index = this.original.lastIndexOf(element);
      if (index >= 0) {
         return this.original.size() - 1 - index;
      }
      return -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      int index = this.original.indexOf(element);
      if (index >= 0) {
         return this.original.size() - 1 - index;
      }
      return -1;
   }

   @Override
   public final int size() {
      return this.original.size();
   }
}
