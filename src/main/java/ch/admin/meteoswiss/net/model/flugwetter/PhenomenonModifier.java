package ch.admin.meteoswiss.net.model.flugwetter;

/**
 * Intensity, proximity or descriptor of a weather group, read by name. Its lower-case name picks
 * the string "flugwetter_metar_taf_modifier_<name>".
 */
public enum PhenomenonModifier {
    LIGHT, HEAVY, VC,
    MI, BC, PR, DR, BL, SH, TS, FZ
}
