/*
 * An open-addressing hash table that maps key ranges of a shared TextBuffer to value ranges in the
 * same buffer. Its int storage is taken from Pools and returned there. Each slot uses six ints:
 * the hash, key start and end, value start and end, and the slot of the next entry with the same
 * key, or -1 if there is none. Keys may repeat, and lookup returns the first match along the probe
 * chain.
 */
package unnamed;

public final class StringHashTable {
    public int size;
    public int capacity;
    public final TextBuffer text;
    public ChunkedIntArray table;

    public StringHashTable(TextBuffer textBuffer) {
        this.text = textBuffer;
        // Capacity starts at 0, so the first insert always grows the table to 128 slots.
        this.table = (ChunkedIntArray) Pools.tablePool.acquire();
    }

    public final void clear() {
        this.size = 0;
        this.capacity = 0;
        Pools.tablePool.release(this.table);
        this.table = (ChunkedIntArray) Pools.tablePool.acquire();
    }

    public final TextBuffer.Slice lookup(String str) {
        // An empty table returns null before any modulo by capacity, which may still be 0.
        if (this.size != 0) {
            int seed = TextHashing.seed;
            int hash = TextHashing.hash(str, 0, str.length());
            int slot = Math.abs(hash) % this.capacity;
            // Probing moves one slot at a time and wraps at capacity, until it reaches a slot
            // whose first int is -1.
            while (this.table.get(slot * 6) != -1) {
                if (matchesAt(str, slot * 6)) {
                    return valueAt(slot * 6);
                }
                slot = (slot + 1) % this.capacity;
            }
        }
        return null;
    }

    public final boolean matchesAt(CharSequence charSequence, int i) {
        return TextHashing.regionMatches(this.text, this.table.get(i + 1), this.table.get(i + 2), charSequence);
    }

    public final void insert(int start, int end, int valueStart, int valueEnd) {
        int previousSize = this.size;
        // Grow and rehash once the table is three quarters full
        if (previousSize >= this.capacity * 0.75d) {
            ChunkedIntArray oldTable = this.table;
            this.size = 0;
            this.capacity = 128 | (this.capacity * 2);
            ChunkedIntArray newTable = (ChunkedIntArray) Pools.tablePool.acquire();
            // The new chunk count is the old count doubled with the low bit set, so 3 chunks
            // become 7.
            int chunkCount = (oldTable.chunks.size() * 2) | 1;
            for (int index = 0; index < chunkCount; index++) {
                newTable.chunks.add(Pools.chunkPool.acquire());
            }
            this.table = newTable;
            IndexIterator iterator = Ranges.iterator(oldTable.slots().range);
            while (iterator.hasNext()) {
                int offset = ((Number) iterator.next()).intValue();
                // Entries are reinserted through insert with size reset to 0, which rebuilds the
                // same-key links. The old count must come back, or Checks2.fail runs and this
                // insert is skipped.
                insert(oldTable.get(offset + 1), oldTable.get(offset + 2), oldTable.get(offset + 3), oldTable.get(offset + 4));
            }
            Pools.tablePool.release(oldTable);
            if (previousSize != this.size) {
                Checks2.fail("Failed requirement.");
                return;
            }
        }
        TextBuffer textBuffer = this.text;
        int hash = Math.abs(TextHashing.hash(textBuffer, start, end));
        CharSequence key = textBuffer.subSequence(start, end);
        int slot = hash % this.capacity;
        int previousSlot = -1;
        while (this.table.get(slot * 6) != -1) {
            if (matchesAt(key, slot * 6)) {
                // The last matching slot on the chain is remembered so that the new entry can be
                // linked from it.
                previousSlot = slot;
            }
            slot = (slot + 1) % this.capacity;
        }
        this.table.set(slot * 6, hash);
        this.table.set((slot * 6) + 1, start);
        this.table.set((slot * 6) + 2, end);
        this.table.set((slot * 6) + 3, valueStart);
        this.table.set((slot * 6) + 4, valueEnd);
        this.table.set((slot * 6) + 5, -1);
        if (previousSlot != -1) {
            this.table.set((previousSlot * 6) + 5, slot);
        }
        this.size++;
    }

    public final TextBuffer.Slice valueAt(int i) {
        return (TextBuffer.Slice) this.text.subSequence(this.table.get(i + 3), this.table.get(i + 4));
    }

    @Override
    public final String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            ObjectPool chunkPool = Pools.chunkPool;
            IndexIterator iterator = Ranges.iterator(this.table.slots().range);
            while (iterator.hasNext()) {
                int offset = ((Number) iterator.next()).intValue();
                sb.append("");
                sb.append((TextBuffer.Slice) this.text.subSequence(this.table.get(offset + 1), this.table.get(offset + 2)));
                sb.append(" => ");
                sb.append(valueAt(offset));
                sb.append("\n");
            }
            return sb.toString();
        } catch (Throwable th) {
            // sneakyThrow rethrows the original throwable unwrapped, checked exceptions included.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
