/*
 * Two-argument function whose behaviour is picked by type. Type 0 merges a TextStyle inside a
 * replaceable composer group. Any other value records changed objects into a StateCore's pending
 * set and wakes a waiting continuation.
 */
package unnamed;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedFunction implements Function2 {
   public final int type;
   public final Object payload;

   public SwitchedFunction(int type, Object payload) {
      this.type = type;
      this.payload = payload;
   }

   @Override
   public final Object invoke(Object arg0, Object arg1) {
      int type = this.type;
      Object payload = this.payload;
      switch (type) {
         case 0: {
            TextStyle textStyle = (TextStyle)payload;
            ComposeScope composer = (ComposeScope)arg0;
            ((Number)arg1).intValue();
            // The group is opened and closed around the merge, so the composer sees a balanced
            // start and end.
            composer.startReplaceableGroup(-1459744879);
            TextStyle merged = TextStyle.a(textStyle,
                    0L, 0L, null, null, 0L, 0L, null, null, 16744447);
            composer.endReplaceableGroup();
            return merged;
         }
         default: {
            StateCore core = (StateCore)payload;
            Set set = (Set)arg0;
            ResultCollector snapshot = (ResultCollector)arg1;
            CancellableContinuation<Unit> continuation;
            // Collecting into pending and taking the continuation happen together under core.lock.
            // Nothing is recorded while the state is below Idle.
            synchronized (core.lock) {
               if (((StateCore.State)core.state.getValue()).compareTo(StateCore.State.Idle) >= 0) {
                  ObjectSet<Object> pending = core.pending;
                  // A SetWrapper is read straight from its backing hash set's key and metadata
                  // arrays; other sets use their iterator.
                  if (set instanceof SetWrapper) {
                     ObjectSet backing = ((SetWrapper)set).backing;
                     Object[] keys = backing.keys;
                     long[] metadata = backing.metadata;
                     int lastGroup = metadata.length - 2;
                     if (lastGroup >= 0) {
                        int group = 0;
                        // Walks the hash set's metadata groups, eight slots per long, visiting only occupied slots.
                        while (true) {
                           long slots = metadata[group];
                           if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                              // Each group holds eight slots. slotCount is 8 for groups before
                              // lastGroup and 7 for lastGroup itself, because ~(group - lastGroup)
                              // >>> 31 is 0 when group < lastGroup and 1 when they are equal.
                              int slotCount = 8 - (~(group - lastGroup) >>> 31);
                              for (int slot = 0; slot < slotCount; slot++) {
                                 // Only slots whose low metadata byte is below 128 are read.
                                 // Shifting by 8 brings the next slot's byte down.
                                 if ((0xffL & slots) < 128L) {
                                    Object element = keys[(group << 3) + slot];
                                    // Flagged elements are kept only when flag 1 is set; any other
                                    // element is always added.
                                    if (!(element instanceof Flagged) || ((Flagged)element).hasFlag(1)) {
                                       pending.add(element);
                                    }
                                 }
                                 slots >>= 8;
                              }
                              if (slotCount != 8) {
                                 break;
                              }
                           }
                           if (group == lastGroup) {
                              break;
                           }
                           group++;
                        }
                     }
                  } else {
                     for (Object element : set) {
                        if (element instanceof Flagged && !((Flagged)element).hasFlag(1)) {
                           continue;
                        }
                        pending.add(element);
                     }
                  }
                  continuation = core.takeContinuation();
               } else {
                  continuation = null;
               }
            }

            // The continuation is resumed after the synchronized block, so it runs without
            // core.lock held.
            if (continuation != null) {
               Unit unit = Unit.INSTANCE;
               ((ResumableContinuation)continuation).resume(unit);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
