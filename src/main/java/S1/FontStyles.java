package S1;

/**
 * The app's fonts as the backend's HTML pages name them for their [FONT] and [FONT-BOLD]
 * placeholders, relative to the asset base URL (as the built text screens replace them).
 */
public final class FontStyles {
    private FontStyles() {
    }

    public static String fontFamily() {
        return "fonts/NotoSans-Regular.ttf";
    }

    public static String boldFontFamily() {
        return "fonts/NotoSans-Bold.ttf";
    }
}
