/*
 * Draws the content of a bordered container from a ContainerStyle argument. It records in the
 * change bits whether that style changed, then either emits a spacer or skips the group.
 */
package unnamed;

public final class BorderedContainerContent implements TernaryFunction {
    @Override
    public final Object invoke(Object contentArg, Object composerArg, Object changedArg) {
        ContainerStyle content = (ContainerStyle) contentArg;
        // When the caller has not set bits 6 for the argument, the composer is asked: bit 4 means
        // the content changed, and bit 2 means it is unchanged.
        ComposeScope $composer = (ComposeScope) composerArg;int $changed = (Integer) changedArg;if (($changed & 6) == 0) {$changed |= $composer.changed(content) ? 4 : 2;
        }

        // The spacer is padded vertically by Dimensions.verticalPadding, sized by
        // Dimensions.lineThickness, and filled with content.fillColor in a plain rectangle.
        if ($composer.shouldExecute($changed & 1, ($changed & 19) != 18)) {Spacers.spacer(BackgroundModifier.background(androidx.compose.foundation.layout.b.b(PaddingModifiers.pad(ModifierChain.Empty.INSTANCE, 0.0F, Dimensions.verticalPadding, 1).then(androidx.compose.foundation.layout.b.a_4), Dimensions.lineThickness), content.fillColor, PlainShapes.RECTANGLE), $composer, 0);
        } else {$composer.skipToGroupEnd();
        }
        // The function is only called for its effect, so it returns VoidResult.INSTANCE.
        return VoidResult.INSTANCE;
    }
}
