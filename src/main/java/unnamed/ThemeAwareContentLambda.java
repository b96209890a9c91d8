/*
 * Composable-style lambda taking a scope and change flags. When the scope should run, it reads the
 * current content colour and whether the theme's colours are light, picks a content alpha of 1.0
 * or 0.87, and provides it while running a remembered ThemeWrappedContent built from the stored
 * content and theme.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ThemeAwareContentLambda implements Function2 {

    public final Function2 content;
    public final ContentParams theme;

    public ThemeAwareContentLambda(Function2 content, ContentParams theme) {
        this.content = content;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope scope = (ComposeScope) obj;
        int changed = (Integer) obj2;
        // Passes the lowest flag bit, and whether the low two bits differ from 2.
        if (scope.shouldExecute(changed & 1, (changed & 3) != 2)) {
            LocalKey materialTheme = ContentAlphaLocals.contentAlpha;
            long backgroundColorArgb = ((PackedColor) scope.consume(ContentLocals.color)).value;
            boolean isLight = ((ThemeColors) scope.consume(ColorsLocals.colors)).isLight();
            // Example: a light theme over luminance 0.8 gives true and alpha 1.0; a dark theme
            // over the same colour gives false and 0.87.
            boolean response = isLight ? ColorUtils.luminance(backgroundColorArgb) > 0.5d : ColorUtils.luminance(backgroundColorArgb) < 0.5d;
            float altText = response ? 1.0f : 0.87f;
            ProvidersKt.provideSingle(materialTheme.provides(altText), ComposableLambdas.rememberLambda(1236486620, new ThemeWrappedContent(content, theme), scope), scope, 56);
            Unit result = Unit.INSTANCE;
            return result;
        } else {
            // When the scope declines to run, the group is skipped and nothing is provided.
            scope.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
