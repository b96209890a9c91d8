/*
 * A float state kept as a chain of snapshot records, starting at head. Reads resolve the record
 * for the current snapshot. A write first compares against the readable record and, only if the
 * value changed, takes SnapshotKt.lock to get a writable record, sets the value, and then reports
 * the write once the lock is released. Merges across snapshots succeed only when both sides hold
 * the same value.
 */
package unnamed;

import kotlin.Unit;

public class MutableFloatStateImpl extends StateObjectBase implements ObservableState, MutableState<Float> {

    /**
     * The first record holds 0.0 and is tagged with the id of the snapshot that is current at
     * construction.
     */
    public FloatStateRecord head = new FloatStateRecord(0.0f, SnapshotKt.currentSnapshot().getId());

    public static final class FloatStateRecord extends StateRecord {
        public float value;

        public FloatStateRecord(float value, long snapshotId) {
            super(snapshotId);
            this.value = value;
        }

        @Override
        public void assign(StateRecord value) {
            // Copies the value of another record; a record of another type makes the cast throw
            // ClassCastException.
            this.value = ((FloatStateRecord) value).value;
        }

        @Override
        public StateRecord create() {
            return create(SnapshotKt.currentSnapshot().getId());
        }

        @Override
        public StateRecord create(long snapshotId) {
            return new FloatStateRecord(this.value, snapshotId);
        }
    }

    @Override
    public MutationPolicy<Float> getPolicy() {
        return StructuralEqualityPolicy.INSTANCE;
    }

    @Override
    public void setValue(float value) {
        FloatStateRecord floatStateRecord = (FloatStateRecord) SnapshotKt.readableRecord(this.head);
        // The comparison uses primitive float, so NaN always counts as a change and 0.0 equals
        // -0.0. An equal value skips the lock, the record lookup and the notification.
        if (floatStateRecord.value != value) {
            FloatStateRecord current = this.head;
            Snapshot snapshot;
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                FloatStateRecord floatStateRecord2 = (FloatStateRecord) SnapshotKt.writableRecord(current, this, snapshot, floatStateRecord);
                floatStateRecord2.value = value;
                Unit unit = Unit.INSTANCE;
            }
            // Runs after the lock is released, using the snapshot that was captured inside it.
            SnapshotKt.notifyWrite(snapshot, this);
        }
    }

    @Override
    public StateRecord getFirstRecord() {
        return this.head;
    }

    @Override
    public float getValue() {
        return ((FloatStateRecord) SnapshotKt.readRecord(this.head, this)).value;
    }

    @Override
    public StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        // Returns current when both changes produced the same float. Otherwise it returns null, so
        // no merged record is offered.
        if (((FloatStateRecord) current).value == ((FloatStateRecord) applied).value) {
            return current;
        }
        return null;
    }

    @Override
    public String toString() {
        return "MutableFloatState(value=" + ((FloatStateRecord) SnapshotKt.readableRecord(this.head)).value + ")@" + hashCode();
    }

    @Override
    public void prependRecord(StateRecord stateRecord) {
        // The given record must be a FloatStateRecord, or this cast throws.
        this.head = (FloatStateRecord) stateRecord;
    }
}
