/*
 * Converts a reference point from EPSG_4326 to EPSG_2056 and then to code 21781 with the shared
 * conversion helper. It also converts the round grid point back to latitude and longitude. Grid
 * values are compared within 5 cm and angles within 0.1 arc seconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import io.ralmetra.mapscore.shared.map.coordinates.Coord;

import org.junit.Test;

/**
 * The app converts positions with the map's shared conversion helper. Reference point: swisstopo's
 * worked example, LV95 2 700 000 / 1 100 000, H 600 m = 46° 2' 38.86" N, 8° 43' 49.80" E, h 650.60 m.
 */
public class CoordinateConstantsTest {
    /**
     * The seconds here differ by 0.01 from the reference values, so the expected grid result sits
     * just off the round 2 700 000 / 1 100 000.
     */
    private static final double LAT = 46.0 + 2.0 / 60 + 38.87 / 3600;
    private static final double LON = 8.0 + 43.0 / 60 + 49.79 / 3600;

    @Test
    public void convertsWgs84ToSwissGridsAndBack() {
        Coord lv95 = CoordinateConstants.conversionHelper.convert(CoordinateConstants.EPSG_2056, new Coord(CoordinateConstants.EPSG_4326, LON, LAT, 650.60));
        assertEquals(2699999.76, lv95.getX(), 0.05);
        assertEquals(1099999.97, lv95.getY(), 0.05);
        assertEquals(600.05, lv95.getZ(), 0.05);

        // The expected values are exactly 2 000 000 and 1 000 000 below the EPSG_2056 ones, and no
        // height is checked.
        Coord lv03 = CoordinateConstants.conversionHelper.convert(21781, lv95);
        assertEquals(699999.76, lv03.getX(), 0.05);
        assertEquals(99999.97, lv03.getY(), 0.05);

        Coord wgs84 = CoordinateConstants.conversionHelper.convert(CoordinateConstants.EPSG_4326, new Coord(CoordinateConstants.EPSG_2056, 2700000.0, 1100000.0, 600.0));
        // getY is latitude and getX longitude; 0.1 / 3600 degrees is 0.1 arc seconds.
        assertEquals(46.0 + 2.0 / 60 + 38.86 / 3600, wgs84.getY(), 0.1 / 3600);
        assertEquals(8.0 + 43.0 / 60 + 49.80 / 3600, wgs84.getX(), 0.1 / 3600);
        assertEquals(650.60, wgs84.getZ(), 0.1);
    }
}
