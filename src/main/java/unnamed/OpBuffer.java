/*
 * Records a queue of operations, each with fixed counts of int and object arguments held in shared
 * flat arrays, then replays them in order and resets. push appends an op and grows the three
 * arrays as needed. ArgWriter fills the object slots of the most recently pushed op. executeAll
 * walks the ops with an OpReader whose offsets mark each op's argument slice, then calls clear.
 * Growth adds the current length capped at 1024, so arrays double while small and then grow by
 * 1024 at a time.
 */
package unnamed;

import java.util.Arrays;

public final class OpBuffer extends Invocable {
    /**
     * Number of ops pushed; entries at or past this index are not in use.
     */
    public int size;
    /**
     * Count of int argument slots in use; push advances it by each op's intCount.
     */
    public int groups;
    /**
     * Count of object argument slots in use; the last pushed op's slots end just before this
     * index.
     */
    public int objectArgCount;
    public Op[] ops = new Op[16];
    public int[] intArgs = new int[16];
    public Object[] objectArgs = new Object[16];

    public OpBuffer() {
        super(0);
    }

    @InlineValue
    public static final class ArgWriter {

        public static final <T> void setObject(OpBuffer buffer, int i, T t) {
            // The last op's object slots start at objectArgCount minus its objectCount, so i is
            // relative to that op; e.g. with 5 slots used and the op taking 2, i=1 writes index 4.
            // At least one op must have been pushed.
            buffer.objectArgs[(buffer.objectArgCount - buffer.ops[buffer.size - 1].objectCount) + i] = t;
        }

        public static final <T, U> void setObjects(OpBuffer buffer, int i, T t, int i2, U u) {
            int i3 = buffer.objectArgCount - buffer.ops[buffer.size - 1].objectCount;
            buffer.objectArgs[i3 + i] = t;
            buffer.objectArgs[i3 + i2] = u;
        }

        /**
         * Requires the last pushed op to have at least three object slots, which are written in
         * order from its first slot.
         */
        public static final void setThreeObjects(OpBuffer buffer, Object obj, Object obj2, Object obj3) {
            int i = buffer.objectArgCount - buffer.ops[buffer.size - 1].objectCount;
            buffer.objectArgs[i] = obj;
            buffer.objectArgs[i + 1] = obj2;
            buffer.objectArgs[i + 2] = obj3;
        }
    }

    /**
     * Cursor over the buffer: opIndex is the current op, and the two offsets are where its int and
     * object arguments begin.
     */
    public final class OpReader {
        public int opIndex;
        public int intOffset;
        public int objectOffset;

        public final <T> T getObject(int i) {
            return (T) OpBuffer.this.objectArgs[this.objectOffset + i];
        }

        public final int getInt(int i) {
            return OpBuffer.this.intArgs[this.intOffset + i];
        }

        public OpReader() {
        }
    }

    public final void clear() {
        this.size = 0;
        this.groups = 0;
        // Only the used object slots are nulled so the buffer drops those references; ops and ints
        // are not cleared, but resetting size and groups marks them unused.
        Arrays.fill(this.objectArgs, 0, this.objectArgCount, (Object) null);
        this.objectArgCount = 0;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final boolean isNotEmpty() {
        return this.size != 0;
    }

    public final void push(Op op) {
        int i = this.size;
        Op[] currentOps = this.ops;
        // grow by the current size, but by at most 1024 entries at a time
        if (i == currentOps.length) {
            // Example: a full array of 16 grows to 32, and one of 2048 grows to 3072.
            Op[] grownOps = new Op[i + (i > 1024 ? 1024 : i)];
            System.arraycopy(currentOps, 0, grownOps, 0, i);
            this.ops = grownOps;
        }
        int i2 = this.groups + op.intCount;
        int[] ints = this.intArgs;
        int length = ints.length;
        if (i2 > length) {
            int alloc = (length <= 1024 ? length : 1024) + length;
            // If one op needs more than the default growth, the array is sized exactly to fit;
            // e.g. a length of 16 with 40 slots needed grows to 40, not 32.
            int[] grownInts = new int[alloc >= i2 ? alloc : i2];
            ArrayCopy.copyInts(0, 0, length, ints, grownInts);
            this.intArgs = grownInts;
        }
        int objectDelta = op.objectCount;
        int i3 = this.objectArgCount + objectDelta;
        Object[] objects = this.objectArgs;
        int length2 = objects.length;
        if (i3 > length2) {
            int alloc2 = (length2 <= 1024 ? length2 : 1024) + length2;
            Object[] grownObjects = new Object[alloc2 >= i3 ? alloc2 : i3];
            System.arraycopy(objects, 0, grownObjects, 0, length2);
            this.objectArgs = grownObjects;
        }
        // Read again because the growth above may have replaced the ops array.
        Op[] targetOps = this.ops;
        int i4 = this.size;
        this.size = i4 + 1;
        targetOps[i4] = op;
        this.groups += op.intCount;
        this.objectArgCount += objectDelta;
    }

    public final void executeAll(NodeApplier<?> applier, MemoryRecord memoryRecord, PendingRecords pendingRecords, InterruptTokenProvider interruptTokenProvider) {
        if (isNotEmpty()) {
            OpReader reader = new OpReader();
            // The reader starts at op 0 with zero offsets and moves on only after each op has run,
            // so every op reads its own argument slice.
            while (true) {
                OpBuffer opBuffer = this;
                Op op = opBuffer.ops[reader.opIndex];
                // Taken before execution so that a failure can be reported with this op's context.
                StartContext startContext = op.errorContext(reader);
                try {
                    op.execute(reader, applier, memoryRecord, pendingRecords, interruptTokenProvider);
                } catch (Throwable th) {
                    // Context is attached only when a token provider is present; the throwable is
                    // rethrown either way, which skips clear() and leaves the buffer's contents in
                    // place.
                    if (interruptTokenProvider != null) {
                        ThrowableContext.attach(th, new OpFailureContext(startContext, memoryRecord, interruptTokenProvider));
                    }
                    throw th;
                }
                int i = reader.opIndex;
                int i2 = opBuffer.size;
                if (i >= i2) {
                    break;
                }
                // Moves past the op just run using its own counts; e.g. an op with 2 ints and 1
                // object shifts the next op's slices forward by 2 and 1.
                Op op2 = opBuffer.ops[i];
                reader.intOffset += op2.intCount;
                reader.objectOffset += op2.objectCount;
                int i3 = i + 1;
                reader.opIndex = i3;
                if (i3 >= i2) {
                    break;
                }
            }
        }
        // Reached only after every op has succeeded, emptying the buffer for reuse.
        clear();
    }
}
