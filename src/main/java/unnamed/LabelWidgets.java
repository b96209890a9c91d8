/*
 * Composable text field whose state is held through ComposeScope groups and remembered values.
 * drawLabel packs per-argument change bits and skips its body when nothing relevant changed.
 * Otherwise it keeps a remembered editor snapshot whose selection and composition survive new
 * values, plus remembered update lambdas. It then delegates drawing to TextFieldDrawer.draw. When
 * the restart group ends, a LabelUpdateBlock is recorded so the same call can be replayed on
 * recomposition.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LabelWidgets {
   static {
      // Runs once when the class loads; the returned size is discarded.
      DpSizes.create(40.0F, 40.0F);
   }

   public static final void drawLabel(String value, Function1 onValueChange, LabelModifier modifier, boolean enabled,
         TextStyle2 textStyle, LabelColors colors, LabelBorder border, boolean singleLine, int maxLines, int minLines,
         LabelPadding padding, Function1 onLayout, LabelSource source, LabelIndicator indicator,
         LabelDecoration decoration, ComposeScope scope, int changed) {
      // The constant key identifies this call's group; it must be closed by endRestartGroup below.
      ComposeScopeImpl composer = scope.startRestartGroup(2026950908);
      // Bit flags recording which arguments changed since the last composition.
      int flags = changed | (composer.changed(value) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16)
            | (composer.changed(modifier) ? 256 : 128) | (composer.changedBoolean(enabled) ? 2048 : 1024);
      // Each argument takes a 3-bit slot in which the higher value means changed and the lower
      // means unchanged. Here the value slot holds 4 or 2, and the textStyle slot holds 131072 or
      // 65536. The constant false stands in one slot.
      int flags1 = flags | (composer.changedBoolean(false) ? 16384 : 8192) | (composer.changed(textStyle) ? 131072 : 65536)
            | (composer.changed(colors) ? 1048576 : 524288) | (composer.changed(border) ? 8388608 : 4194304)
            | (composer.changedBoolean(singleLine) ? 67108864 : 33554432)
            | (composer.changedInt(maxLines) ? 536870912 : 268435456);
      // Second mask for the remaining arguments. 0x30000 and 0x180 are preset slots. The inverted
      // indicator test still gives 16384 when changed and 8192 when unchanged.
      int flags2 = 0x30000 | (composer.changedInt(minLines) ? 4 : 2) | (composer.changed(padding) ? 32 : 16) | 0x180
            | (composer.changed(source) ? 2048 : 1024) | (!composer.changed(indicator) ? 8192 : 16384);
      Function1 layoutCallback;
      // The masks keep each slot's "unchanged" bit plus bit 0. The body runs unless both equal the
      // all-unchanged patterns 0x12492492 and 0x12492, or when flags1 bit 0 forces it.
      if (composer.shouldExecute(flags1 & 1, (0x12492493 & flags1) != 306783378 || (flags2 & 0x12493) != 74898)) {
         composer.startDefaults();
         Object empty = ComposeScope.Companion.Empty;
         // If the caller set bit 0 of changed and the defaults are still valid, the passed
         // onLayout is kept. Otherwise a FallbackLambda(0), created once and remembered, is used
         // instead.
         if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipCurrentGroup();
            layoutCallback = onLayout;
         } else {
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new FallbackLambda(0);
               composer.updateRememberedValue(remembered);
            }
            layoutCallback = (Function1) remembered;
         }
         composer.endDefaults();

         Object stateValue = composer.rememberedValue();
         if (stateValue == empty) {
            // Created only on first composition from the initial value; later values do not reset
            // it.
            stateValue = StateFactory.mutableStateOf(new EditorSnapshot(0L, 6, value));
            composer.updateRememberedValue(stateValue);
         }
         ObservableState snapshotState = (ObservableState) stateValue;
         EditorSnapshot current = (EditorSnapshot) snapshotState.getValue();
         long selection = current.selection;
         CompositionRange composition = current.composition;
         // The new text is combined with the stored selection and composition, so the cursor
         // position survives recomposition.
         EditorSnapshot snapshot = new EditorSnapshot(new TextContent(value), selection, composition);
         boolean snapshotChanged = composer.changed(snapshot);
         Object updater = composer.rememberedValue();
         // Rebuilt whenever the combined snapshot compares as changed, so the updater always holds
         // the latest snapshot.
         if (snapshotChanged || updater == empty) {
            updater = new TextUpdateLambda(snapshot, snapshotState);
            composer.updateRememberedValue(updater);
         }
         NoArgFunction update = (NoArgFunction) updater;
         DefaultSpec spec = DefaultsHolder.spec;
         composer.recordUsed(update);

         // (flags1 & 0xe) == 4 means the value slot reported changed; the last-text state is then
         // replaced with a fresh one.
         int valueChanged = (flags1 & 0xe) == 4 ? 1 : 0;
         Object textState = composer.rememberedValue();
         if (valueChanged != 0 || textState == empty) {
            textState = StateFactory.mutableStateOf(value);
            composer.updateRememberedValue(textState);
         }
         ObservableState lastText = (ObservableState) textState;
         LabelOptions options = new LabelOptions(singleLine, 0, true, 1, 1, Params.DEFAULT);
         boolean multiLine = !singleLine;
         // singleLine forces both limits to 1. With singleLine false, minLines 2 and maxLines 5
         // give lineCount 2 and maxLineCount 5.
         int lineCount = singleLine ? 1 : minLines;
         int maxLineCount = singleLine ? 1 : maxLines;
         // (flags1 & 0x70) == 32 marks onValueChange as changed, which also rebuilds the callback.
         boolean callbackChanged = composer.changed(lastText) | (flags1 & 0x70) == 32;
         Object callback = composer.rememberedValue();
         if (callbackChanged || callback == empty) {
            callback = new TextUpdateValueLambda(onValueChange, snapshotState, lastText);
            composer.updateRememberedValue(callback);
         }
         Function1 onChange = (Function1) callback;
         // Shifting flags2 by 9 moves its slots to the positions draw expects. The two final ints
         // are draw's repacked change masks.
         int shifted = flags2 << 9;
         TextFieldDrawer.draw(snapshot, onChange, modifier, textStyle, padding, layoutCallback, source, indicator, multiLine,
               maxLineCount, lineCount, options, border, enabled, decoration, composer,
               flags1 & 0x380 | flags1 >> 6 & 0x1c00 | shifted & 0xe000 | 0x30000 | 0x380000 & shifted | shifted & 0x1c00000,
               flags1 & 0xe000 | (flags1 >> 15 & 0x380 | flags1 & 0x1c00) | 0x30000);
      } else {
         // Skip path: nothing is redrawn and the caller's onLayout is passed on unchanged.
         composer.skipCurrentGroup();
         layoutCallback = onLayout;
      }

      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      // A null result means no restart is needed. Otherwise the block replays drawLabel with the
      // resolved layout callback and the original changed bits.
      if (scopeUpdate != null) {
         scopeUpdate.block = new LabelUpdateBlock(value, onValueChange, modifier, enabled, textStyle, colors, border, singleLine,
               maxLines, minLines, padding, layoutCallback, source, indicator, decoration, changed);
      }

   }
}
