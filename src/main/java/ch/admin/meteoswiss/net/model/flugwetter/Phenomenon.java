package ch.admin.meteoswiss.net.model.flugwetter;

/**
 * Present-weather code of a report, read by name. Its lower-case name picks the string
 * "flugwetter_metar_taf_phenomenon_<name>".
 */
public enum Phenomenon {
    DZ, RA, SN, SG, IC, PL, GR, GS, UP,
    BR, FG, FU, VA, DU, SA, HZ, PY,
    PO, SQ, FC, SS, DS
}
