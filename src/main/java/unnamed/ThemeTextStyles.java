package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Builds every text style once, in the static initialiser. All styles share one two-weight font
 * family and pass through applyDefaults.
 */
public final class ThemeTextStyles {
    public static final TextStyle2 displayMediumBlackHalvarRoundedDtr;
    public static final TextStyle2 displaySmallBlackHalvarRoundedDtr;
    public static final TextStyle2 headlineSmallBlackHalvarRoundedDtr;
    public static final TextStyle2 titleLargeRegularHalvarRoundedDtr;
    public static final TextStyle2 bodyLargeRegularHalvarRoundedDtr;
    public static final TextStyle2 bodySmallBoldHalvarRoundedDtr;
    public static final AppTypography styleSheet;


    public ThemeTextStyles() {
    }

    static {
        // Regular and bold entries form the whole family, so every style below must use one of
        // these two weights.
        FontEntry[] fileFontArr = {
                ResourceFonts.font(2131296258, FontWeight2.REGULAR),
                ResourceFonts.font(2131296257, FontWeight2.BOLD)
        };

        final FontFamilyList slabFontFamily = new FontFamilyList(Objects.requireNonNull(Arrays.asList(fileFontArr)));
        // Each style takes two packed sp values from TextUnits. For example, the largest display
        // style takes 21 and 26. In every style here, the second value is never smaller than the
        // first.
        final long packTextUnit = TextUnits.sp(21);
        final long packTextUnit2 = TextUnits.sp(26);
        final TextStyle2 displayLargeBlackHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit,FontWeight2.BOLD,slabFontFamily, 0L,0, packTextUnit2,16646105));

        final long packTextUnit3 = TextUnits.sp(17);
        final long packTextUnit4 = TextUnits.sp(22);
        displayMediumBlackHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit3,FontWeight2.BOLD,slabFontFamily, 0L,0, packTextUnit4,16646105));

        final long packTextUnit5 = TextUnits.sp(15);
        final long packTextUnit6 = TextUnits.sp(22);
        displaySmallBlackHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit5,FontWeight2.BOLD,slabFontFamily, 0L,0, packTextUnit6,16646105));

        final long packTextUnit7 = TextUnits.sp(12);
        final long packTextUnit8 = TextUnits.sp(18);
        final TextStyle2 headlineLargeBlackHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit7,FontWeight2.BOLD,slabFontFamily, 0L,0, packTextUnit8,16646105));

        final long packTextUnit9 = TextUnits.sp(10);
        final long packTextUnit10 = TextUnits.sp(13);
        final TextStyle2 headlineMediumBlackHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit9,FontWeight2.BOLD,slabFontFamily, 0L,0, packTextUnit10,16646105));

        // headlineSmall and titleLarge share sizes 14 and 19 and differ only in weight.
        final long packTextUnit11 = TextUnits.sp(14);
        final long packTextUnit12 = TextUnits.sp(19);
        headlineSmallBlackHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit11,FontWeight2.BOLD,slabFontFamily, 0L,0, packTextUnit12,16646105));

        final long packTextUnit13 = TextUnits.sp(14);
        final long packTextUnit14 = TextUnits.sp(19);
        titleLargeRegularHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit13,FontWeight2.REGULAR,slabFontFamily, 0L,0, packTextUnit14,16646105
        ));

        final long packTextUnit15 = TextUnits.sp(13);
        final long packTextUnit16 = TextUnits.sp(18);
        final TextStyle2 titleMediumRegularHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit15,FontWeight2.REGULAR,slabFontFamily, 0L,0, packTextUnit16,16646105));

        final long packTextUnit17 = TextUnits.sp(12);
        final long packTextUnit18 = TextUnits.sp(18);
        applyDefaults(new TextStyle2(0L,packTextUnit17,FontWeight2.BOLD,slabFontFamily, 0L,0, packTextUnit18,16646105));

        final long packTextUnit19 = TextUnits.sp(11);
        final long packTextUnit20 = TextUnits.sp(13);
        bodyLargeRegularHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit19,FontWeight2.REGULAR,slabFontFamily, 0L,0, packTextUnit20,16646105));

        final long packTextUnit21 = TextUnits.sp(10);
        final long packTextUnit22 = TextUnits.sp(13);
        applyDefaults(new TextStyle2(0L,packTextUnit21,FontWeight2.BOLD,slabFontFamily, 0L,0, packTextUnit22,16646105));

        final long packTextUnit23 = TextUnits.sp(13);
        final long packTextUnit24 = TextUnits.sp(16);
        bodySmallBoldHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit23,FontWeight2.BOLD, slabFontFamily, 0L, 0, packTextUnit24, 16646105));

        final long packTextUnit25 = TextUnits.sp(14);
        final long packTextUnit26 = TextUnits.sp(16);
        final TextStyle2 labelLargeRegularHalvarRoundedDtr = applyDefaults(new TextStyle2(0L,packTextUnit25, FontWeight2.REGULAR, slabFontFamily,0L,0, packTextUnit26, 16646105));

        final long packTextUnit27 = TextUnits.sp(13);
        final long packTextUnit28 = TextUnits.sp(16);
        applyDefaults(new TextStyle2(0L,packTextUnit27, FontWeight2.BOLD,  slabFontFamily,0L,0, packTextUnit28, 16642009));

        final long packTextUnit29 = TextUnits.sp(10);
        final long packTextUnit30 = TextUnits.sp(18);
        applyDefaults(new TextStyle2(0L,packTextUnit29, FontWeight2.REGULAR,   slabFontFamily,0L,0, packTextUnit30, 16646105));

        final long packTextUnit31 = TextUnits.sp(10);
        final long packTextUnit32 = TextUnits.sp(11);
        applyDefaults(new TextStyle2(0L,packTextUnit31, FontWeight2.BOLD,    slabFontFamily,0L,0, packTextUnit32, 16646105));

        final long packTextUnit33 = TextUnits.sp(12);
        final long packTextUnit34 = TextUnits.sp(12);
        // This is the only style that passes a non-zero fifth argument: a 0.5 sp value from spOf
        // instead of 0L.
        final long packTextUnit35 = TextUnits.spOf(0.5);
        applyDefaults(new TextStyle2(0L, packTextUnit33, FontWeight2.REGULAR, slabFontFamily, packTextUnit35, 0, packTextUnit34, 16645977));

        // The 30 arguments are the same 15 styles, passed twice in the same order. Several slots
        // reuse one style, such as display medium and small. When changing a slot, update both
        // halves so they stay in step.
        styleSheet = new AppTypography(displayLargeBlackHalvarRoundedDtr, displayMediumBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, displayMediumBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, headlineLargeBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, headlineLargeBlackHalvarRoundedDtr, headlineMediumBlackHalvarRoundedDtr, titleLargeRegularHalvarRoundedDtr, titleLargeRegularHalvarRoundedDtr, titleMediumRegularHalvarRoundedDtr, bodySmallBoldHalvarRoundedDtr, labelLargeRegularHalvarRoundedDtr, bodyLargeRegularHalvarRoundedDtr, displayLargeBlackHalvarRoundedDtr, displayMediumBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, displayMediumBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, headlineLargeBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, headlineLargeBlackHalvarRoundedDtr, headlineMediumBlackHalvarRoundedDtr, titleLargeRegularHalvarRoundedDtr, titleLargeRegularHalvarRoundedDtr, titleMediumRegularHalvarRoundedDtr, bodySmallBoldHalvarRoundedDtr, labelLargeRegularHalvarRoundedDtr, bodyLargeRegularHalvarRoundedDtr);
    }

    // Copies the style with a new platform text style set.
    public static final TextStyle2 applyDefaults(TextStyle2 textStyle2Var) {
        return TextStyle2.copy(textStyle2Var, 0L, 0L, null, null, 0L, 0L, new TextPlatformStyle(), null, 16252927);
    }
}
