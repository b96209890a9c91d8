/*
 * Static helpers for UI code: resolveColor uses the composer's color mode to choose between
 * lightColor and darkColor, which parse a survey color's strings into packed color values.
 * wrapUnit folds a number into the unit interval, mapKind translates a kind's ordinal, and
 * buildLayout chains an edge modifier and a layout element onto a modifier.
 */
package unnamed;

import android.graphics.Color;
import kotlin.coroutines.Continuation;

public final class SunUtils {

    public static final Continuation[] EMPTY = new Continuation[] {};

    public static NonHandlingCatcher newBuilder() {
        return new NonHandlingCatcher(null);
    }

    public static final long resolveColor(
            SurveyTextColor color,
            Composer composer) {
        // Case 0 follows the current theme, while cases 1 and 2 always force one variant.
        int n = ((ColorMode) composer.G(ColorSchemes.colorsProvider)).ordinal();
        switch (n) {
            case 0: {
                // A dark theme picks lightColor, parsed from color.background; otherwise
                // darkColor, parsed from color.foreground.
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

    public static final double wrapUnit(double value) {
        // Java's % keeps the dividend's sign, so a negative remainder is shifted up by one: -1.5
        // gives -0.5, returned as 0.5, while 0.25 stays 0.25.
        double it = value + 1.0;
        double wrapped = it % 1.0;
        if (wrapped != 0.0 && Math.signum(wrapped) != Math.signum(1.0)) {
            return wrapped + 1.0;
        }
        return wrapped;
    }

    public static final int mapKind(int kind) {
        if (kind == 0) {
            throw null;
        }

        // Ordinals 0, 1 and 2 map to 3, 1 and 2.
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
        // Only the border part depends on direction.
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
