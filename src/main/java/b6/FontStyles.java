package b6;

/** The app's fonts as the aviation HTML pages name them (paths in the assets, the pages' base). */
public final class FontStyles {
    private FontStyles() {
    }

    public static String regular() {
        return "fonts/NotoSans-Regular.ttf";
    }

    public static String bold() {
        return "fonts/NotoSans-Bold.ttf";
    }
}
