/*
 * Walks a view tree depth first, returning each view before its children. A stack saves each
 * parent's iterator while a ViewGroup's children are walked. hasNext checks only the current
 * iterator, which works because next never leaves an exhausted one while the stack still holds
 * others.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ViewTreeIterator<T> implements Iterator<T>, KMappedMarker {
   public Iterator<? extends T> iterator;
   public final ArrayList<Iterator<? extends T>> stack = new ArrayList<>();

   public ViewTreeIterator(ChildViewIterator iterator) {
      this.iterator = (Iterator<? extends T>) iterator;
   }

   @Override
   public final boolean hasNext() {
      return this.iterator.hasNext();
   }

   @Override
   public final T next() {
      T itemView = this.iterator.next();
      View view = (View) itemView;
      ViewGroup group;
      if (view instanceof ViewGroup) {
         group = (ViewGroup) view;
      } else {
         group = null;
      }

      Iterator<View> childIterator = (group != null) ? new ChildViewIterator(group) : null;

      if (childIterator != null && childIterator.hasNext()) {
         // descend into the children, remembering where to continue afterwards
         this.stack.add(this.iterator);
         this.iterator = (Iterator<? extends T>) childIterator;
      } else {
         // For views A (holding B) and C: after B the child iterator is exhausted, so the parent's
         // iterator is restored and C comes next.
         while (!this.iterator.hasNext() && !this.stack.isEmpty()) {
            this.iterator = (Iterator<? extends T>) CollectionsKt.last(this.stack);
            MutableCollections.removeLast(this.stack);
         }
      }
      return itemView;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
