/*
 * Unit tests for shared helpers that need no Android runtime. They cover CH1903 and WGS84
 * conversion both ways, value formatting with units and rounding, warning filtering and ranking,
 * pollen colours and animation layer identifiers. The private warning factory builds entries in
 * which only type and level are set.
 */
package ch.admin.meteoswiss.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ch.admin.meteoswiss.shared.general.CoordinateHelper;
import ch.admin.meteoswiss.shared.general.FavoriteWarnFilter;
import ch.admin.meteoswiss.shared.general.PollenColorHelper;
import ch.admin.meteoswiss.shared.general.PushConfigEntry;
import ch.admin.meteoswiss.shared.general.ValueUtil;
import ch.admin.meteoswiss.shared.general.WarnOverviewEntry;
import ch.admin.meteoswiss.shared.map.AnimationLayerConstantsInterface;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.WarnLink;
import ch.admin.meteoswiss.shared.map.WarningEntry;
import ch.admin.meteoswiss.shared.map.WarningHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class SharedHelpersTest {

    @Test
    public void coordinatesFollowSwisstopoExample() {
        // swisstopo's worked example: 46°2'38.87" N, 8°43'49.79" E is about E 700000, N 100000
        List<Float> ch = CoordinateHelper.getPositionCh1903FromWgs84(46 + 2 / 60.0 + 38.87 / 3600, 8 + 43 / 60.0 + 49.79 / 3600);
        // The forward result may be off by up to 2 m on each axis.
        assertEquals(700000, ch.get(0), 2);
        assertEquals(100000, ch.get(1), 2);
        List<Double> wgs = CoordinateHelper.getPositionWgs84FromCh1903(700000, 100000);
        assertEquals(46.04413, wgs.get(0), 0.0001);
        assertEquals(8.73050, wgs.get(1), 0.0001);
    }

    @Test
    public void valuesAreFormattedWithUnits() {
        // A space separates value and unit, except that the bare degree sign follows the number
        // directly.
        assertEquals("12.3 °C", ValueUtil.createValueFloat(12.34f, 1, "°C"));
        assertEquals("12.3°", ValueUtil.createValueFloat(12.34f, 1, "°"));
        assertEquals("-", ValueUtil.createValueInt(null, "km/h"));
        assertEquals("< 1 mm", ValueUtil.vaguePrecipitation(0.3f));
        // Below 1 mm the text is vague, while 3.6 comes out as a whole 4.
        assertEquals("4 mm", ValueUtil.vaguePrecipitation(3.6f));
    }

    @Test
    public void warningsAreFilteredAndRanked() {
        ArrayList<WarnOverviewEntry> warnings = new ArrayList<>(List.of(new WarnOverviewEntry(1, 3), new WarnOverviewEntry(2, 2), new WarnOverviewEntry(6, 4)));
        ArrayList<PushConfigEntry> config = new ArrayList<>(List.of(new PushConfigEntry(1, 3, false), new PushConfigEntry(2, 3, false)));
        // Only (1, 3) survives; (2, 2) is paired with config (2, 3) and dropped, and type 6 has no
        // config at all.
        assertEquals(List.of(new WarnOverviewEntry(1, 3)), FavoriteWarnFilter.filterWarningsByPushconfig(warnings, config));

        HashMap<Integer, ArrayList<WarningEntry>> byRegion = new HashMap<>();
        byRegion.put(101, new ArrayList<>(List.of(warning(1, 2), warning(8, 3))));
        byRegion.put(102, new ArrayList<>(List.of(warning(1, 4))));
        // The lists hold 0, 1 and 5, not the map's keys; the test expects 4, the highest level in
        // the map, for the first list and 0 for the second.
        assertEquals(4, WarningHelper.getMaxLevel(new ArrayList<>(List.of(0, 1)), byRegion));
        assertEquals(0, WarningHelper.getMaxLevel(new ArrayList<>(List.of(5)), byRegion));
        ArrayList<WarnLink> bulletins = new ArrayList<>(List.of(new WarnLink("https://bulletin", "Bulletin", null)));
        // A bulletin is returned while region 101 holds a type 8 entry; removing 101 leaves no
        // such entry, and the result is null.
        assertEquals(bulletins, WarningHelper.getSingleAvalancheBulletin(byRegion, bulletins).getLinks());
        byRegion.remove(101);
        assertNull(WarningHelper.getSingleAvalancheBulletin(byRegion, bulletins));
    }

    @Test
    public void coloursAndLayerIdentifiers() {
        assertEquals("#FFFFFF", PollenColorHelper.colorFromMaxValue(3, null));
        // Without an image URL the colour is white; with one, level 3 maps to an orange.
        assertEquals("#FB8C00", PollenColorHelper.colorFromMaxValue(3, "https://pollen.webp"));
        assertEquals(List.of("radar", "pollen_betu"), AnimationLayerConstantsInterface.getBackendIdentifiers(new ArrayList<>(List.of(AnimationType.RADAR, AnimationType.POLLEN_BETU))));
    }

    /**
     * Only type and level are set; the remaining text, time and flag fields are blank, zero or
     * null.
     */
    private static WarningEntry warning(int type, int level) {
        return new WarningEntry(type, level, "", null, null, null, 0, 0, false, 0, null, null);
    }
}
