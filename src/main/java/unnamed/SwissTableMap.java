/*
 * Open-addressing hash map with one control byte per slot, packed into long words and scanned
 * eight at a time. findSlot splits a key's hash into a start probe and a 7-bit tag, then either
 * returns the existing slot or reserves one and returns ~slot, first rehashing in place or growing
 * when growthLeft is spent. put writes into whatever findSlot returns, while remove leaves deleted
 * markers that later inserts may reuse and a rehash clears. Control writes for slots near the
 * start are copied past the sentinel so that group reads which wrap still see them.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

// Control bytes: 0x80 marks an empty slot, 0xfe a deleted one, 0xff the sentinel,
// and values below 0x80 hold the low hash bits of a full slot.
public final class SwissTableMap<K, V> extends HashTableBase<K, V> {
    /**
     * Counts the insertions still allowed before a rehash: filling an empty slot uses one, reusing
     * a deleted slot uses none, and removal gives none back; allocate, clear and the in-place
     * rehash reset it to growthLimit(capacity) minus size.
     */
    public int growthLeft;

    public SwissTableMap() {
        this(null);
    }

    public SwissTableMap(Object marker) {
        this(6);
    }

    /**
     * Starts from the shared empty arrays, rejects negative capacities, then sizes the table
     * through capacityFor and allocate.
     */
    public SwissTableMap(int initialCapacity) {
        this.control = HashTables.EMPTY_GROUP;
        this.values = keys = EmptyArrays.OBJECTS;
        boolean valid = false;
        if (initialCapacity >= 0) {
            valid = true;
        }
        if (!valid) {
            Checks2.fail("Capacity must be a positive value.");
            throw null;
        }
        allocate(HashTables.capacityFor(initialCapacity));
    }

    public final void clear() {
        size = 0;
        long[] ctrl = control;
        // The shared EMPTY_GROUP array is never written; a real table gets every control word
        // refilled with the pattern allocate uses, and its sentinel byte at index capacity
        // restored.
        if (ctrl != HashTables.EMPTY_GROUP) {
            ArrayFills.fillAll(ctrl, -9187201950435737472L);
            long[] current = this.control;
            int cap = capacity;
            int sentinelWord = cap >> 3;
            long word = current[sentinelWord];
            long sentinelMask = 255L << ((cap & 7) << 3);
            current[sentinelWord] = (word & ~sentinelMask) | sentinelMask;
        }
        ArrayFills.fillRange(0, capacity, null, this.values);
        ArrayFills.fillRange(0, capacity, null, this.keys);
        growthLeft = HashTables.growthLimit(capacity) - size;
    }

    /**
     * Takes the already shifted probe hash and returns the first slot along the probe sequence
     * whose control byte is empty or deleted; it never looks at keys.
     */
    public final int findInsertSlot(int hash) {
        int mask = this.capacity;
        int probe = hash & mask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            int groupIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = ctrl[groupIndex] >>> shift;
            // Loads the eight bytes starting at probe from two words; when shift is 0 the mask
            // term is zero, because Java wraps a 64-bit shift to 0 and would otherwise OR the next
            // word over the first.
            long group = ((ctrl[groupIndex + 1] << (64 - shift)) & (-(long) shift >> 63)) | low;
            // Under the control-byte scheme, a byte with its top bit set and its lowest bit clear
            // is empty or deleted, and the sentinel, which has both bits set, is skipped.
            long emptyOrDeleted = group & (~group << 7) & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                return (probe + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3)) & mask;
            }
            // Steps grow by 8 each round, so from probe 5 with mask 63 the starts are 5, 13, 29,
            // 53, then 21 after wrapping.
            step += 8;
            probe = (probe + step) & mask;
        }
    }

    /**
     * Returns the slot holding key, or reserves a new slot and returns ~slot; a reserved slot
     * already carries its tag and counts in size, so the caller must store the key there. A null
     * key hashes as 0, giving start probe 0 and tag 0.
     */
    public final int findSlot(K key) {
        int hash = (key != null ? key.hashCode() : 0) * -862048943;
        // The bits above the lowest 7 choose where probing starts, and the low 7 bits become the
        // tag stored in the control byte.
        int spread = hash ^ (hash << 16);
        int hash1 = spread >>> 7;
        int hash2 = spread & 0x7f;
        int mask = this.capacity;
        int probe = hash1 & mask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            int groupIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = ctrl[groupIndex] >>> shift;
            long group = ((ctrl[groupIndex + 1] << (64 - shift)) & (-(long) shift >> 63)) | low;
            long tag = hash2;
            long matches = group ^ (tag * 72340172838076673L);
            // Group bytes equal to the tag are flagged by XOR and a zero-byte test, and each
            // flagged slot is confirmed by key equality before it is returned.
            for (long bits = ~matches & (matches - 72340172838076673L) & 0x8080808080808080L; bits != 0L; bits &= bits - 1L) {
                int index = (probe + (Long.numberOfTrailingZeros(bits) >> 3)) & mask;
                if (Intrinsics.areEqual(this.keys[index], key)) {
                    return index;
                }
            }
            // an empty slot in the group means the key is absent
            if (((~group << 6) & group & 0x8080808080808080L) != 0L) {
                int slot = findInsertSlot(hash1);
                // A rehash is needed only when the budget is spent and the chosen slot is not a
                // deleted one, since reusing a deleted slot costs no budget.
                if (this.growthLeft == 0 && ((this.control[slot >> 3] >> ((slot & 7) << 3)) & 0xffL) != 254L) {
                    int currentCapacity = this.capacity;
                    // The table rehashes in place while size is at most 25/32 of capacity:
                    // capacity 127 keeps up to 99 entries in place, and 100 triggers growth.
                    if (currentCapacity > 8 && Long.compareUnsigned(size * 32L, currentCapacity * 25L) <= 0) {
                        // few live entries: reclaim deleted slots in place
                        long[] ctrlWords = this.control;
                        int cap = this.capacity;
                        Object[] keyArray = this.keys;
                        Object[] valueArray = this.values;
                        int groupCount = (cap + 7) >> 3;
                        for (int g = 0; g < groupCount; g++) {
                            long full = ctrlWords[g] & 0x8080808080808080L;
                            // Turns every full byte into the deleted marker and every other byte
                            // into the empty marker, so deleted now means still to be placed.
                            ctrlWords[g] = 0xfefefefefefefefeL & (~full + (full >>> 7));
                        }
                        int last = ArrayUtils.lastIndex(ctrlWords);
                        int beforeLast = last - 1;
                        // Restores the sentinel byte that the conversion cleared, and refreshes
                        // the mirrored last word from word 0.
                        ctrlWords[beforeLast] = (ctrlWords[beforeLast] & 0xffffffffffffffL) | 0xff00000000000000L;
                        ctrlWords[last] = ctrlWords[0];
                        int current = 0;
                        while (current != cap) {
                            int wordIndex = current >> 3;
                            long word = ctrlWords[wordIndex];
                            int wordShift = (current & 7) << 3;
                            long ctrlByte = (word >> wordShift) & 0xffL;
                            if (ctrlByte == 128L || ctrlByte != 254L) {
                                current++;
                                continue;
                            }
                            Object movedKey = keyArray[current];
                            int movedHash = (movedKey != null ? movedKey.hashCode() : 0) * -862048943;
                            int movedSpread = movedHash ^ (movedHash << 16);
                            int movedHash1 = movedSpread >>> 7;
                            int target = findInsertSlot(movedHash1);
                            int start = movedHash1 & cap;
                            // If the entry's best slot lies in the same probe group as its current
                            // slot, the entry only needs its tag written back in place.
                            if (((target - start) & cap) / 8 == ((current - start) & cap) / 8) {
                                ctrlWords[wordIndex] = ((long) (movedSpread & 0x7f) << wordShift) | (ctrlWords[wordIndex] & ~(255L << wordShift));
                                ctrlWords[ctrlWords.length - 1] = ctrlWords[0];
                                current++;
                                continue;
                            }
                            int targetWordIndex = target >> 3;
                            long targetWord = ctrlWords[targetWordIndex];
                            int targetShift = (target & 7) << 3;
                            // An empty target takes the entry and frees the current slot; a
                            // still-pending target swaps with it, and current steps back so that
                            // the swapped-in entry is processed next.
                            if (((targetWord >> targetShift) & 0xffL) == 128L) {
                                ctrlWords[targetWordIndex] = (~(255L << targetShift) & targetWord) | ((long) (movedSpread & 0x7f) << targetShift);
                                ctrlWords[wordIndex] = (ctrlWords[wordIndex] & ~(255L << wordShift)) | (128L << wordShift);
                                keyArray[target] = keyArray[current];
                                keyArray[current] = null;
                                valueArray[target] = valueArray[current];
                                valueArray[current] = null;
                            } else {
                                ctrlWords[targetWordIndex] = ((long) (movedSpread & 0x7f) << targetShift) | (~(255L << targetShift) & targetWord);
                                Object swappedKey = keyArray[target];
                                keyArray[target] = keyArray[current];
                                keyArray[current] = swappedKey;
                                Object swappedValue = valueArray[target];
                                valueArray[target] = valueArray[current];
                                valueArray[current] = swappedValue;
                                current--;
                            }
                            ctrlWords[ctrlWords.length - 1] = ctrlWords[0];
                            current++;
                        }
                        this.growthLeft = HashTables.growthLimit(this.capacity) - size;
                    } else {
                        // grow and reinsert every live entry
                        int newCapacity = HashTables.grownCapacity(this.capacity);
                        long[] oldControl = this.control;
                        Object[] oldKeys = this.keys;
                        Object[] oldValues = this.values;
                        int oldCapacity = this.capacity;
                        // allocate already subtracts the unchanged size from growthLeft, and the
                        // old keys are distinct, so entries are placed with findInsertSlot alone
                        // and no budget bookkeeping.
                        allocate(newCapacity);
                        long[] newControl = this.control;
                        Object[] newKeys = this.keys;
                        Object[] newValues = this.values;
                        int newMask = this.capacity;
                        for (int j = 0; j < oldCapacity; j++) {
                            if (((oldControl[j >> 3] >> ((j & 7) << 3)) & 0xffL) < 128L) {
                                Object oldKey = oldKeys[j];
                                int oldHash = (oldKey != null ? oldKey.hashCode() : 0) * -862048943;
                                int oldSpread = oldHash ^ (oldHash << 16);
                                int target = findInsertSlot(oldSpread >>> 7);
                                int targetWordIndex = target >> 3;
                                int targetShift = (target & 7) << 3;
                                // For capacity 15, slot 3 gives index 19, so word 0 is also copied
                                // into word 2; slot 10 gives index 10, which is its own word.
                                newControl[(((target - 7) & newMask) + (newMask & 7)) >> 3] = newControl[targetWordIndex] =
                                        (newControl[targetWordIndex] & ~(255L << targetShift))
                                        | ((long) (oldSpread & 0x7f) << targetShift);
                                newKeys[target] = oldKey;
                                newValues[target] = oldValues[j];
                            }
                        }
                    }
                    slot = findInsertSlot(hash1);
                }
                size++;
                int previousGrowth = this.growthLeft;
                long[] ctrlAfter = this.control;
                int slotWord = slot >> 3;
                long word = ctrlAfter[slotWord];
                int slotShift = (slot & 7) << 3;
                this.growthLeft = previousGrowth - (((word >> slotShift) & 0xffL) == 128L ? 1 : 0);
                int cap = this.capacity;
                ctrlAfter[(((slot - 7) & cap) + (cap & 7)) >> 3] = ctrlAfter[slotWord] = (word & ~(255L << slotShift)) | (tag << slotShift);
                return ~slot;
            }
            step += 8;
            probe = (probe + step) & mask;
        }
    }

    /**
     * Replaces control, keys and values for the given capacity without copying entries. A request
     * of 0 uses the shared empty arrays, and any positive request becomes at least 7; capacity 7
     * gets two control words, with the sentinel at byte 7 and the mirror bytes after it.
     */
    public final void allocate(int requestedCapacity) {
        Object[] empty = EmptyArrays.OBJECTS;
        int newCapacity;
        if (requestedCapacity > 0) {
            newCapacity = Math.max(7, HashTables.normalizeCapacity(requestedCapacity));
        } else {
            newCapacity = 0;
        }
        this.capacity = newCapacity;
        long[] newControl;
        if (newCapacity == 0) {
            newControl = HashTables.EMPTY_GROUP;
        } else {
            // Rounding cap + 15 down to a multiple of 8 leaves an extra word, so the two-word
            // group load never reads past the end.
            int wordCount = ((newCapacity + 15) & ~7) >> 3;
            newControl = new long[wordCount];
            Arrays.fill(newControl, 0, wordCount, -9187201950435737472L);
            int sentinelWord = newCapacity >> 3;
            long word = newControl[sentinelWord];
            long sentinelMask = 255L << ((newCapacity & 7) << 3);
            newControl[sentinelWord] = (word & ~sentinelMask) | sentinelMask;
        }
        this.control = newControl;
        this.growthLeft = HashTables.growthLimit(this.capacity) - this.size;
        this.keys = newCapacity == 0 ? empty : new Object[newCapacity];
        this.values = newCapacity != 0 ? new Object[newCapacity] : empty;
    }

    /**
     * Probes like findSlot without reserving anything, and returns the removed value, or null once
     * an empty byte in a group proves the key absent.
     */
    public final V remove(K key) {
        int step = 0;
        int hash = (key != null ? key.hashCode() : 0) * -862048943;
        int spread = hash ^ (hash << 16);
        int hash2 = spread & 0x7f;
        int mask = this.capacity;
        int probeBase = spread >>> 7;
        while (true) {
            int probe = probeBase & mask;
            long[] ctrl = this.control;
            int groupIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = ctrl[groupIndex] >>> shift;
            long group = ((ctrl[groupIndex + 1] << (64 - shift)) & (-(long) shift >> 63)) | low;
            long matches = (hash2 * 72340172838076673L) ^ group;
            long bits = ~matches & (matches - 72340172838076673L) & 0x8080808080808080L;
            while (true) {
                int found;
                if (bits != 0L) {
                    found = ((Long.numberOfTrailingZeros(bits) >> 3) + probe) & mask;
                    if (!Intrinsics.areEqual(keys[found], key)) {
                        bits &= bits - 1L;
                        continue;
                    }
                } else {
                    if ((group & (~group << 6) & 0x8080808080808080L) == 0L) {
                        step += 8;
                        probeBase = probe + step;
                        break;
                    }
                    found = -1;
                }
                if (found >= 0) {
                    return removeSlot(found);
                }
                return null;
            }
        }
    }

    /**
     * Marks the slot deleted rather than empty so that probe chains through it keep going;
     * growthLeft is untouched until it is next recomputed.
     */
    public final V removeSlot(int slot) {
        size--;
        long[] ctrl = this.control;
        int cap = this.capacity;
        int wordIndex = slot >> 3;
        int shift = (slot & 7) << 3;
        ctrl[(((slot - 7) & cap) + (cap & 7)) >> 3] = ctrl[wordIndex] = (ctrl[wordIndex] & ~(255L << shift)) | (254L << shift);
        keys[slot] = null;
        Object[] valueArray = this.values;
        Object removed = valueArray[slot];
        valueArray[slot] = null;
        return (V) removed;
    }

    /**
     * Overwrites the value for an existing key; for a new key, findSlot has already reserved the
     * slot, and ~slot is flipped back to the index, so -6 becomes 5.
     */
    public final void put(K key, V value) {
        int slot = findSlot(key);
        if (slot < 0) {
            slot ^= -1;
        }
        this.keys[slot] = key;
        this.values[slot] = value;
    }
}
