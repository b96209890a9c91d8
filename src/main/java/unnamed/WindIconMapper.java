package unnamed;

/** The wind icon of an airport on the map for a wind warning level 0 to 4; higher levels take the top icon. */
public final class WindIconMapper {
    public static final int[] ICONS = {
            ch.admin.meteoswiss.R.drawable.ic_airport_wind_0,
            ch.admin.meteoswiss.R.drawable.ic_airport_wind_1,
            ch.admin.meteoswiss.R.drawable.ic_airport_wind_2,
            ch.admin.meteoswiss.R.drawable.ic_airport_wind_3,
            ch.admin.meteoswiss.R.drawable.ic_airport_wind_4};

    public static int map(int level) {
        return ICONS[Math.max(0, Math.min(level, ICONS.length - 1))];
    }
}
