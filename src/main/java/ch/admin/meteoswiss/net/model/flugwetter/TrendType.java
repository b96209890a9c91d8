package ch.admin.meteoswiss.net.model.flugwetter;

/**
 * Kind of a trend or forecast change group, read by name. Its lower-case name picks the title
 * string "flugwetter_metar_taf_change_<name>".
 */
public enum TrendType {
    NOSIG,
    BECMG,
    TEMPO,
    FM
}
