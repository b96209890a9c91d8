/*
 * The last id used is stored in SharedPreferences, so the sequence continues across restarts. The
 * companion passes the constructor to SingletonHolder.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.ranges.IntRange;

/**
 * Hands out notification ids cycling through 1000 to 1999, remembering the last one used.
 */
public final class NotificationIdGenerator {
   public final SharedPreferences preferences;
   public static final int ID_COUNT;
   public static final IntRange ID_RANGE;
   public static final Companion factory;

   static {
      Companion companion = new Companion();
      factory = companion;
      ID_RANGE = new IntRange(1000, 1999);
      // Range size is 1999 - 1000 + 1 = 1000.
      ID_COUNT = ID_RANGE.getLast() - ID_RANGE.getFirst() + 1;
   }

   public NotificationIdGenerator(Context context) {
      this.preferences = context.getSharedPreferences("notifications_id", 0);
   }

   /**
    * `synchronized` keeps two callers from reading the same last id and both returning the same
    * next id.
    */
   public final synchronized int nextId() {
      // With nothing stored the default is 1999, so the first id returned is 1000.
      int nextId = this.preferences.getInt("last_used_id", ID_RANGE.getLast());
      // Shifts to zero-based, wraps modulo 1000 and shifts back: 1999 gives (1000 % 1000) + 1000 =
      // 1000, and 1500 gives 1501.
      nextId = (nextId + 1 - ID_RANGE.getFirst()) % ID_COUNT + ID_RANGE.getFirst();
      SharedPreferences preferences = this.preferences;
      preferences.getClass();
      SharedPreferences.Editor editor = preferences.edit();
      editor.putInt("last_used_id", nextId);
      // `apply` updates the in-memory value at once and writes to disk later, so the next call
      // already sees the new id.
      editor.apply();
      return nextId;
   }

   public static final class Companion extends SingletonHolder<NotificationIdGenerator, Context> {
      Companion() {
         super(NotificationIdGenerator::new);
      }
   }
}
