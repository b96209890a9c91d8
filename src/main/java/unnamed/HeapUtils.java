/*
 * Works on an int list used as a 0-based max-heap stored in FallbackSource. heapInsert sifts a new
 * value up, and poll pops the root and drains every equal copy. Also provides an ASCII digit test,
 * a trimmer for leading zeros in signed text, and a converter that turns a request's items into an
 * Iterable.
 */
package unnamed;

import java.util.Collection;

@Marker
public final class HeapUtils implements Traversal.IterableConverter {
   // Adds the value to the max-heap unless it is already at the top or at the end.
   public static final void heapInsert(FallbackSource list, int value) {
      // Only the root and the last slot are compared, so a value equal to some inner element is
      // still added. An empty list always accepts the value.
      if (list.size == 0 || list.get(0) != value && list.get(list.size - 1) != value) {
         int index = list.size;
         list.add(value);
         // (index + 1 >>> 1) - 1 is the parent index. For index 4 it is 1, and for index 2 it is
         // 0.
         for (; index > 0; index = (index + 1 >>> 1) - 1) {
            int parent = (index + 1 >>> 1) - 1;
            int parentValue = list.get(parent);
            if (value <= parentValue) {
               break;
            }

            // Smaller parents are moved down into the hole; the new value is written once where
            // the climb stops.
            list.set(index, parentValue);
         }

         list.set(index, value);
      }

   }

   public static final boolean isDigit(char c) {
      // ':' is the character right after '9', so the test accepts exactly '0' through '9'.
      return '0' <= c && c < ':';
   }

   // Shortens a signed value padded with leading zeros before its first '-'.
   public static final String normalizeDecimal(int offset, String text) {
      // Applies only when the text is at least offset + 12 long and starts with '+' or '-'.
      // Everything else is returned untouched.
      if (text.length() >= offset + 12 && StringExtensions.contains("+-", text.charAt(0))) {
         int separator = StringExtensions.indexOf(text, '-', 1, 4);
         if (separator >= 12) {
            // Counts the run of '0' characters directly after the sign.
            int zeros = 0;
            while (true) {
               int next = zeros + 1;
               if (text.charAt(next) != '0') {
                  break;
               }
               zeros = next;
            }

            // If 12 or more characters would remain between the zeros and the separator, the text
            // is already as short as allowed.
            if (separator - zeros >= 12) {
               return text;
            }

            // Keeps the sign plus the 10 characters before the separator. For example, separator
            // 14 with 5 zeros gives start 4, so text[1..3], all zeros, are dropped.
            int start = separator - 10;
            if (start >= 1) {
               CharSequence sequence;
               if (start == 1) {
                  sequence = text.subSequence(0, text.length());
               } else {
                  StringBuilder builder = new StringBuilder(text.length() - (start - 1));
                  builder.append(text, 0, 1);
                  builder.append(text, start, text.length());
                  sequence = builder;
               }
               return sequence.toString();
            }

            ClientReportCounterSupplier.throwIndexOutOfBounds(Messages.format("End index (", start, ") is less than start index (1)."));
            return null;
         }
      }

      return text;
   }

   // Removes every copy of the top value from the max-heap and returns it.
   public static final int poll(FallbackSource list) {
      // Remembered before removal so that every later root equal to it is also drained.
      int top = list.get(0);

      // For [9, 9, 5]: the first pass leaves [9, 5] and the second leaves [5]. Then the root
      // differs, and 9 is returned.
      while (list.size != 0 && list.get(0) == top) {
         int size = list.size;
         if (size == 0) {
            CollectionErrors.throwNoSuchElement("IntList is empty.");
            return 0;
         }

         int[] elements = list.elements;
         // The last element is moved into the root before the tail slot is removed, which keeps
         // the array contiguous.
         list.set(0, elements[size - 1]);
         list.removeAt(list.size - 1);
         int newSize = list.size;
         // Indices below half have at least a left child, so sifting stops once index reaches
         // half.
         int half = newSize >>> 1;

         int index = 0;
         while (index < half) {
            int current = list.get(index);
            // Children of index i are 2i+1 and 2i+2. Index 0 gives left 1 and right 2.
            int right = (index + 1) * 2;
            int left = right - 1;
            int leftValue = list.get(left);
            // A missing right child leaves only the left comparison.
            if (right < newSize) {
               int rightValue = list.get(right);
               if (rightValue > leftValue) {
                  if (rightValue > current) {
                     list.set(index, rightValue);
                     list.set(right, current);
                     index = right;
                     continue;
                  }

                  break;
               }
            }

            if (leftValue <= current) {
               break;
            }

            list.set(index, leftValue);
            list.set(left, current);
            index = left;
         }
      }

      return top;
   }

   @Override
   public Iterable toIterable(Object value) {
      Request request = (Request) value;
      Collection items;
      // A null request, or one whose items are null, yields EmptyCollection.INSTANCE instead of
      // null.
      if (request != null) {
         items = request.getItems();
      } else {
         items = null;
      }

      if (items == null) {
         return EmptyCollection.INSTANCE;
      }

      return (Iterable) items;
   }
}
