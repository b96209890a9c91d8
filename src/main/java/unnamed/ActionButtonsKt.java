/*
 * Composable buttons built on the Compose restart-group pattern. PrimaryButton and SecondaryButton
 * pick theme colors and the small size, repack their change flags and delegate to Button. Button
 * resolves defaults, remembers a coroutine scope, the click state and the label content, and
 * passes them to BaseButton.render. Each function skips its body when every parameter group
 * reports no change and the composer allows skipping, and it registers a lambda that calls the
 * function again with the force bit set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ActionButtonsKt {
    public static final void Button(ButtonType buttonType, ButtonSize buttonSize, ButtonColors buttonColors, String text, Modifier modifier, boolean enabled, int maxLines, TextStyle textStyle, ButtonBorder border, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
        Composer composerImpl = composer.startRestartGroup(-1835380858);
        // change flags, one group of bits per parameter
        int dirty;
        if ((changed & 6) == 0) {
            // Each parameter owns a three-bit group starting at bit 1. changed(x) ? 4 : 2 stores 2
            // (changed) or 1 (unchanged) in bits 1-3, and any group the caller already filled in
            // is kept as given.
            dirty = (composerImpl.changed(buttonType.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(buttonSize.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(buttonColors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(text) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changed(enabled) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changed(maxLines) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            // The textStyle group is marked unchanged without comparing the style, and this group
            // is cleared again once defaults are resolved in the body.
            dirty |= 0x400000;
        }
        int borderDefault = defaults & 0x100;
        ButtonBorder resolvedBorder;
        if (borderDefault != 0) {
            // With defaults bit 0x100, the border group is set to 0b11, so the caller's border
            // value is never compared.
            dirty |= 0x6000000;
            resolvedBorder = border;
        } else {
            resolvedBorder = border;
            if ((changed & 0x6000000) == 0) {
                dirty |= composerImpl.changed(border) ? 67108864 : 33554432;
            }
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 536870912 : 268435456;
        }
        TextStyle resolvedStyle;
        // 0x12492493 selects bit 0 plus the low bit of all ten groups, and 306783378 is
        // 0x12492492. The body is skipped only when the force bit is clear, every group has its
        // low bit set, and the composer is skipping.
        if ((dirty & 0x12492493) != 306783378 || !composerImpl.getSkipping()) {
            composerImpl.startDefaults();
            int flags;
            // A forced restart with valid defaults keeps the passed style and border. Otherwise
            // the style is always replaced by TextStyles.DEFAULT, and only under defaults bit
            // 0x100 does the border become a zero-width BORDER_DEFAULT outline.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // Masking with 0xfe3fffff clears bits 22-24, which form the textStyle group,
                // because the style has just been resolved.
                flags = dirty & 0xfe3fffff;
                resolvedStyle = textStyle;
            } else {
                resolvedStyle = TextStyles.DEFAULT;
                flags = dirty & 0xfe3fffff;
                if (borderDefault != 0) {
                    long color = Colors.BORDER_DEFAULT;
                    resolvedBorder = new ButtonBorder(0.0F, new SolidBrush(color));
                }
            }
            composerImpl.endDefaults();
            // single-line buttons also get the size's height
            Modifier sizedModifier = maxLines > 1 ? androidx.compose.foundation.layout.b.j(modifier, buttonSize.padding)
                    : androidx.compose.foundation.layout.b.j(androidx.compose.foundation.layout.b.b(modifier, buttonSize.height), buttonSize.padding);
            InteractionHandler handler = (InteractionHandler) composerImpl.consume(CompositionLocals.INTERACTION_HANDLER);
            // Remembered slots are read back by position, so these rememberedValue calls must keep
            // this order on every composition. The scope is created once, from the composer's
            // apply coroutine context.
            Object scopeValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                CoroutineContext context = composerImpl.getApplyCoroutineContext();
                CompositionCoroutineScope scope = new CompositionCoroutineScope(context);
                composerImpl.updateRememberedValue(scope);
                scopeValue = scope;
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            // rememberUpdatedState lets the remembered click action read the newest onClick
            // without being rebuilt when only the lambda changes.
            State onClickState = SnapshotStateKt.rememberUpdatedState(onClick, composerImpl, 0);
            Object pendingValue = composerImpl.rememberedValue();
            if (pendingValue == empty) {
                // This state starts as null, is shared with the click action and survives
                // recompositions.
                pendingValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(pendingValue);
            }
            State pendingState = (State) pendingValue;
            boolean handlerChanged = composerImpl.changed(handler);
            Object clickValue = composerImpl.rememberedValue();
            // The click action is rebuilt only on the first composition or when the interaction
            // handler from the composition local changes.
            if (handlerChanged || clickValue == empty) {
                clickValue = new ButtonClickAction(handler, coroutineScope, onClickState, pendingState);
                composerImpl.updateRememberedValue(clickValue);
            }
            Function0 clickAction = (Function0) clickValue;
            CornerShape shape = Shapes.rounded(8.0F);
            ContentPadding contentPadding = buttonSize.contentPadding;
            // Each test matches a group value of 2 (changed): 256 for colors, 4 for type, 2048 for
            // text, 1048576 for maxLines and 67108864 for border. The non-short-circuit | makes
            // changed(resolvedStyle) run every time, which keeps the slot sequence stable.
            boolean contentChanged = (flags & 0x380) == 256 | (flags & 0xe) == 4 | (flags & 0x1c00) == 2048 | composerImpl.changed(resolvedStyle)
                    | (0x380000 & flags) == 1048576 | (0xe000000 & flags) == 67108864;
            Object contentValue = composerImpl.rememberedValue();
            if (contentChanged || contentValue == empty) {
                ButtonLabelContent content = new ButtonLabelContent(buttonType, buttonColors, text, resolvedStyle, maxLines, resolvedBorder);
                composerImpl.updateRememberedValue(content);
                contentValue = content;
            }
            // flags >> 9 & 0x380 moves the enabled group from bits 16-18 to bits 7-9, the third
            // group of render. For example, enabled changed, 131072, becomes 256.
            BaseButton.render(sizedModifier, shape, enabled, contentPadding, clickAction, (Function1) contentValue, composerImpl, flags >> 9 & 0x380);
        } else {
            composerImpl.skipToGroupEnd();
            // On the skipping path, the style and border stay as passed.
            resolvedStyle = textStyle;
        }
        ScopeUpdateScope ud = composerImpl.endRestartGroup();
        if (ud != null) {
            TextStyle finalStyle = resolvedStyle;
            ButtonBorder finalBorder = resolvedBorder;
            ud.updateScope((composer2, ignored) -> {
                // updateChangedFlags(changed) | 1 sets the force bit, so the restarted call fails
                // the skip test and runs its body. It passes the resolved style and border, not
                // the original ones.
                Button(buttonType, buttonSize, buttonColors, text, modifier, enabled, maxLines, finalStyle, finalBorder, onClick, (Composer) composer2, RecomposeScopeImplKt.updateChangedFlags(changed) | 1, defaults);
                return Unit.INSTANCE;
            });
        }
    }

    public static final void SecondaryButton(final String text, Modifier modifier, int maxLines, boolean enabled, Function0 onClick, Composer composer, final int changed) {
        Composer composerImpl = composer.startRestartGroup(-1207432522);
        // Every group is compared again, whatever the caller reported. 0xc00 sets the enabled
        // group (bits 10-12) to 0b11, so enabled is never compared.
        int flags = changed | (composerImpl.changed(text) ? 4 : 2) | (composerImpl.changed(modifier) ? 32 : 16) | (composerImpl.changed(maxLines) ? 256 : 128) | 0xc00 | (composerImpl.changedInstance(onClick) ? 16384 : 8192);
        // 0x2493 checks bit 0 and the low bit of the five groups. For example, all unchanged gives
        // 2 + 16 + 128 + 1024 + 8192 = 9362.
        if ((flags & 0x2493) != 9362 || !composerImpl.getSkipping()) {
            ButtonSize SMALL = ButtonSize.SMALL;
            float disabledAlpha = ButtonColorDefaults.DISABLED_ALPHA;
            ButtonColors colors = ButtonColorDefaults.colors(ThemeColors.resolve(SurveyTextColor.SURFACE_PRIMARY, composerImpl), ThemeColors.resolve(SurveyTextColor.TEXT_PRIMARY, composerImpl), ThemeColors.resolve(SurveyTextColor.SURFACE_BLUE_GREY, composerImpl), ThemeColors.resolve(SurveyTextColor.TEXT_SECONDARY, composerImpl), composerImpl);
            long borderColor = ThemeColors.resolve(SurveyTextColor.BORDER_BUTTON_OUTLINE, composerImpl);
            // Defaults 128 leaves bit 0x100 clear, so Button keeps this 1.5-wide outline instead
            // of building its default border.
            ButtonBorder border = new ButtonBorder(1.5f, new SolidBrush(borderColor));
            int shifted = flags << 9;
            // Shifts the text and modifier groups from bits 1-6 to 10-15, and onClick from bits
            // 13-15 to 28-30. maxLines moves from bits 7-9 to 19-21. 0x36 and 0x30000 mark
            // buttonType, buttonSize and enabled as unchanging.
            Button(ButtonType.SECONDARY, SMALL, colors, text, modifier, true, maxLines, null, border, onClick, composerImpl, shifted & 0xe000 | (shifted & 0x1c00 | 0x36) | 0x30000 | flags << 12 & 0x380000 | flags << 15 & 0x70000000, 128);
            // The enabled argument is not passed on: Button always gets true, and this assignment
            // makes the restart lambda pass true as well.
            enabled = true;
        } else {
            composerImpl.skipToGroupEnd();
        }
        final boolean finalEnabled = enabled;
        ScopeUpdateScope ud = composerImpl.endRestartGroup();
        if (ud != null) {
            ud.updateScope((composer2, ignored) -> {
                SecondaryButton(text, modifier, maxLines, finalEnabled, onClick, (Composer) composer2, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                return Unit.INSTANCE;
            });
        }
    }

    public static final void PrimaryButton(final String text, Modifier modifier, boolean enabled, int maxLines, Function0<Unit> onClick, Composer composer, final int changed, final int defaults) {
        Composer composerImpl = composer.startRestartGroup(680802088);
        // The text and modifier groups are always compared, even when the caller has already
        // reported them.
        int dirty = (composerImpl.changed(text) ? 4 : 2) | changed | (composerImpl.changed(modifier) ? 32 : 16);
        int enabledDefault = defaults & 4;
        int flags;
        if (enabledDefault != 0) {
            // Defaults bit 4 means enabled was left out. Its group is set to 0b11 (0x180), and the
            // value becomes true below.
            flags = dirty | 0x180;
        } else {
            flags = dirty | (composerImpl.changed(enabled) ? 256 : 128);
        }
        int maxLinesDefault = defaults & 8;
        if (maxLinesDefault != 0) {
            // In the same way, defaults bit 8 marks maxLines as left out, which gives group 0xc00
            // and the value 1.
            flags |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            flags |= composerImpl.changed(maxLines) ? 2048 : 1024;
        }
        int allFlags = flags | (composerImpl.changedInstance(onClick) ? 16384 : 8192);
        if ((allFlags & 0x2493) != 9362 || !composerImpl.getSkipping()) {
            enabled = enabledDefault != 0 ? true : enabled;
            maxLines = maxLinesDefault != 0 ? 1 : maxLines;
            ButtonSize SMALL = ButtonSize.SMALL;
            float disabledAlpha = ButtonColorDefaults.DISABLED_ALPHA;
            ButtonColors colors = ButtonColorDefaults.colors(ThemeColors.resolve(SurveyTextColor.SURFACE_BUTTON, composerImpl), ThemeColors.resolve(SurveyTextColor.TEXT_BUTTON, composerImpl), ThemeColors.resolve(SurveyTextColor.SURFACE_BLUE_GREY, composerImpl), ThemeColors.resolve(SurveyTextColor.TEXT_SECONDARY, composerImpl), composerImpl);
            int shifted = allFlags << 9;
            // Shifting by 9 moves text, modifier, enabled and maxLines into Button's groups at
            // bits 10-21, and onClick moves from bits 13-15 to 28-30. 0x36 marks type and size as
            // unchanging, and defaults 384 includes 0x100, so Button replaces the null border with
            // its default outline.
            Button(ButtonType.PRIMARY, SMALL, colors, text, modifier, enabled, maxLines, null, null, onClick, composerImpl, shifted & 0x380000 | (shifted & 0x1c00 | 0x36 | 0xe000 & shifted | 0x70000 & shifted) | allFlags << 15 & 0x70000000, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        final boolean finalEnabled = enabled;
        final int finalMaxLines = maxLines;
        ScopeUpdateScope ud = composerImpl.endRestartGroup();
        if (ud != null) {
            ud.updateScope((composer2, ignored) -> {
                PrimaryButton(text, modifier, finalEnabled, finalMaxLines, onClick, (Composer) composer2, RecomposeScopeImplKt.updateChangedFlags(changed) | 1, defaults);
                return Unit.INSTANCE;
            });
        }
    }

    public static final void registerLabel(LabelCallback callback, String labelId, TextStyle textStyle, int position) {
        // The callback gets the arguments in a new order: position first, then a SwitchedFunction
        // built from case 0 and the style, then the label id.
        callback.onResult(position, new SwitchedFunction(0, textStyle), labelId);
    }
}
