/*
 * Keeps a SwissTableMap whose values are either DisposableHandle objects or DisposableBucket lists
 * of them, with enabled starting out true. disposeAll scans the map's control words one group at a
 * time and disposes each handle it finds in an occupied slot. It then clears the map.
 */
package unnamed;

public final class DisposableHolder implements Disposable {
    public final SwissTableMap<Object, Object> map;
    public boolean dirty;
    public boolean clearing;
    public boolean enabled;

    public DisposableHolder() {
        this.enabled = true;
        this.map = new SwissTableMap<>(null);
    }

    public final void disposeAll() {
        SwissTableMap<Object, Object> table = this.map;
        Object[] slots = table.slots;
        long[] controls = table.controls;
        // Groups 0 through lastGroup are visited, each one long of eight control bytes; with fewer
        // than two control words nothing is scanned, but the map is still cleared.
        int lastGroup = controls.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long control = controls[group];
                // Skip groups without any entries
                if ((~control << 7 & control & 0x8080808080808080L) != 0x8080808080808080L) {
                    // This is 8 for every group before lastGroup and 7 for lastGroup itself: with
                    // lastGroup 1, group 0 gives ~(0-1) = 0 and so 8, while group 1 gives ~0 = -1
                    // and so 7.
                    int bitsInGroup = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < bitsInGroup; slot++) {
                        // The low byte is the current slot's control byte; the shift at the end of
                        // the loop brings the next slot's byte down.
                        int ctrl = (int) (control & 0xFF);
                        // Only slots with a control byte below 128 hold a value
                        if (ctrl < 128) {
                            // Each group covers eight slots, so group 2, slot 3 reads slots[19].
                            Object value = slots[(group << 3) + slot];
                            if (value instanceof DisposableBucket) {
                                ItemList bucket = (DisposableBucket) value;
                                Object[] items = bucket.items;
                                int size = bucket.size;
                                // Only the first size entries of the bucket are visited.
                                for (int i = 0; i < size; i++) {
                                    Object item = items[i];
                                    if (item instanceof DisposableHandle) {
                                        ((DisposableHandle) item).dispose();
                                    }
                                }
                            } else if (value instanceof DisposableHandle) {
                                ((DisposableHandle) value).dispose();
                            }
                        }
                        control >>= 8;
                    }
                    // Only lastGroup has a short count, so this ends the scan.
                    if (bitsInGroup != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        // Clearing after the loop drops every entry, including values that were not handles.
        table.clear();
    }

}
