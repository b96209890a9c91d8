/*
 * Each time invoke runs, returns a new Typography built from fifteen TextStyles constants.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ThemeDefaultsFactory implements Function0 {

    @Override
    public Object invoke() {
        // Each style is read from TextStyles once, so the same reference fills both of its
        // positions below.
        TypeStyle headlineLarge = TextStyles.HeadlineLarge;
        TypeStyle headlineMedium = TextStyles.HeadlineMedium;
        TypeStyle headlineSmall = TextStyles.HeadlineSmall;
        TypeStyle titleLarge = TextStyles.TitleLarge;
        TypeStyle titleMedium = TextStyles.TitleMedium;
        TypeStyle titleSmall = TextStyles.TitleSmall;
        TypeStyle labelLarge = TextStyles.LabelLarge;
        TypeStyle labelMedium = TextStyles.LabelMedium;
        TypeStyle labelSmall = TextStyles.LabelSmall;
        TypeStyle displayLarge = TextStyles.DisplayLarge;
        TypeStyle displayMedium = TextStyles.DisplayMedium;
        TypeStyle displaySmall = TextStyles.DisplaySmall;
        TypeStyle bodyLarge = TextStyles.BodyLarge;
        TypeStyle bodyMedium = TextStyles.BodyMedium;
        TypeStyle bodySmall = TextStyles.BodySmall;
        // The fifteen styles are passed twice, in the same order, to fill thirty constructor
        // parameters. Changing the order in either run changes which parameter each style fills.
        return new Typography(headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, labelLarge, labelMedium, labelSmall, displayLarge, displayMedium, displaySmall, bodyLarge, bodyMedium, bodySmall,
                headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, labelLarge, labelMedium, labelSmall, displayLarge, displayMedium, displaySmall, bodyLarge, bodyMedium, bodySmall);
    }
}
