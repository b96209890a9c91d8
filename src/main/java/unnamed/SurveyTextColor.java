/*
 * Named color roles for text, surfaces and borders, each resolving a pair of app colors to hex
 * strings when the enum is initialized. The constructor stores the first color's hex in foreground
 * and the second's in background. Many roles repeat one color for both, while others pair
 * contrasting colors such as grey and white.
 */
package unnamed;

public enum SurveyTextColor {
    /**
     * TEXT_ roles; e.g. TEXT_PRIMARY stores GREY_95's hex as foreground and WHITE's as background,
     * while TEXT_ERROR uses SYSTEM_RED for both.
     */
    TEXT_PRIMARY(AppColor.GREY_95, AppColor.WHITE),
    TEXT_SECONDARY(AppColor.GREY_50, AppColor.GREY_50),
    TEXT_TERTIARY(AppColor.GREY_80, AppColor.GREY_50),
    TEXT_BUTTON(AppColor.WHITE, AppColor.BLUE),
    TEXT_BUTTON_OUTLINE(AppColor.BLUE, AppColor.WHITE),
    TEXT_BUTTON_TERTIARY(AppColor.BLUE, AppColor.BLUE_5),
    /**
     * Each touch variant follows its base role and replaces BLUE with BLUE_120, or SYSTEM_RED with
     * SYSTEM_RED_TOUCH, in the first color.
     */
    TEXT_BUTTON_TERTIARY_TOUCH(AppColor.BLUE_120, AppColor.GREY_30),
    TEXT_ERROR(AppColor.SYSTEM_RED, AppColor.SYSTEM_RED),
    TEXT_RED_TOUCH(AppColor.SYSTEM_RED_TOUCH, AppColor.SYSTEM_RED_TOUCH),
    TEXT_GREEN(AppColor.SYSTEM_GREEN, AppColor.SYSTEM_GREEN),
    TEXT_WARNING(AppColor.SYSTEM_ORANGE, AppColor.SYSTEM_ORANGE),
    TEXT_INFO(AppColor.SYSTEM_BLUE, AppColor.SYSTEM_BLUE),
    TEXT_WHITE(AppColor.WHITE, AppColor.WHITE),
    TEXT_GREY_40(AppColor.GREY_40, AppColor.GREY_40),
    TEXT_GREY_60(AppColor.GREY_60, AppColor.GREY_60),
    TEXT_GREY_80(AppColor.GREY_80, AppColor.GREY_80),
    TEXT_GREY_95(AppColor.GREY_95, AppColor.GREY_95),
    TEXT_BLUE(AppColor.BLUE, AppColor.BLUE),
    TEXT_BLOG_LINK(AppColor.BUND_RED, AppColor.BUND_RED),
    TEXT_MAP_LABEL(AppColor.GREY_95, AppColor.WHITE),
    /**
     * SURFACE_ roles; SURFACE_PRIMARY is TEXT_PRIMARY with its two colors swapped, WHITE first and
     * GREY_95 second.
     */
    SURFACE_PRIMARY(AppColor.WHITE, AppColor.GREY_95),
    SURFACE_BACKGROUND(AppColor.BLUE_5, AppColor.BLACK),
    SURFACE_WHITE(AppColor.WHITE, AppColor.WHITE),
    SURFACE_BUTTON(AppColor.BLUE, AppColor.WHITE),
    SURFACE_BUTTON_TOUCH(AppColor.BLUE_120, AppColor.GREY_20),
    SURFACE_BUTTON_ERROR(AppColor.SYSTEM_RED, AppColor.SYSTEM_RED),
    SURFACE_BUTTON_ERROR_TOUCH(AppColor.SYSTEM_RED_TOUCH, AppColor.SYSTEM_RED_TOUCH),
    SURFACE_OUTLINE_BUTTON(AppColor.WHITE, AppColor.BLUE),
    SURFACE_GRAPH_PRECIPITATION(AppColor.TEMPERATURE_RED_ALPHA_20, AppColor.TEMPERATURE_RED_ALPHA_20),
    SURFACE_BLUE_GREY(AppColor.BLUE_5, AppColor.GREY_80),
    SURFACE_BUTTON_WOCHENPROGNOSE(AppColor.BLUE_7, AppColor.BLUE),
    SURFACE_BLUE(AppColor.BLUE, AppColor.BLUE),
    SURFACE_BLUE_ALPHA20(AppColor.BLUE_ALPHA_20, AppColor.BLUE_ALPHA_20),
    SURFACE_BLOG_BACKGROUND(AppColor.WHITE, AppColor.BLACK),
    SURFACE_GRAY30(AppColor.GREY_30, AppColor.GREY_80),
    SURFACE_GRAY95(AppColor.GREY_95, AppColor.GREY_30),
    SURFACE_GRAPH_SUN(AppColor.WHITE, AppColor.GREY_60),
    SURFACE_GREEN(AppColor.SYSTEM_GREEN, AppColor.SYSTEM_GREEN),
    SURFACE_MESSWERTE_ODD_ROW(AppColor.BLUE_7, AppColor.GREY_90),
    SURFACE_COPYRIGHT_BUTTON(AppColor.WHITE_ALPHA_30, AppColor.BLACK_ALPHA_20),
    /**
     * Danger levels 0 to 5 each use the same DANGER_LEVEL color for both fields.
     */
    SURFACE_DANGER_LEVEL_0(AppColor.DANGER_LEVEL_0, AppColor.DANGER_LEVEL_0),
    SURFACE_DANGER_LEVEL_1(AppColor.DANGER_LEVEL_1, AppColor.DANGER_LEVEL_1),
    SURFACE_DANGER_LEVEL_2(AppColor.DANGER_LEVEL_2, AppColor.DANGER_LEVEL_2),
    SURFACE_DANGER_LEVEL_3(AppColor.DANGER_LEVEL_3, AppColor.DANGER_LEVEL_3),
    SURFACE_DANGER_LEVEL_4(AppColor.DANGER_LEVEL_4, AppColor.DANGER_LEVEL_4),
    SURFACE_DANGER_LEVEL_5(AppColor.DANGER_LEVEL_5, AppColor.DANGER_LEVEL_5),
    SURFACE_KLIMAMONITOR_TEMPERATURE(AppColor.KLIMAMONITOR_TEMPERATURE, AppColor.KLIMAMONITOR_TEMPERATURE),
    SURFACE_KLIMAMONITOR_PRECIPITATION(AppColor.KLIMAMONITOR_PRECIPITATION, AppColor.KLIMAMONITOR_PRECIPITATION),
    SURFACE_KLIMAMONITOR_SUNSHINE(AppColor.KLIMAMONITOR_SUNSHINE, AppColor.KLIMAMONITOR_SUNSHINE),
    /**
     * BORDER_ roles; BORDER_BLACK and BORDER_WHITE pair opposite colors instead of repeating one.
     */
    BORDER_GRAPH(AppColor.TEMPERATURE_RED, AppColor.TEMPERATURE_RED),
    BORDER_GREY(AppColor.GREY_30, AppColor.GREY_80),
    BORDER_BLACK(AppColor.BLACK, AppColor.WHITE),
    BORDER_WHITE(AppColor.WHITE, AppColor.GREY_95),
    BORDER_BLUE(AppColor.BLUE, AppColor.WHITE),
    BORDER_BLUE_GREY(AppColor.BLUE, AppColor.GREY_80),
    BORDER_BUTTON_OUTLINE(AppColor.BLUE, AppColor.WHITE),
    BORDER_BUTTON_OUTLINE_TOUCH(AppColor.BLUE_120, AppColor.GREY_30),
    BORDER_ERROR(AppColor.SYSTEM_RED, AppColor.SYSTEM_RED),
    BORDER_ERROR_TOUCH(AppColor.SYSTEM_RED_TOUCH, AppColor.SYSTEM_RED_TOUCH),
    BORDER_GREEN(AppColor.SYSTEM_GREEN, AppColor.SYSTEM_GREEN);

    /**
     * Both fields are read once from AppColor.hexValue in the constructor and hold hex strings,
     * not AppColor values.
     */
    public final String foreground;
    public final String background;

    SurveyTextColor(AppColor foreground, AppColor background) {
        this.foreground = foreground.hexValue;
        this.background = background.hexValue;
    }
}
