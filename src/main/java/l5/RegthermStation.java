package l5;

import ch.admin.meteoswiss.R;

/** The places of the Regtherm soundings (regional thermal forecasts for gliding), with their names. */
public enum RegthermStation {
    AMLIKON("amlikon", R.string.regtherm_amlikon),
    BEX("bex", R.string.regtherm_bex),
    GRENCHEN("grenchen", R.string.regtherm_grenchen),
    SAMEDAN("samedan", R.string.regtherm_samedan),
    SCHAENIS("schaenis", R.string.regtherm_schaenis);

    /** The station's name in the backend's file names. */
    public final String id;
    private final int titleRes;

    RegthermStation(String id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    public int titleRes() {
        return titleRes;
    }
}
