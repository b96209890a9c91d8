/*
 * Holds fixed legend palettes for weather map layers and builds the Android drawables that show
 * them. A static initializer turns packed ARGB long arrays into integer color lists. Each color
 * list is paired with a label array that has one more entry than the palette has colors. The
 * factory methods read those tables or build their own values, wrap colors in ColorDrawable and
 * text in TextDrawable, and pass the arrays to LegendDrawable or CategoryLegend. Every color array
 * puts each color in two neighbouring slots and leaves its first and last slot empty.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LegendPalettes {

    /**
     * Immutable value that pairs a start and end bound with a string resource id, which
     * createLabelCategoryLegend resolves through Context.getString.
     */
    public static final class LabelCategory {

        public final int start;

        public final int end;

        public final int labelId;

        public LabelCategory(int start, int end, int labelId) {
            this.start = start;
            this.end = end;
            this.labelId = labelId;
        }

        @Override
        public final String toString() {
            return "LabelCategory(start=" + this.start + ", end=" + this.end + ", labelId=" + this.labelId + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if ((o instanceof LabelCategory) && this.start == ((LabelCategory) o).start && this.end == ((LabelCategory) o).end && this.labelId == ((LabelCategory) o).labelId) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses the same three fields as equals: start is multiplied by 31 and passed with end
            // and 31 to HashCodes.mix, and labelId's hash is added to the result.
            return Integer.hashCode(this.labelId) + HashCodes.mix(this.end, Integer.hashCode(this.start) * 31, 31);
        }
    }

    public static final List<Integer> cloudCoverColors;

    public static final String[] cloudCoverLabels;

    public static final List<Integer> precipitationColors;

    public static final String[] precipitationLabels;

    public static final List<Integer> temperatureColors;

    public static final String[] temperatureLabels;

    /**
     * Raw ArrayList of boxed Integer colors; createHumidityColorDrawables reads it by index and
     * unboxes each entry through Number.
     */
    public static final ArrayList humidityColors;

    public static final String[] humidityLabels;

    public static final ArrayList radarRangeColors;

    public static final String[] radarRangeLabels;

    public static final ArrayList rangeColors;

    public static final String[] rangeLabels;

    public static final ArrayList windColors;

    public static final String[] windLabels;

    public static final ArrayList visibilityColors;

    public static final String[] visibilityLabels;

    public static final LabelCategory[] labelCategories;

    static {
        // Each palette is built from packed ARGB values.
        long[] visibilityArgbs = {4293302096L, 4293321296L, 4290175824L, 4287030352L, 4283688599L, 4283486950L, 4283475686L,
                4283456486L, 4287647974L, 4292563174L, 4293898996L};
        ArrayList visibilityList = new ArrayList<>(11);
        // The loop has no body and advances only through the index that
        // CollectionHelpers.addAndAdvance returns, so it ends only if that call returns a larger
        // index each time. The (int) cast keeps the low 32 bits, so values above Integer.MAX_VALUE
        // become negative ints with the same bit pattern; for example, 4294967295L becomes -1.
        for (int index = 0; index < 11; index = CollectionHelpers.addAndAdvance((int) visibilityArgbs[index], visibilityList, index, 1)) {
        }
        visibilityColors = visibilityList;
        // Twelve labels for eleven colors; the last entry, m, is a unit string rather than a
        // value.
        visibilityLabels = new String[]{"800", "1200", "1600", "2000", "2400", "2800", "3200", "3600", "4000", "4500", "5000", "m"};
        long[] windArgbs = {4293302096L, 4293321296L, 4283950672L, 4283456486L, 4287647974L};
        ArrayList windList = new ArrayList<>(5);
        for (int index = 0; index < 5; index = CollectionHelpers.addAndAdvance((int) windArgbs[index], windList, index, 1)) {
        }
        windColors = windList;
        // Six labels for five colors, ending with the unit string.
        windLabels = new String[]{"0", "0,5", "1,5", "2,5", "3,5", "m/s"};
        long[] rangeArgbs = {4293302096L, 4293321296L, 4290175824L, 4287030352L, 4283688599L, 4283486950L, 4283475686L,
                4283456486L, 4287647974L, 4292563174L};
        ArrayList rangeList = new ArrayList<>(10);
        for (int index = 0; index < 10; index = CollectionHelpers.addAndAdvance((int) rangeArgbs[index], rangeList, index, 1)) {
        }
        rangeColors = rangeList;
        // Eleven labels for ten colors, ending with the unit string.
        rangeLabels = new String[]{"10", "30", "45", "60", "75", "90", "105", "120", "135", "150", "km"};
        long[] radarRangeArgbs = {4293302096L, 4293321296L, 4290175824L, 4287030352L, 4283688599L, 4283486950L, 4283475686L,
                4283456486L, 4287647974L, 4292563174L, 4293898996L};
        ArrayList radarRangeList = new ArrayList<>(11);
        for (int index = 0; index < 11; index = CollectionHelpers.addAndAdvance((int) radarRangeArgbs[index], radarRangeList, index, 1)) {
        }
        radarRangeColors = radarRangeList;
        // Twelve labels for eleven colors, ending with the unit string.
        radarRangeLabels = new String[]{"50", "100", "200", "300", "400", "500", "600", "700", "800", "900", "1000", "km"};
        // The first entry, 0L, packs to the int 0, so this palette begins with a color whose alpha
        // is zero.
        long[] humidityArgbs = {0L, 4293787629L, 4292148687L, 4290245821L, 4287682733L, 4285642663L, 4286163648L, 4283008437L,
                4281954724L, 4280835474L};
        ArrayList humidityList = new ArrayList<>(10);
        for (int index = 0; index < 10; index = CollectionHelpers.addAndAdvance((int) humidityArgbs[index], humidityList, index, 1)) {
        }
        humidityColors = humidityList;
        humidityLabels = new String[]{"0%", "10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%"};
        // The four bands are adjacent, with each end equal to the next start, and together they
        // span 0 to 10: 0 to 2, 2 to 4, 4 to 7 and 7 to 10.
        labelCategories = new LabelCategory[]{new LabelCategory(0, 2, 2131887595), new LabelCategory(2, 4, 2131887596), new LabelCategory(4, 7, 2131887597), new LabelCategory(7, 10, 2131887594)};
        long[] cloudCoverArgbs = {4278335576L, 4278546608L, 4285442760L, 4283678111L, 4288279730L, 4291690445L, 4294967295L,
                4294964666L, 4294303902L, 4294299012L, 4292978020L, 4291659071L, 4290144808L};
        ArrayList cloudCoverList = new ArrayList<>(13);
        for (int index = 0; index < 13; index = CollectionHelpers.addAndAdvance((int) cloudCoverArgbs[index], cloudCoverList, index, 1)) {
        }
        // Unlike the raw ArrayList fields above, this palette is exposed as a List through
        // ListConversions.toList.
        cloudCoverColors = ListConversions.toList(cloudCoverList);
        // Fourteen labels for thirteen colors: the first entry is a unit, and the empty strings
        // leave every other boundary without a label.
        cloudCoverLabels = new String[]{"%", "15", "", "50", "", "80", "", "105", "", "120", "", "180", "", ">300"};
        long[] precipitationArgbs = {4294923520L, 4294930176L, 4294946611L, 4294954035L, 4294960752L, 4294964684L, 4294967295L,
                4293980400L, 4292335575L, 4290690750L, 4289045925L, 4287401100L, 4285756275L};
        ArrayList precipitationList = new ArrayList<>(13);
        for (int index = 0; index < 13; index = CollectionHelpers.addAndAdvance((int) precipitationArgbs[index], precipitationList, index, 1)) {
        }
        precipitationColors = ListConversions.toList(precipitationList);
        // Same alternating pattern as the cloud cover labels: fourteen labels for thirteen colors.
        precipitationLabels = new String[]{"%", "25", "", "65", "", "85", "", "105", "", "125", "", "160", "", ">200"};
        long[] temperatureArgbs = {4284416000L, 4286056975L, 4289072916L, 4291565598L, 4293934123L, 4294666826L, 4294742642L,
                4294753194L, 4294959328L, 4294967295L, 4292605439L, 4289387750L, 4286103510L, 4284129485L, 4282553031L,
                4280381877L, 4278735516L, 4278660971L, 4278656582L};
        ArrayList temperatureList = new ArrayList<>(19);
        for (int index = 0; index < 19; index = CollectionHelpers.addAndAdvance((int) temperatureArgbs[index], temperatureList, index, 1)) {
        }
        temperatureColors = ListConversions.toList(temperatureList);
        // Twenty labels for nineteen colors, again with the unit first and every other boundary
        // empty.
        temperatureLabels = new String[]{"°C", "-7°", "", "-5°", "", "-3°", "", "-1.5°", "", "-0.5°", "",
                "1°", "", "2°", "", "4°", "", "6°", "", ">7°"};
    }

    /**
     * Builds one CategoryLegend entry per labelCategories element, in order. Each entry carries
     * the category's start and end and a TextDrawable of the resolved string at scaled text size
     * 11.
     */
    public static CategoryLegend createLabelCategoryLegend(Context context) {
        LabelCategory[] categories = LegendPalettes.labelCategories;
        ArrayList list = new ArrayList<>(categories.length);
        for (LabelCategory category : categories) {
            int start = category.start;
            int end = category.end;
            TextDrawable label = new TextDrawable(context.getResources(), context.getString(category.labelId));
            label.setScaledTextSize(11.0f);
            list.add(new CategoryLegend.Entry(start, end, label));
        }
        return new CategoryLegend(context, list);
    }

    public static final InsetDrawable createLegendIcon(Context context) {
        // Horizontal inset of 11 density-independent pixels, truncated to whole pixels. At density
        // 2.75 this gives 30.25, cast to 30, applied on left and right with no vertical inset.
        int dimension = (int) (context.getResources().getDisplayMetrics().density * 11.0f);
        Drawable drawable = context.getDrawable(2131231124);
        return new InsetDrawable(drawable, dimension, 0, dimension, 0);
    }

    /**
     * Produces one TextDrawable per humidity label, eleven in all, at scaled text size 12 and in
     * the same order as humidityLabels.
     */
    public static LegendDrawable createHumidityLabelDrawables(Context context) {
        int length = LegendPalettes.humidityLabels.length;
        TextDrawable[] labels = new TextDrawable[length];
        for (int i = 0; i < length; i++) {
            TextDrawable label = new TextDrawable(context.getResources(), LegendPalettes.humidityLabels[i]);
            label.setScaledTextSize(12.0f);
            labels[i] = label;
        }
        return new LegendDrawable(labels, false, null);
    }

    public static LegendDrawable createHumidityColorDrawables() {
        int size = LegendPalettes.humidityColors.size();
        // Two slots per color plus two. With ten colors the array has 22 slots: color i fills
        // slots 2i+1 and 2i+2 with one shared ColorDrawable instance, and slots 0 and 21 stay
        // null.
        Drawable[] drawables = new Drawable[(size * 2) + 2];
        int count = LegendPalettes.humidityColors.size();
        for (int i = 0; i < count; i++) {
            drawables[(i * 2) + 1] = new ColorDrawable(((Number) LegendPalettes.humidityColors.get(i)).intValue());
            drawables[(i * 2) + 2] = drawables[(i * 2) + 1];
        }
        return new LegendDrawable(drawables, false, null);
    }

    /**
     * This method and the other Resources-based label builders call setTextSize, whereas the
     * Context-based ones call setScaledTextSize.
     */
    public static final LegendDrawable createTemperatureLabelDrawables(Resources resources) {
        ArrayList texts = new ArrayList();
        texts.add("");
        // The bound is inclusive, so the loop adds twelve values, -30, -24 and so on up to 36.
        // With the leading empty string the legend gets thirteen labels.
        for (int i = -30; i <= 36; i += 6) {
            texts.add(i + "°");
        }
        TextDrawable[] labels = new TextDrawable[texts.size()];
        Iterator it = texts.iterator();
        int index = 0;
        while (it.hasNext()) {
            TextDrawable label = new TextDrawable(resources, (String) it.next());
            label.setTextSize(13.0f);
            labels[index] = label;
            index++;
        }
        return new LegendDrawable(labels, false, null);
    }

    public static final LegendDrawable createWindColorDrawables() {
        // Local nine-color palette, built with the same empty-body loop and low-32-bit cast as the
        // static palettes.
        long[] argbs = {4291611852L, 4291690445L, 4288278706L, 4283691167L, 4281505460L, 4278546608L, 4278538380L, 4284547891L, 4283236367L};
        ArrayList colors = new ArrayList(9);
        for (int i = 0; i < 9; i = CollectionHelpers.addAndAdvance((int) argbs[i], colors, i, 1)) {
        }
        // Nine colors give 20 slots: slots 0 and 19 stay null, and each color occupies two
        // neighbouring slots that share one ColorDrawable instance.
        Drawable[] drawables = new Drawable[(colors.size() * 2) + 2];
        for (int i = 0; i < colors.size(); i++) {
            drawables[(i * 2) + 1] = new ColorDrawable(((Number) colors.get(i)).intValue());
            drawables[(i * 2) + 2] = drawables[(i * 2) + 1];
        }
        return new LegendDrawable(drawables, false, null);
    }

    public static final LegendDrawable createPrecipitationColorDrawables() {
        // Local nine-color palette, built the same way as the wind palette.
        long[] argbs = {4288380310L, 4278190335L, 4278553645L, 4278583045L, 4294967040L, 4294952960L, 4294933760L, 4294908160L, 4289659100L};
        ArrayList colors = new ArrayList(9);
        for (int i = 0; i < 9; i = CollectionHelpers.addAndAdvance((int) argbs[i], colors, i, 1)) {
        }
        // Same slot layout as the wind colors: 20 slots, with the first and last left null.
        Drawable[] drawables = new Drawable[(colors.size() * 2) + 2];
        for (int i = 0; i < colors.size(); i++) {
            drawables[(i * 2) + 1] = new ColorDrawable(((Number) colors.get(i)).intValue());
            drawables[(i * 2) + 2] = drawables[(i * 2) + 1];
        }
        return new LegendDrawable(drawables, false, null);
    }

    /**
     * Ten labels for the nine colors of createPrecipitationColorDrawables. The trailing spaces in
     * the unit entry are part of the drawn text.
     */
    public static final LegendDrawable createPrecipitationLabelDrawables(Resources resources) {
        String[] elements = {"0.2", "1", "2", "4", "6", "10", "20", "40", "60", "mm/h  "};
        int length = elements.length;
        TextDrawable[] labels = new TextDrawable[length];
        for (int i = 0; i < length; i++) {
            TextDrawable label = new TextDrawable(resources, elements[i]);
            label.setTextSize(13.0f);
            labels[i] = label;
        }
        return new LegendDrawable(labels, false, null);
    }

    /** Ten labels for the nine colors of createWindColorDrawables, in km/h. */
    public static final LegendDrawable createWindLabelDrawables(Resources resources) {
        // As in the precipitation labels, the trailing spaces in the unit entry are drawn as part
        // of its text.
        String[] elements = {"0", "10", "20", "30", "40", "50", "60", "80", "100", "km/h  "};
        TextDrawable[] labels = new TextDrawable[elements.length];
        for (int i = 0; i < elements.length; i++) {
            labels[i] = new TextDrawable(resources, elements[i]);
            labels[i].setTextSize(13.0f);
        }
        return new LegendDrawable(labels, false, null);
    }
}
