/*
 * A single Function0 that runs one of three tasks, chosen by kind and fed by first and second.
 * Kind 0 submits a positioner job and returns its result. Kind 1 merges newly received HTTP/2 peer
 * settings into the connection, acknowledges them and adjusts open streams. Any other kind passes
 * every occupied slot of an element map to a sink.
 */
package unnamed;

import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ResultTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ResultTask.runPositioner(this.first, (Mapper) this.second);
            case 1:
                // For kind 1, first is the connection's reader runnable and second is the set of
                // settings just received.
                Http2Connection.ReaderRunnable readerRunnable = (Http2Connection.ReaderRunnable) this.first;
                SparseIntStore settings = (SparseIntStore) this.second;
                ResultHolder holder = new ResultHolder<>();
                Http2Stream[] streamsToUpdate = null;
                long primary;
                Http2Connection connection = readerRunnable.connection;
                // The writer is locked before the connection, and the writer lock is held through
                // the acknowledgement, so storing the merged settings and acknowledging them
                // happen under one writer lock.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        SparseIntStore settings2 = connection.peerSettings;
                        SparseIntStore settings3 = new SparseIntStore();
                        settings2.getClass();
                        // The current peer settings are copied first and the new ones laid on top,
                        // over ids 0 to 9, keeping only ids whose bit is set in flags. New values
                        // win and missing ids keep their old values: old flags 0b10 with new flags
                        // 0b100 merge into a set holding ids 1 and 2.
                        for (int i = 0; i < 10; i++) {
                            if (((1 << i) & settings2.flags) != 0) {
                                settings3.set(i, settings2.values[i]);
                            }
                        }
                        for (int i2 = 0; i2 < 10; i2++) {
                            if (((1 << i2) & settings.flags) != 0) {
                                settings3.set(i2, settings.values[i2]);
                            }
                        }
                        holder.value = settings3;
                        // Both sides are widened to long before subtracting, so int extremes
                        // cannot overflow. For example, old 65535 and new 131072 give 65537.
                        primary = ((long) settings3.getPrimary()) - ((long) settings2.getPrimary());
                        // Streams are copied into an array only when the value changed and some
                        // exist, so they can be updated after the connection lock is released.
                        if (!(primary == 0 || connection.streams.isEmpty())) {
                            streamsToUpdate = (Http2Stream[]) connection.streams.values().toArray(new Http2Stream[0]);
                        }
                        SparseIntStore settings4 = (SparseIntStore) holder.value;
                        settings4.getClass();
                        connection.peerSettings = settings4;
                        // The settings callback runs as a separate task named after the
                        // connection, with no delay, and it reads the merged settings from the
                        // same holder.
                        TaskQueues.execute(connection.taskRunner, connection.connectionName + " onSettings", 0L,
                                new ApplySettingsTask(connection, holder), 6);
                        Unit unit = Unit.INSTANCE;
                    }
                    try {
                        // applyAndAckSettings throws IOException without declaring it
                        if (false) {
                            throw (IOException) null;
                        }
                        connection.writer.applyAndAckSettings((SparseIntStore) holder.value);
                    } catch (IOException e) {
                        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                        connection.close(errorCode, errorCode, e);
                    }
                    Unit unit2 = Unit.INSTANCE;
                }
                // Outside both connection locks, each stream's writeBytesMaximum moves by the
                // difference, which may be negative. Waiters on a stream are woken only when it
                // grows.
                if (streamsToUpdate != null) {
                    int length = streamsToUpdate.length;
                    int index = 0;
                    while (index < length) {
                        Http2Stream stream = streamsToUpdate[index];
                        synchronized (stream) {
                            stream.writeBytesMaximum += primary;
                            if (primary > 0L) {
                                stream.notifyAll();
                            }
                            index++;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 lands here, so an unexpected kind is treated as an
                // element walk.
                return forEachElement(this.first, (ElementSink) this.second);
        }
    }

    /**
     * Submits the callable under the name positioner, with a MapperTask that writes into holder,
     * then reads holder at once. Unless the submit call has stored a result by the time it
     * returns, this throws the uninitialized-property error for result.
     */
    private static final EmptyResult runPositioner(Object obj, Mapper mapper) {
        ChainedTask chainedTask = (ChainedTask) obj;
        TaskCallable callable = chainedTask.callable;
        CallableTask2 callableTask = new CallableTask2(0, chainedTask, mapper);
        ResultHolder holder = new ResultHolder<>();
        chainedTask.executor.submit("positioner", callable, new MapperTask(holder, callableTask));
        Object result = holder.value;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("result");
            throw null;
        }
        return (EmptyResult) result;
    }

    /**
     * Each metadata long packs eight one-byte slot markers, and a byte below 128 marks an occupied
     * slot whose value is values[i*8 + slot]. Words are visited from index 0 to metadata.length -
     * 2, and fewer than two words means nothing is visited.
     */
    private static final Unit forEachElement(Object obj, ElementSink elementSink) {
        ElementMap elementMap = (ElementMap) obj;
        Object[] values = elementMap.values;
        long[] metadata = elementMap.metadata;
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = metadata[i];
                // A word whose mask test equals the mask is skipped without reading any of its
                // bytes.
                if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    // count is 8 for every word before the last visited one and 7 for the last.
                    // With metadata length 3, length is 1: word 0 gives 8 - 0 = 8, while word 1
                    // gives ~0 = -1, which shifts to 1, so count is 7.
                    int count = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < count; i3++) {
                        if ((255 & j) < 128) {
                            elementSink.add(values[(i << 3) + i3]);
                        }
                        // Shifting by one byte brings the next slot's marker into the low byte for
                        // the test above.
                        j >>= 8;
                    }
                    // Only the last visited word has a count other than 8, so scanning it ends the
                    // walk.
                    if (count != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        return Unit.INSTANCE;
    }
}
