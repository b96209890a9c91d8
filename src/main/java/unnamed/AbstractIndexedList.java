/*
 * Makes subclasses supply removeAt and computeSize; the final remove(int) and size() only delegate
 * to them, so subclasses cannot override those two directly.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList<E> extends AbstractList<E> implements List<E> , v34 {
   public AbstractIndexedList() {
   }

   /**
    * The int argument is ignored, so this behaves like the no-argument constructor.
    */
   public AbstractIndexedList(int i) {
   }

   public abstract E removeAt(int index);

   public abstract int computeSize();

   @Override
   public final E remove(int index) {
      return this.removeAt(index);
   }

   @Override
   public final int size() {
      return this.computeSize();
   }
}
