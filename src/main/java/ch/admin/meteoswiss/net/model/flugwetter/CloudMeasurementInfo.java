package ch.admin.meteoswiss.net.model.flugwetter;

/**
 * What a report says about clouds besides its layers, read by name from the report's
 * "cloudMeasurementInfo": CAVOK (ceiling and visibility OK), NSC (no significant clouds), NCD (no
 * clouds detected), SKC (sky clear).
 */
public enum CloudMeasurementInfo {
    CAVOK,
    NSC,
    NCD,
    SKC
}
