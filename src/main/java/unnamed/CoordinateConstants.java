/*
 * Holds shared coordinate constants, each read once when the class initializes: a standalone
 * conversion helper from the maps library and the integer identifiers for EPSG:2056 and EPSG:4326.
 */
package unnamed;

import io.ralmetra.mapscore.shared.map.coordinates.CoordinateConversionHelperInterface;
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemIdentifiers;

public final class CoordinateConstants {

    public static final CoordinateConversionHelperInterface conversionHelper = CoordinateConversionHelperInterface.Companion.independentInstance();
    public static final int EPSG_2056 = CoordinateSystemIdentifiers.Companion.EPSG2056();
    public static final int EPSG_4326 = CoordinateSystemIdentifiers.Companion.EPSG4326();
}
