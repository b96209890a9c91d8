/*
 * Wraps a fixed text as a format factory. createFormat gives a ConstantFormat of the text.
 * createStructure splits the text into a leading digit run, a middle literal and a trailing digit
 * run: each digit run becomes a group that matches exactly those digits, and the literal becomes a
 * plain string part. Equality, hash code and string form depend only on the text.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ConstantFormatStructureFactory<T> implements StringFormatFactory<T> {
   public final String text;

   public ConstantFormatStructureFactory(String text) {
      super();
      // getClass forces a null check, so a null text fails here with NullPointerException.
      text.getClass();
      this.text = text;
   }

   @Override
   public final FormatSpec<T> createFormat() {
      return new ConstantFormat<>(this.text);
   }

   @Override
   public final FormatStructure<T> createStructure() {
      String remaining = this.text;
      int length = remaining.length();
      EmptyList empty = EmptyList.INSTANCE;
      List parts;
      // An empty text yields a structure with no parts.
      if (length == 0) {
         parts = empty;
      } else {
         ListBuilder builder = CollectionUtils.createListBuilder();
         boolean startsWithDigit = HeapUtils.isDigit(remaining.charAt(0));
         String literal = "";
         // This loop measures the leading digit run. An all-digit text such as "123" becomes a
         // single matcher group and nothing else.
         if (startsWithDigit) {
            int textLength = remaining.length();
            int i = 0;
            String digits;
            while (true) {
               if (i >= textLength) {
                  digits = remaining;
                  break;
               }
               if (!HeapUtils.isDigit(remaining.charAt(i))) {
                  digits = remaining.substring(0, i);
                  break;
               }
               i++;
            }

            List matcher = CollectionUtils.singletonList(new PredefinedStringMatcher<>(digits));
            builder.add(new MatcherGroup(matcher));
            int restLength = remaining.length();
            // The labelled block cuts the same digits off remaining. If no non-digit turns up, the
            // text was all digits and remaining becomes empty.
            dropLeadingDigits: {
               for (int j = 0; j < restLength; j++) {
                  if (!HeapUtils.isDigit(remaining.charAt(j))) {
                     remaining = remaining.substring(j);
                     break dropLeadingDigits;
                  }
               }
               remaining = "";
            }
         }

         if (remaining.length() > 0) {
            // Here remaining always starts with a non-digit, so each backward scan stops at one.
            // For "12ab34", remaining "ab34" gives the literal "ab" and the matcher "34". A text
            // like "ab" takes the else branch as one plain part.
            if (HeapUtils.isDigit(remaining.charAt(remaining.length() - 1))) {
               for (int i = remaining.length() - 1; -1 < i; i--) {
                  if (!HeapUtils.isDigit(remaining.charAt(i))) {
                     i++;
                     literal = remaining.substring(0, i);
                     break;
                  }
               }
               builder.add(new PlainStringPart(literal));
               for (int i = remaining.length() - 1; -1 < i; i--) {
                  if (!HeapUtils.isDigit(remaining.charAt(i))) {
                     i++;
                     remaining = remaining.substring(i);
                     break;
                  }
               }
               List matcher = CollectionUtils.singletonList(new PredefinedStringMatcher<>(remaining));
               builder.add(new MatcherGroup(matcher));
            } else {
               builder.add(new PlainStringPart(remaining));
            }
         }

         parts = CollectionUtils.build(builder);
      }

      // The second list of the structure is always empty.
      return new FormatStructure<>(parts, empty);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ConstantFormatStructureFactory) {
         String otherText = ((ConstantFormatStructureFactory) other).text;
         if (Intrinsics.areEqual(this.text, otherText)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.text.hashCode();
   }

   @Override
   public final String toString() {
      return StringFormat.format(new StringBuilder("ConstantFormatStructure("), this.text, ')');
   }
}
