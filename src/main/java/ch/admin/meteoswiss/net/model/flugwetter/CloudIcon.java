package ch.admin.meteoswiss.net.model.flugwetter;

/**
 * Cover of one cloud layer, read by name: FEW, SCT (scattered), BKN (broken), OVC (overcast), or
 * NSC (no significant clouds).
 */
public enum CloudIcon {
    FEW,
    SCT,
    BKN,
    OVC,
    NSC
}
