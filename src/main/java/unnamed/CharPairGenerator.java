/*
 * Stores the given items and sources and builds the 26 lowercase letters 'a' to 'z'. The
 * constructor then generates each ordered pair of those letters, 26 × 26 = 676 strings from "aa"
 * through "zz", and sorts them.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CharPairGenerator {
   public final List<LabeledItem> items;
   public final List<Character> letters;
   public final List<ItemSource> sources;

   public CharPairGenerator(List items, List sources, ItemIdSelector itemId) {
      this.items = items;
      this.sources = sources;
      this.letters = CollectionsKt.toList(new CharRange('a', 'z'));
      // every two-letter lowercase combination; the built set is not kept
      StringSetBuilder pairs = SetUtils.newHashSet();
      Iterator<Character> outer = this.letters.iterator();

      // The outer letter becomes the first character, so all pairs starting with 'a' are added
      // before any starting with 'b'.
      while(outer.hasNext()) {
         char first = outer.next().charValue();
         Iterator inner = this.letters.iterator();

         while(inner.hasNext()) {
            pairs.add("" + first + ((Character)inner.next()).charValue());
         }
      }

      SetUtils.sort(pairs);
   }
}
