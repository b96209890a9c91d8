package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import kotlin.Unit;

public final class SqliteStatement implements SqlQuery, ValueWriter {
    /**
     * Shared by all threads through synchronized blocks. Because the key is the capacity, the pool
     * holds at most one statement per capacity.
     */
    public static final TreeMap<Integer, SqliteStatement> POOL = new TreeMap<>();
    public final int capacity;
    public final double[] doubleArgs;
    public final long[] longArgs;
    public volatile String sql;

    public final String[] stringArgs;

    public final byte[][] blobArgs;

    /**
     * Type codes per index: 0 unset, 1 null, 2 long, 3 double, 4 string, 5 blob.
     */
    public final int[] bindTypes;
    /**
     * The number of indices bindTo replays. acquire sets it to the requested capacity, which may
     * be lower than this.capacity.
     */
    public int argCount;

    public SqliteStatement(int capacity) {
        this.capacity = capacity;
        // There is one extra slot because indices run from 1 to capacity; slot 0 is never bound.
        int i = capacity + 1;
        this.bindTypes = new int[i];
        this.longArgs = new long[i];
        this.doubleArgs = new double[i];
        this.stringArgs = new String[i];
        this.blobArgs = new byte[i][];
    }

    public static final SqliteStatement acquire(int capacity, String query) {
        TreeMap<Integer, SqliteStatement> treeMap = POOL;
        synchronized (treeMap) {
            // Picks the smallest pooled statement at least as large as requested. With capacities
            // 4 and 8 pooled, acquire(5) takes the 8 and sets argCount to 5.
            Map.Entry<Integer, SqliteStatement> ceilingEntry = treeMap.ceilingEntry(capacity);
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                SqliteStatement value = ceilingEntry.getValue();
                value.getClass();
                SqliteStatement pooled = value;
                // Only sql and argCount are reset, so earlier type codes and values remain at any
                // index the new user does not write.
                pooled.sql = query;
                pooled.argCount = capacity;
                return pooled;
            }
            Unit unit = Unit.INSTANCE;
        }
        SqliteStatement created = new SqliteStatement(capacity);
        created.sql = query;
        created.argCount = capacity;
        return created;
    }

    @Override
    public final void close() {
    }

    @Override
    public final String getSql() {
        String str = this.sql;
        if (str != null) {
            return str;
        }
        ExceptionUtils.throwIllegalState("Required value was null.");
        return null;
    }

    @Override
    public final void bindTo(ValueWriter statement) {
        int i = this.argCount;
        // With argCount 0 nothing is bound, and index 0 is never visited.
        if (1 <= i) {
            int i2 = 1;
            while (true) {
                // A code of 0 matches no branch, so an index that was never written is skipped.
                int i3 = this.bindTypes[i2];
                if (i3 == 1) {
                    statement.writeNull(i2);
                } else if (i3 != 2) {
                    if (i3 != 3) {
                        if (i3 != 4) {
                            if (i3 == 5) {
                                byte[] bArr = this.blobArgs[i2];
                                if (bArr == null) {
                                    // A blob code with no array stops binding here, and later
                                    // indices are not bound.
                                    Checks2.fail("Required value was null.");
                                    return;
                                }
                                statement.writeBytes(i2, bArr);
                            }
                        } else {
                            String str = this.stringArgs[i2];
                            if (str == null) {
                                Checks2.fail("Required value was null.");
                                return;
                            }
                            statement.writeString(i2, str);
                        }
                    } else {
                        statement.writeDouble(i2, this.doubleArgs[i2]);
                    }
                } else {
                    statement.writeLong(i2, this.longArgs[i2]);
                }
                if (i2 == i) {
                    return;
                } else {
                    i2++;
                }
            }
        }
    }

    @Override
    public final void writeBytes(int index, byte[] value) {
        this.bindTypes[index] = 5;
        this.blobArgs[index] = value;
    }

    @Override
    public final void writeDouble(int index, double value) {
        this.bindTypes[index] = 3;
        this.doubleArgs[index] = value;
    }

    @Override
    public final void writeLong(int index, long value) {
        this.bindTypes[index] = 2;
        this.longArgs[index] = value;
    }

    @Override
    public final void writeNull(int index) {
        // Only the code changes. The old value stays in its array but is ignored while the code is
        // 1.
        this.bindTypes[index] = 1;
    }

    @Override
    public final void writeString(int index, String value) {
        // A null string throws NullPointerException here, before the type code is touched.
        value.getClass();
        this.bindTypes[index] = 4;
        this.stringArgs[index] = value;
    }

    public final void release() {
        TreeMap<Integer, SqliteStatement> treeMap = POOL;
        synchronized (treeMap) {
            // This replaces any pooled statement of the same capacity.
            treeMap.put(Integer.valueOf(this.capacity), this);
            // Trim the pool, dropping the largest statements first
            if (treeMap.size() > 15) {
                // With 16 entries after the put, 6 are removed from the largest key down, which
                // leaves 10.
                int size = treeMap.size() - 10;
                Iterator<Integer> it = treeMap.descendingKeySet().iterator();
                while (true) {
                    int i = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    size = i;
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
