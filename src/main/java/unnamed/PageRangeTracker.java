/*
 * Maps a fractional scroll position to the pair of adjacent pages it lies between. It reports that
 * pair and the fraction through updateRange, then calls deactivatePage for pages that left the
 * pair since the last accepted call. Subclasses supply the page count and both callbacks.
 * lastLower and lastUpper hold the previous pair, and -1 means there is none yet.
 */
package unnamed;

import java.util.Iterator;

public abstract class PageRangeTracker {
   public int lastLower = -1;
   public int lastUpper = -1;

   public abstract int getPageCount();

   public abstract void updateRange(int lower, int upper, float fraction);

   public abstract void deactivatePage(int page);

   public final void setPosition(int page, float offset) {
      float position = (float)page + offset;
      float lastPage = (float)(this.getPageCount() - 1);
      float clamped = position;
      // Keep a position on the last page inside the last pair of pages
      if (position == lastPage) {
         // For example, with 5 pages at position 4.0, clamped becomes 3.9999, giving the pair 3
         // and 4 with fraction about 0.9999.
         clamped = position - 1.0E-4F;
      }

      int lower = (int)clamped;
      int upper = lower + 1;
      // Positions outside the valid pairs report nothing and keep the previous pair. With a single
      // page, position 0 clamps to -0.0001, which truncates to 0, and upper 1 exceeds lastPage 0,
      // so nothing is reported.
      if (upper > lastPage) {
         ;
      } else if (lower < 0) {
         ;
      } else {
         this.updateRange(lower, lower + 1, clamped % (float)1);
         if (this.lastLower != -1) {
            // When moving forward, pages from the old lower bound toward the new lower bound are
            // deactivated.
            if (lower > this.lastLower) {
               Iterator belowIterator = MathUtils3.until(this.lastLower, lower).iterator();

               while(((IntStepIterator)belowIterator).hasNext) {
                  this.deactivatePage(((IntValueIterator)belowIterator).nextInt());
               }
            }

            // When moving back, the old upper page and the range starting at lower + 2 are
            // deactivated, leaving the new pair active.
            if (upper < this.lastUpper) {
               this.deactivatePage(this.lastUpper);
               Iterator aboveIterator = (new IntStepRange(lower + 2, this.lastUpper, 1)).iterator();

               while(((IntStepIterator)aboveIterator).hasNext) {
                  this.deactivatePage(((IntValueIterator)aboveIterator).nextInt());
               }
            }
         }

         this.lastLower = lower;
         this.lastUpper = upper;
      }

   }
}
