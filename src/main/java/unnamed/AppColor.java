/*
 * Names the app's palette colors, each carrying a CSS-style hex string: six digits give opaque
 * RGB, and eight digits add a trailing alpha byte. Several constants share one value (for example
 * BUND_RED and DANGER_LEVEL_4), so a hex string does not map back to a single constant.
 */
package unnamed;

public enum AppColor {
    BLACK("#000000"),
    WHITE("#FFFFFF"),

    /**
     * The alpha is the last byte; for example, 59 hex is 89 of 255, about 35 percent.
     */
    BLACK_ALPHA_35("#00000059"),
    BLACK_ALPHA_20("#00000033"),
    WHITE_ALPHA_30("#FFFFFF4D"),

    BLUE("#2E4558"),
    BLUE_ALPHA_20("#2E455833"),
    BLUE_120("#253746"),
    BLUE_10("#EAECEE"),
    BLUE_7("#EDEFEF"),

    BLUE_5("#F0F4F7"),

    GREY_95("#191B1E"),
    GREY_90("#303235"),
    GREY_80("#47494B"),
    GREY_70("#5E5F62"),
    GREY_60("#757678"),
    GREY_50("#8C8D8E"),
    GREY_40("#A3A4A5"),
    GREY_30("#BABBBB"),
    GREY_20("#D1D1D2"),
    GREY_10("#E8E8E8"),

    BUND_RED("#FF0000"),
    TEMPERATURE_RED("#E5323D"),
    TEMPERATURE_RED_ALPHA_20("#E5323D33"),

    DANGER_LEVEL_5("#A10102"),
    DANGER_LEVEL_4("#FF0000"),
    DANGER_LEVEL_3("#FF9900"),
    DANGER_LEVEL_2("#F6DE3B"),
    DANGER_LEVEL_1("#DBEF7A"),
    DANGER_LEVEL_0("#999999"),

    SYSTEM_ORANGE("#F08827"),
    SYSTEM_YELLOW("#F6D62C"),
    SYSTEM_GREEN("#4DB76B"),
    SYSTEM_RED("#E5323D"),

    SYSTEM_RED_TOUCH("#B72831"),

    SYSTEM_BLUE("#327DD2"),

    CHANCE_OF_RAIN_0("#D4E4F6"),
    CHANCE_OF_RAIN_100("#2C65A5"),

    KLIMAMONITOR_PRECIPITATION("#327DD2"),
    KLIMAMONITOR_TEMPERATURE("#FC656B"),
    KLIMAMONITOR_SUNSHINE("#FBBF24");

    /**
     * The value is set once from the constant's argument and read directly, since there is no
     * getter.
     */
    public final String hexValue;

    private AppColor(String str) {
        this.hexValue = str;
    }
}
