/*
 * Lists screens, each with a fixed label string. The labels cannot be derived from the constant
 * names: they use umlauts where the names spell out vowels, spaces or hyphens between words, and
 * in places different wording, so code that needs the text has to read label and cannot rebuild it
 * from name().
 */
package unnamed;

public enum ScreenId {
    LOKALPROGNOSE("Lokalprognose"),
    GEFAHREN_GESAMTANSICHT("Gefahren Gesamtansicht"),
    GESAMTANSICHT_UNWETTER("Gesamtansicht Unwetter"),
    GEFAHREN_WIND("Gefahren Wind"),
    GEFAHREN_GEWITTER("Gefahren Gewitter"),
    GEFAHREN_REGEN("Gefahren Regen"),
    GEFAHREN_SCHNEE("Gefahren Schnee"),
    /**
     * The label is written "Strassenglätte", with ä where the constant has AE.
     */
    GEFAHREN_STRASSENGLAETTE("Gefahren Strassenglätte"),
    GEFAHREN_FROST("Gefahren Frost"),
    GEFAHREN_HITZE("Gefahren Hitze"),
    GEFAHREN_SEEN("Gefahren Seen"),
    GEFAHREN_FLUGHAEFEN("Gefahren Flughäfen"),
    GEFAHREN_AKTUELLE_ERDBEBEN("Gefahren Aktuelle Erdbeben"),
    GEFAHREN_HOCHWASSER("Gefahren Hochwasser"),
    GEFAHREN_LAWINEN("Gefahren Lawinen"),
    GEFAHREN_WALDBRAND("Gefahren Waldbrand"),
    GEFAHREN_TROCKENHEIT("Gefahren Trockenheit"),
    ANIMATIONEN_NIEDERSCHLAG("Animationen Niederschlag"),
    ANIMATIONEN_WOLKEN("Animationen Wolken"),
    ANIMATIONEN_TEMPERATUR("Animationen Temperatur"),
    ANIMATIONEN_HOEHENWIND("Animationen Höhenwind"),
    ANIMATIONEN_WIND("Animationen Wind"),
    ANIMATIONEN_BOEEN("Animationen Böen"),
    ANIMATIONEN_NIEDERSCHLAGSWAHRSCHEINLICHKEIT("Animationen Niederschlagswahrscheinlichkeit"),
    ANIMATIONEN_NIEDERSCHLAGSWAHRSCHEINLICHKEIT_SCHIEBEREGLER("Animationen Niederschlagswahrscheinlichkeit Schieberegler"),
    /**
     * This label and the next three join their parts with hyphens, unlike the spaced labels before
     * them; the "6h" in the last of them is part of the text.
     */
    ANIMATIONEN_NIEDERSCHLAGSWAHRSCHEINLICHKEIT_WOCHENTAG("Animationen Niederschlagswahrscheinlichkeit-Wochentag"),
    ANIMATIONEN_NIEDERSCHLAGSWAHRSCHEINLICHKEIT_WOCHENTAG_SCHIEBEREGLER("Animationen Niederschlagswahrscheinlichkeit-Wochentag-Schieberegler"),
    ANIMATIONEN_NIEDERSCHLAGSWAHRSCHEINLICHKEIT_WOCHENTAG_INFOBUTTON("Animationen Niederschlagswahrscheinlichkeit-Wochentag-Infobutton"),
    ANIMATIONEN_NIEDERSCHLAGSWAHRSCHEINLICHKEIT_WOCHENTAG_6H_SCHRITTEBUTTONS("Animationen Niederschlagswahrscheinlichkeit-Wochentag-6h Schrittebuttons"),
    ANIMATIONEN_ALPEN_HR("Animationen Alpen HR"),
    ANIMATIONEN_EUROPA_IR("Animationen Europa IR"),
    ANIMATIONEN_EUROPA_RGB("Animationen Europa RGB"),
    ANIMATIONEN_WELT_IR("Animationen Welt IR"),
    WETTERBERICHT_DEUTSCHSCHWEIZ("Wetterbericht Deutschschweiz"),
    WETTERBERICHT_WESTSCHWEIZ("Wetterbericht Westschweiz"),
    WETTERBERICHT_ALPENSUEDSEITE("Wetterbericht Alpensüdseite"),
    WETTERBERICHT_ALLGEMEINE_LAGE("Wetterbericht Allgemeine Lage"),
    WETTERBERICHT_HOMESCREEN_CLICK("Wetterbericht Homescreen Click"),
    BLOG_GESAMTANSICHT("Blog Gesamtansicht"),
    /**
     * The label reads "Blogartikel Detailansicht", not the "Blog" prefix of the constant name.
     */
    BLOG_DETAILANSICHT("Blogartikel Detailansicht"),
    METEO_MELDUNGEN_KARTE("Meteo Meldungen Karte"),
    METEO_MELDUNGEN_GALERIE("Meteo Meldungen Galerie"),
    WOCHENPROGNOSE_KARTE("Wochenprognose Karte"),
    HOEHENLAGE("Höhenlage"),
    MESSWERTE_KARTE("Messwerte Karte"),
    MESSWERTE_LISTE("Messwerte Liste"),
    MESSWERTE_DETAILANSICHT("Messwerte Detailansicht"),
    MESSWERTE_KAMERADETAIL("Messwerte Kameradetail"),
    SCHNEEHOEHE("Schneehöhe"),
    NEUSCHNEEPROGNOSE("Neuschneeprognose"),
    POLLENPROGNOSE("Pollenprognose"),
    POLLEN_MESSWERTE("Pollen Messwerte"),
    POLLENMESSSTATION_DETAIL("Pollenmessstation Detail"),
    POLLENBERICHT("Pollenbericht"),
    INFO_AHA("Info Aha"),
    LUFTQUALITAET("Luftqualität"),
    KLIMAMONITORKARTEN("Klimamonitorkarten"),
    FLUGWETTER("Flugwetter"),
    /**
     * These three constants say TEXTPRODUKTE, but their labels use the singular "Textprodukt".
     */
    FLUGWETTER_TEXTPRODUKTE_MOTORFLUG("Flugwetter Textprodukt Motorflug"),
    FLUGWETTER_TEXTPRODUKTE_SEGELFLUG("Flugwetter Textprodukt Segelflug"),
    FLUGWETTER_TEXTPRODUKTE_BALLON("Flugwetter Textprodukt Ballon"),
    HOMESCREEN_ANPASSEN_IHRE_ORTE("Homescreen Anpassen Ihre Orte"),
    HOMESCREEN_ANPASSEN_IHRE_WETTERSTATIONEN("Homescreen Anpassen Ihre Wetterstationen");
    
    /**
     * Set once for each constant by the private constructor; unlike ordinal(), it does not change
     * if the constants are reordered.
     */
    public final String label;

    private ScreenId(String str) {
        this.label = str;
    }
}
