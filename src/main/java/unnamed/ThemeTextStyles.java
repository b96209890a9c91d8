/*
 * Builds the app's Compose text styles once, during class initialisation, from a single font
 * family of two resource fonts, one normal and one bold. Each style is created from two sp values
 * and a weight, then passed through applyDefaults, and the finished styles go into one
 * AppTypography held in styleSheet. The static block runs top to bottom, so the family must exist
 * before any style, and every style must exist before styleSheet is built.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import java.util.Arrays;
import java.util.Objects;

public final class ThemeTextStyles {
    public static final TextStyle displayMediumBlackHalvarRoundedDtr;
    public static final TextStyle displaySmallBlackHalvarRoundedDtr;
    public static final TextStyle headlineSmallBlackHalvarRoundedDtr;
    public static final TextStyle titleLargeRegularHalvarRoundedDtr;
    public static final TextStyle bodyLargeRegularHalvarRoundedDtr;
    public static final TextStyle bodySmallBoldHalvarRoundedDtr;
    /**
     * AppTypography built at the end of the static block; it refers to the same TextStyle
     * instances as the public fields.
     */
    public static final AppTypography styleSheet;


    public ThemeTextStyles() {
    }

    static {
        // Compose picks between these two fonts by the requested weight, so normal and bold text
        // each get their own font.
        Font[] fileFontArr = {
                ResourceFonts.font(2131296258, FontWeight.Companion.getNormal()),
                ResourceFonts.font(2131296257, FontWeight.Companion.getBold())
        };

        // Every style below shares this one family, so swapping a font changes all of them.
        final FontFamily slabFontFamily = FontFamilyKt.FontFamily(Objects.requireNonNull(Arrays.asList(fileFontArr)));
        // Each style takes two packed sp values from TextUnitKt.getSp. For example, the largest display
        // style takes 21 and 26. In every style here, the second value is never smaller than the
        // first.
        final long packTextUnit = TextUnitKt.getSp(21);
        final long packTextUnit2 = TextUnitKt.getSp(26);
        // displayLarge is the only style whose first value is above 17 sp; it stays local and
        // reaches other code only through styleSheet.
        final TextStyle displayLargeBlackHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit,FontWeight.Companion.getBold(),slabFontFamily, 0L,0, packTextUnit2,16646105));

        final long packTextUnit3 = TextUnitKt.getSp(17);
        final long packTextUnit4 = TextUnitKt.getSp(22);
        // Sp values 17 and 22, bold.
        displayMediumBlackHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit3,FontWeight.Companion.getBold(),slabFontFamily, 0L,0, packTextUnit4,16646105));

        final long packTextUnit5 = TextUnitKt.getSp(15);
        final long packTextUnit6 = TextUnitKt.getSp(22);
        // Sp values 15 and 22, bold: the first value is two below displayMedium's, while the
        // second is the same.
        displaySmallBlackHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit5,FontWeight.Companion.getBold(),slabFontFamily, 0L,0, packTextUnit6,16646105));

        final long packTextUnit7 = TextUnitKt.getSp(12);
        final long packTextUnit8 = TextUnitKt.getSp(18);
        // Sp values 12 and 18, bold; local, so it reaches other code only through styleSheet.
        final TextStyle headlineLargeBlackHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit7,FontWeight.Companion.getBold(),slabFontFamily, 0L,0, packTextUnit8,16646105));

        final long packTextUnit9 = TextUnitKt.getSp(10);
        final long packTextUnit10 = TextUnitKt.getSp(13);
        // Sp values 10 and 13, bold, also local.
        final TextStyle headlineMediumBlackHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit9,FontWeight.Companion.getBold(),slabFontFamily, 0L,0, packTextUnit10,16646105));

        final long packTextUnit11 = TextUnitKt.getSp(14);
        final long packTextUnit12 = TextUnitKt.getSp(19);
        // Sp values 14 and 19, bold.
        headlineSmallBlackHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit11,FontWeight.Companion.getBold(),slabFontFamily, 0L,0, packTextUnit12,16646105));

        final long packTextUnit13 = TextUnitKt.getSp(14);
        final long packTextUnit14 = TextUnitKt.getSp(19);
        // Same 14 and 19 sp as headlineSmall; only the weight differs, normal instead of bold.
        titleLargeRegularHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit13,FontWeight.Companion.getNormal(),slabFontFamily, 0L,0, packTextUnit14,16646105
        ));

        final long packTextUnit15 = TextUnitKt.getSp(13);
        final long packTextUnit16 = TextUnitKt.getSp(18);
        // Sp values 13 and 18, normal weight, local.
        final TextStyle titleMediumRegularHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit15,FontWeight.Companion.getNormal(),slabFontFamily, 0L,0, packTextUnit16,16646105));

        final long packTextUnit17 = TextUnitKt.getSp(12);
        final long packTextUnit18 = TextUnitKt.getSp(18);
        applyDefaults(new TextStyle(0L,packTextUnit17,FontWeight.Companion.getBold(),slabFontFamily, 0L,0, packTextUnit18,16646105));

        final long packTextUnit19 = TextUnitKt.getSp(11);
        final long packTextUnit20 = TextUnitKt.getSp(13);
        // Sp values 11 and 13, normal weight.
        bodyLargeRegularHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit19,FontWeight.Companion.getNormal(),slabFontFamily, 0L,0, packTextUnit20,16646105));

        final long packTextUnit21 = TextUnitKt.getSp(10);
        final long packTextUnit22 = TextUnitKt.getSp(13);
        applyDefaults(new TextStyle(0L,packTextUnit21,FontWeight.Companion.getBold(),slabFontFamily, 0L,0, packTextUnit22,16646105));

        final long packTextUnit23 = TextUnitKt.getSp(13);
        final long packTextUnit24 = TextUnitKt.getSp(16);
        // Sp values 13 and 16, bold.
        bodySmallBoldHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit23,FontWeight.Companion.getBold(), slabFontFamily, 0L, 0, packTextUnit24, 16646105));

        final long packTextUnit25 = TextUnitKt.getSp(14);
        final long packTextUnit26 = TextUnitKt.getSp(16);
        // Sp values 14 and 16, normal weight; local, used only in styleSheet.
        final TextStyle labelLargeRegularHalvarRoundedDtr = applyDefaults(new TextStyle(0L,packTextUnit25, FontWeight.Companion.getNormal(), slabFontFamily,0L,0, packTextUnit26, 16646105));

        final long packTextUnit27 = TextUnitKt.getSp(13);
        final long packTextUnit28 = TextUnitKt.getSp(16);
        applyDefaults(new TextStyle(0L,packTextUnit27, FontWeight.Companion.getBold(),  slabFontFamily,0L,0, packTextUnit28, 16642009));

        final long packTextUnit29 = TextUnitKt.getSp(10);
        final long packTextUnit30 = TextUnitKt.getSp(18);
        applyDefaults(new TextStyle(0L,packTextUnit29, FontWeight.Companion.getNormal(),   slabFontFamily,0L,0, packTextUnit30, 16646105));

        final long packTextUnit31 = TextUnitKt.getSp(10);
        final long packTextUnit32 = TextUnitKt.getSp(11);
        applyDefaults(new TextStyle(0L,packTextUnit31, FontWeight.Companion.getBold(),    slabFontFamily,0L,0, packTextUnit32, 16646105));

        final long packTextUnit33 = TextUnitKt.getSp(12);
        final long packTextUnit34 = TextUnitKt.getSp(12);
        final long packTextUnit35 = TextUnitKt.getSp(0.5);
        applyDefaults(new TextStyle(0L, packTextUnit33, FontWeight.Companion.getNormal(), slabFontFamily, packTextUnit35, 0, packTextUnit34, 16645977));

        // The same sequence of 15 styles is passed twice. It draws on 10 distinct styles:
        // displayMedium fills positions 2 and 4, displaySmall 3, 5 and 7, headlineLarge 6 and 8,
        // and titleLarge 10 and 11, so changing one of these styles changes every position it
        // fills.
        styleSheet = new AppTypography(displayLargeBlackHalvarRoundedDtr, displayMediumBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, displayMediumBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, headlineLargeBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, headlineLargeBlackHalvarRoundedDtr, headlineMediumBlackHalvarRoundedDtr, titleLargeRegularHalvarRoundedDtr, titleLargeRegularHalvarRoundedDtr, titleMediumRegularHalvarRoundedDtr, bodySmallBoldHalvarRoundedDtr, labelLargeRegularHalvarRoundedDtr, bodyLargeRegularHalvarRoundedDtr, displayLargeBlackHalvarRoundedDtr, displayMediumBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, displayMediumBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, headlineLargeBlackHalvarRoundedDtr, displaySmallBlackHalvarRoundedDtr, headlineLargeBlackHalvarRoundedDtr, headlineMediumBlackHalvarRoundedDtr, titleLargeRegularHalvarRoundedDtr, titleLargeRegularHalvarRoundedDtr, titleMediumRegularHalvarRoundedDtr, bodySmallBoldHalvarRoundedDtr, labelLargeRegularHalvarRoundedDtr, bodyLargeRegularHalvarRoundedDtr);
    }

    // Copies the style with a new platform text style set.
    public static final TextStyle applyDefaults(TextStyle textStyle2Var) {
        // A fresh TextPlatformStyle is created on each call, so no two styles share one instance.
        return TextStyle.copy(textStyle2Var, 0L, 0L, null, null, 0L, 0L, new TextPlatformStyle(), null, 16252927);
    }
}
