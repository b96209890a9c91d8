/*
 * Static tables link single bit flags to MetaFlags companion entries and fix an ordering of
 * MetaFlags values. applyPadding unpacks one 64-bit value into four edge positions on a grid of
 * given width and height.
 */
package unnamed;

public final class PaddingFlags {
    /**
     * Keys are the powers of two 1 to 128, one bit per entry.
     */
    public final static IntKeyedMap bitToMeta;
    /**
     * The order differs from bit order: tappableElement comes before systemGestures, ime comes
     * late, and waterfall is included though it has no bit, giving nine entries.
     */
    public final static MetaFlags[] orderedValues;

    /**
     * Left sits in bits 48–63, top in 32–47, right in 16–31 and bottom in 0–15. Right and bottom
     * are insets from the far edge. For 0x0001000200030004 with width 100 and height 50, the
     * results are left 1, top 2, right 97 and bottom 46.
     */
    public static final void applyPadding(GridWriter writer, PaddingSource source, long packedPadding, int gridWidth, int gridHeight) {
        // -1 means no value; otherwise four 16-bit fields, highest bits first
        if (!NumberUtils.areEqual(packedPadding, -1L)) {
            writer.set(source.left(), (int)(packedPadding >>> 48 & 0xFFFFL));
            writer.set(source.top(), (int)(packedPadding >>> 32 & 0xFFFFL));
            writer.set(source.right(), gridWidth - (int)(packedPadding >>> 16 & 0xFFFFL));
            writer.set(source.bottom(), gridHeight - (int)(packedPadding & 0xFFFFL));
        }
    }

    static {
        // Sized for the eight bit entries added below.
        IntKeyedMap map = new IntKeyedMap(8);
        MetaFlags.COMPANION.getClass();
        MetaFlagsType statusBars = MetaFlags.Companion.statusBars;
        map.put(1, statusBars);
        MetaFlagsType navigationBars = MetaFlags.Companion.navigationBars;
        map.put(2, navigationBars);
        MetaFlagsType captionBar = MetaFlags.Companion.captionBar;
        map.put(4, captionBar);
        MetaFlagsType ime = MetaFlags.Companion.ime;
        map.put(8, ime);
        MetaFlagsType systemGestures = MetaFlags.Companion.systemGestures;
        map.put(16, systemGestures);
        MetaFlagsType mandatorySystemGestures = MetaFlags.Companion.mandatorySystemGestures;
        map.put(32, mandatorySystemGestures);
        MetaFlagsType tappableElement = MetaFlags.Companion.tappableElement;
        map.put(64, tappableElement);
        MetaFlagsType displayCutout = MetaFlags.Companion.displayCutout;
        map.put(128, displayCutout);
        bitToMeta = map;

        orderedValues = new MetaFlags[]{
                statusBars,
                navigationBars,
                captionBar,
                tappableElement,
                systemGestures,
                mandatorySystemGestures,
                ime,
                MetaFlags.Companion.waterfall,
                displayCutout,
        };
    }
}
