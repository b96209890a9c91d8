package unnamed;

import android.graphics.Color;
import kotlin.coroutines.Continuation;

public final class SunUtils {

    // Rows of nine entries: five integer multipliers followed by four coefficients (null where absent).
    public static final Object[][] ephemerisTable = new Object[][] {
            new Object[] { 0,  0,  0,  0,  1,  -171996, -174.2, 92025, 8.9 },
            new Object[] { -2, 0,  0,  2,  2,  -13187,  -1.6,   5736,  -3.1 },
            new Object[] { 0,  0,  0,  2,  2,  -2274,   -0.2,   977,   -0.5 },
            new Object[] { 0,  0,  0,  0,  2,  2062,    0.2,    -895,  0.5 },
            new Object[] { 0,  1,  0,  0,  0,  1426,    -3.4,   54,    -0.1 },
            new Object[] { 0,  0,  1,  0,  0,  712,     0.1,    -7,    null },
            new Object[] { -2, 1,  0,  2,  2,  -517,    1.2,    224,   -0.6 },
            new Object[] { 0,  0,  0,  2,  1,  -386,    -0.4,   200,   null },
            new Object[] { 0,  0,  1,  2,  2,  -301,    null,   129,   -0.1 },
            new Object[] { -2, -1, 0,  2,  2,  217,     -0.5,   -95,   0.3 },
            new Integer[] { -2, 0, 1,  0,  0,  -158,    null,   null,  null },
            new Object[] { -2, 0,  0,  2,  1,  129,     0.1,    -70,   null },
            new Integer[] { 0, 0,  -1, 2,  2,  123,     null,   -53,   null },
            new Integer[] { 2, 0,  0,  0,  0,  63,      null,   null,  null },
            new Object[] { 0,  0,  1,  0,  1,  63,      0.1,    -33,   null },
            new Integer[] { 2, 0,  -1, 2,  2,  -59,     null,   26,    null },
            new Object[] { 0,  0,  -1, 0,  1,  -58,     -0.1,   32,    null },
            new Integer[] { 0, 0,  1,  2,  1,  -51,     null,   27,    null },
            new Integer[] { -2, 0, 2,  0,  0,  48,      null,   null,  null },
            new Integer[] { 0, 0,  -2, 2,  1,  46,      null,   -24,   null },
            new Integer[] { 2, 0,  0,  2,  2,  -38,     null,   16,    null },
            new Integer[] { 0, 0,  2,  2,  2,  -31,     null,   13,    null },
            new Integer[] { 0, 0,  2,  0,  0,  29,      null,   null,  null },
            new Integer[] { -2, 0, 1,  2,  2,  29,      null,   -12,   null },
            new Integer[] { 0, 0,  0,  2,  0,  26,      null,   null,  null },
            new Integer[] { -2, 0, 0,  2,  0,  -22,     null,   null,  null },
            new Integer[] { 0, 0,  -1, 2,  1,  21,      null,   -10,   null },
            new Object[] { 0,  2,  0,  0,  0,  17,      -0.1,   null,  null },
            new Integer[] { 2, 0,  -1, 0,  1,  16,      null,   -8,    null },
            new Object[] { -2, 2,  0,  2,  2,  -16,     0.1,    7,     null },
            new Integer[] { 0, 1,  0,  0,  1,  -15,     null,   9,     null },
            new Integer[] { -2, 0, 1,  0,  1,  -13,     null,   7,     null },
            new Integer[] { 0, -1, 0,  0,  1,  -12,     null,   6,     null },
            new Integer[] { 0, 0,  2,  -2, 0,  11,      null,   null,  null },
            new Integer[] { 2, 0,  -1, 2,  1,  -10,     null,   5,     null },
            new Integer[] { 2, 0,  1,  2,  2,  -8,      null,   3,     null },
            new Integer[] { 0, 1,  0,  2,  2,  7,       null,   -3,    null },
            new Integer[] { -2, 1, 1,  0,  0,  -7,      null,   null,  null },
            new Integer[] { 0, -1, 0,  2,  2,  -7,      null,   3,     null },
            new Integer[] { 2, 0,  0,  2,  1,  -7,      null,   3,     null },
            new Integer[] { 2, 0,  1,  0,  0,  6,       null,   null,  null },
            new Integer[] { -2, 0, 2,  2,  2,  6,       null,   -3,    null },
            new Integer[] { -2, 0, 1,  2,  1,  6,       null,   -3,    null },
            new Integer[] { 2, 0,  -2, 0,  1,  -6,      null,   3,     null },
            new Integer[] { 2, 0,  0,  0,  1,  -6,      null,   3,     null },
            new Integer[] { 0, -1, 1,  0,  0,  5,       null,   null,  null },
            new Integer[] { -2, -1, 0, 2,  1,  -5,      null,   3,     null },
            new Integer[] { -2, 0, 0,  0,  1,  -5,      null,   3,     null },
            new Integer[] { 0, 0,  2,  2,  1,  -5,      null,   3,     null },
            new Integer[] { -2, 0, 2,  0,  1,  4,       null,   null,  null },
            new Integer[] { -2, 1, 0,  2,  1,  4,       null,   null,  null },
            new Integer[] { 0, 0,  1,  -2, 0,  4,       null,   null,  null },
            new Integer[] { -1, 0, 1,  0,  0,  -4,      null,   null,  null },
            new Integer[] { -2, 1, 0,  0,  0,  -4,      null,   null,  null },
            new Integer[] { 1, 0,  0,  0,  0,  -4,      null,   null,  null },
            new Integer[] { 0, 0,  1,  2,  0,  3,       null,   null,  null },
            new Integer[] { 0, 0,  -2, 2,  2,  -3,      null,   null,  null },
            new Integer[] { -1, -1, 1, 0,  0,  -3,      null,   null,  null },
            new Integer[] { 0, 1,  1,  0,  0,  -3,      null,   null,  null },
            new Integer[] { 0, -1, 1,  2,  2,  -3,      null,   null,  null },
            new Integer[] { 2, -1, -1, 2,  2,  -3,      null,   null,  null },
            new Integer[] { 0, 0,  3,  2,  2,  -3,      null,   null,  null },
            new Integer[] { 2, -1, 0,  2,  2,  -3,      null,   null,  null },
    };

    /**
     * Shared zero-length array, so callers need not allocate an empty one.
     */
    public static final Continuation[] EMPTY = new Continuation[] {};

    public static NonHandlingCatcher newBuilder() {
        return new NonHandlingCatcher(null);
    }

    public static double sunRightAscension(JulianDate date) {
        double julianDay = date.julianDay;

        // Days since JD 2451545.0 in units of 36525 days. Example: JD 2488070.0 gives 1.0.
        double julianCenturies = (julianDay - 2451545.0) / 36525.0;
        // The linear term advances about 360.9856 degrees per day; the quadratic and cubic terms
        // in the century count add small corrections before normalizing.
        double longitude = MathUtil.normalizeDegrees(
                SeriesMath.addPowerTerm(julianCenturies, 2.0, 0.000387933,
                        (julianDay - 2451545.0) * 360.98564736629 + 280.46061837)
                        - Math.pow(julianCenturies, 3.0) / 38710000.0);

        SolarPosition solarPosition = CoordinateConverter.solarPosition(
                date);
        // Adds the nutation in longitude scaled by the cosine of the true obliquity. The sum is
        // not normalized again.
        return MathUtil.toDegrees(
                MathUtil.toRadians(
                        solarPosition.nutationInLongitude)
                        * Math.cos(MathUtil.toRadians(solarPosition.trueObliquity)))
                + longitude;
    }

    /**
     * Mode 0 follows the system theme: a dark theme gives lightColor, otherwise darkColor. Mode 1
     * always gives darkColor and mode 2 always gives lightColor. Any other ordinal reaches
     * Fatal.unreachable.
     */
    public static final long resolveColor(
            SurveyTextColor color,
            Composer composer) {
        int n = ((ColorMode) composer.G(ColorSchemes.colorsProvider)).ordinal();
        switch (n) {
            case 0: {
                return ThemeUtils.isDarkTheme(composer) ? lightColor(color) : darkColor(color);
            }
            case 1: {
                return darkColor(color);
            }
            case 2: {
                return lightColor(color);
            }
        }
        Fatal.unreachable();
        return 0L;
    }

    /**
     * Wraps into [0, 1). Examples: 2.5 gives 0.5, -0.25 gives 0.75, -1.25 gives 0.75. The sign
     * check maps a negative remainder back into range.
     */
    public static final double wrapUnit(double value) {
        double it = value + 1.0;
        double wrapped = it % 1.0;
        if (wrapped != 0.0 && Math.signum(wrapped) != Math.signum(1.0)) {
            return wrapped + 1.0;
        }
        return wrapped;
    }

    public static final int mapKind(int kind) {
        if (kind == 0) {
            // A kind of 0 throws NullPointerException.
            throw null;
        }

        // Ordinal 0 maps to 3, while 1 and 2 keep their values.
        switch (EnumUtils.ordinal(kind)) {
            case 0: {
                return 3;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
        }

        Fatal.unreachable();
        return 0;
    }

    public static final long lightColor(SurveyTextColor color) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string.
        return ColorMath.fromArgb(Color.parseColor(color.background));
    }

    public static final long darkColor(SurveyTextColor color) {
        return ColorMath.fromArgb(Color.parseColor(color.foreground));
    }

    public static Modifier2 buildLayout(
            Modifier2 modifier,
            Layout2 layout,
            EdgeDirection dir,
            Alignment primaryAxisSize,
            boolean animatedSize,
            Density dockOrientation,
            InteractionTracker interactionTracker) {
        Modifier2 edgeModifier;
        // Only Vertical picks the Colors edge; every other direction uses OverscrollEffect. The
        // edge modifier is applied before the layout element.
        if (dir == EdgeDirection.Vertical) {
            edgeModifier = Borders.combine(Modifier2.Companion.INSTANCE, Colors.INSTANCE);
        } else {
            edgeModifier = Borders.combine(Modifier2.Companion.INSTANCE, OverscrollEffect.INSTANCE);
        }
        return modifier.then(edgeModifier).then(new ModifierElement(
                layout,
                dir,
                animatedSize,
                dockOrientation,
                interactionTracker,
                false,
                primaryAxisSize));
    }

}
