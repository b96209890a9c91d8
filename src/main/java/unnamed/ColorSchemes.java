/*
 * Builds two fixed color palettes once, when the class is loaded, and sets up colorsProvider.
 * Every palette color is looked up per SurveyTextColor, and many roles repeat the same lookup,
 * TEXT_PRIMARY most often. The first palette goes through ThemeColorsFactory.create. The second is
 * passed straight to the ThemeColors constructor together with SchemeTokens constants for the
 * roles that have no SurveyTextColor.
 */
package unnamed;

public final class ColorSchemes {
    public static final ThemeColors lightColors;
    public static final ThemeColors darkColors;
    public static final LazyValue colorsProvider;
    static {
        // These 22 lookups come as ten surface and text pairs followed by the blue and grey
        // borders. The order is the argument order of ThemeColorsFactory.create, so moving a line
        // reassigns a color to a different role.
        long sun = SunUtils.darkColor(SurveyTextColor.SURFACE_BUTTON);
        long sun2 = SunUtils.darkColor(SurveyTextColor.TEXT_BUTTON);
        long sun3 = SunUtils.darkColor(SurveyTextColor.SURFACE_BLUE_GREY);
        long sun4 = SunUtils.darkColor(SurveyTextColor.TEXT_PRIMARY);
        long sun5 = SunUtils.darkColor(SurveyTextColor.SURFACE_BUTTON_WOCHENPROGNOSE);
        long sun6 = SunUtils.darkColor(SurveyTextColor.TEXT_PRIMARY);
        long sun7 = SunUtils.darkColor(SurveyTextColor.SURFACE_BLUE_GREY);
        long sun8 = SunUtils.darkColor(SurveyTextColor.TEXT_PRIMARY);
        long sun9 = SunUtils.darkColor(SurveyTextColor.SURFACE_GRAY30);
        long sun10 = SunUtils.darkColor(SurveyTextColor.TEXT_PRIMARY);
        long sun11 = SunUtils.darkColor(SurveyTextColor.SURFACE_GRAY30);
        long sun12 = SunUtils.darkColor(SurveyTextColor.TEXT_PRIMARY);
        long sun13 = SunUtils.darkColor(SurveyTextColor.SURFACE_BACKGROUND);
        long sun14 = SunUtils.darkColor(SurveyTextColor.TEXT_PRIMARY);
        long sun15 = SunUtils.darkColor(SurveyTextColor.SURFACE_PRIMARY);
        long sun16 = SunUtils.darkColor(SurveyTextColor.TEXT_PRIMARY);
        long sun17 = SunUtils.darkColor(SurveyTextColor.SURFACE_BUTTON_ERROR);
        long sun18 = SunUtils.darkColor(SurveyTextColor.TEXT_WHITE);
        long sun19 = SunUtils.darkColor(SurveyTextColor.SURFACE_BUTTON_ERROR);
        long sun20 = SunUtils.darkColor(SurveyTextColor.TEXT_WHITE);
        long sun22 = SunUtils.darkColor(SurveyTextColor.BORDER_BLUE);
        long sun24 = SunUtils.darkColor(SurveyTextColor.BORDER_GREY);
        // All arguments are positional: the 22 looked-up colors in declaration order, then one
        // trailing int passed through as given.
        lightColors = ThemeColorsFactory.create(sun, sun2, sun3, sun4, sun5, sun6, sun7, sun8, sun9, sun10, sun11, sun12, sun13, sun14, sun15, sun16, sun17, sun18, sun19, sun20, sun22, sun24, -264372208);
        // The second palette repeats the first one's SurveyTextColor sequence exactly, but through
        // SunUtils.lightColor.
        long sun25 = SunUtils.lightColor(SurveyTextColor.SURFACE_BUTTON);
        long sun26 = SunUtils.lightColor(SurveyTextColor.TEXT_BUTTON);
        long sun27 = SunUtils.lightColor(SurveyTextColor.SURFACE_BLUE_GREY);
        long sun28 = SunUtils.lightColor(SurveyTextColor.TEXT_PRIMARY);
        long sun29 = SunUtils.lightColor(SurveyTextColor.SURFACE_BUTTON_WOCHENPROGNOSE);
        long sun30 = SunUtils.lightColor(SurveyTextColor.TEXT_PRIMARY);
        long sun31 = SunUtils.lightColor(SurveyTextColor.SURFACE_BLUE_GREY);
        long sun32 = SunUtils.lightColor(SurveyTextColor.TEXT_PRIMARY);
        long sun33 = SunUtils.lightColor(SurveyTextColor.SURFACE_GRAY30);
        long sun34 = SunUtils.lightColor(SurveyTextColor.TEXT_PRIMARY);
        long sun35 = SunUtils.lightColor(SurveyTextColor.SURFACE_GRAY30);
        long sun36 = SunUtils.lightColor(SurveyTextColor.TEXT_PRIMARY);
        long sun37 = SunUtils.lightColor(SurveyTextColor.SURFACE_BACKGROUND);
        long sun38 = SunUtils.lightColor(SurveyTextColor.TEXT_PRIMARY);
        long sun39 = SunUtils.lightColor(SurveyTextColor.SURFACE_PRIMARY);
        long sun40 = SunUtils.lightColor(SurveyTextColor.TEXT_PRIMARY);
        long sun41 = SunUtils.lightColor(SurveyTextColor.SURFACE_BUTTON_ERROR);
        long sun42 = SunUtils.lightColor(SurveyTextColor.TEXT_WHITE);
        long sun43 = SunUtils.lightColor(SurveyTextColor.SURFACE_BUTTON_ERROR);
        long sun44 = SunUtils.lightColor(SurveyTextColor.TEXT_WHITE);
        long sun45 = SunUtils.lightColor(SurveyTextColor.BORDER_BLUE);
        long sun46 = SunUtils.lightColor(SurveyTextColor.BORDER_GREY);
        // The looked-up colors are interleaved with SchemeTokens constants, so inserting an
        // argument shifts every later role. sun25, the button surface color, is passed both first
        // and twentieth, so changing it changes both roles.
        darkColors = new ThemeColors(sun25, sun26, sun27, sun28, SchemeTokens.INVERSE_PRIMARY, sun29, sun30, sun31, sun32, sun33, sun34, sun35, sun36, sun37, sun38, sun39, sun40, SchemeTokens.SURFACE_VARIANT, SchemeTokens.ON_SURFACE_VARIANT, sun25, SchemeTokens.INVERSE_SURFACE, SchemeTokens.INVERSE_ON_SURFACE, sun41, sun42, sun43, sun44, sun45, sun46, SchemeTokens.SCRIM, SchemeTokens.SURFACE_BRIGHT, SchemeTokens.SURFACE_CONTAINER, SchemeTokens.SURFACE_CONTAINER_HIGH, SchemeTokens.SURFACE_CONTAINER_HIGHEST, SchemeTokens.SURFACE_CONTAINER_LOW, SchemeTokens.SURFACE_CONTAINER_LOWEST, SchemeTokens.SURFACE_DIM, SchemeTokens.PRIMARY_FIXED, SchemeTokens.PRIMARY_FIXED_DIM, SchemeTokens.ON_PRIMARY_FIXED, SchemeTokens.ON_PRIMARY_FIXED_VARIANT, SchemeTokens.SECONDARY_FIXED, SchemeTokens.SECONDARY_FIXED_DIM, SchemeTokens.ON_SECONDARY_FIXED, SchemeTokens.ON_SECONDARY_FIXED_VARIANT, SchemeTokens.TERTIARY_FIXED, SchemeTokens.TERTIARY_FIXED_DIM, SchemeTokens.ON_TERTIARY_FIXED, SchemeTokens.ON_TERTIARY_FIXED_VARIANT);
        colorsProvider = new LazyValue<>(new DefaultColorsFactory(0));
    }
}
