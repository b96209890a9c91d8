/*
 * Four composable functions build small UI pieces through a low-level composer. ActionRow puts a
 * text box and an action box in one row node, InfoRow wraps content in a padded box, Panel hands
 * its action and content to a surface, and Snackbar fills theme defaults and renders itself as a
 * Panel. Each one opens a restart group under a fixed key and packs per-parameter change bits into
 * a dirty int. It then runs or skips the body, closes the group, and stores a restart lambda that
 * calls the function again with the same arguments.
 */
package unnamed;

import androidx.compose.ui.node.e$a;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableItemsKt {
  /**
   * Emits a row node that holds two box nodes. The first carries layout id "text" and renders
   * textContent. The second carries layout id "action" and renders actionContent.
   */
  public static final void ActionRow(ComposableBlock textContent, Callable2 actionContent, UiComposer composer, int changed) {
    UiComposerImpl composer1 = composer.startGroup(1302703572);
    // Dirty uses three bits per parameter above bit 0. textContent gets 4 when changedInstance
    // returns true and 2 otherwise. actionContent gets the same values shifted up by three (32 or
    // 16). The caller's changed bits are OR-ed in.
    int dirty = (composer1.changedInstance(textContent) ? 4 : 2) | changed | (composer1.changedInstance(actionContent) ? 32 : 16);
    // The body is skipped only when dirty & 0x13 equals 18: both parameters got their unchanged
    // bit and bit 0 is clear. With changed 0 and no change, 2 | 16 = 18, so the body is skipped.
    // If textContent changed, 4 | 16 = 20 masks to 16 and the body runs.
    if (composer1.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
      UiModifier.Base base = UiModifier.Base.INSTANCE;
      UiModifier rowModifier = Paddings.paddingOptional(base, 16.0F, 0.0F, 8.0F, 0.0F, 10);
      // The first composition yields the EMPTY sentinel, so the measure rule is created once and
      // reused on later passes.
      Object remembered = composer1.rememberedValue();
      if (remembered == UiComposer.Defaults.EMPTY) {
        remembered = new ActionRowMeasureRule();
        composer1.updateRememberedValue(remembered);
      }
      MeasureRule rowRule = (MeasureRule) remembered;
      int compositeKeyHash = composer1.compoundKeyHash();
      LocalValues currentLocals = composer1.currentLocals();
      UiModifier materializedRow = ModifierMaterializer.materialize(composer1, rowModifier);
      UiNode.COMPANION.getClass();
      e$a nodeFactory = UiNode.Companion.CONSTRUCTOR;
      // Order matters here: startNode, then createNode when inserting or useNode when reusing,
      // then the setters. Each node is closed by endGroup(true), so the nesting of these calls
      // must mirror the node tree.
      composer1.startNode();
      if (composer1.inserting) {
        composer1.createNode(nodeFactory);
      } else {
        composer1.useNode();
      }
      UiNode.Companion.SetMeasureRule setMeasureRule = UiNode.Companion.SET_MEASURE_RULE;
      NodeUpdater.set(composer1, setMeasureRule, rowRule);
      UiNode.Companion.SetLocals setLocals = UiNode.Companion.SET_LOCALS;
      NodeUpdater.set(composer1, setLocals, currentLocals);
      UiNode.Companion.SetKeyHash setKeyHash = UiNode.Companion.SET_KEY_HASH;
      // The key hash is written only for a new node or when the remembered value differs from it.
      if (composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), compositeKeyHash)) {
        CompositeKeyUpdater.apply(compositeKeyHash, composer1, compositeKeyHash, setKeyHash);
      }
      UiNode.Companion.SetModifier setModifier = UiNode.Companion.SET_MODIFIER;
      NodeUpdater.set(composer1, setModifier, materializedRow);
      // Text slot
      UiModifier textModifier = Paddings.paddingSymmetricOptional(LayoutIds.tag(base, "text"), 0.0F, 6.0F, 1);
      // The text box gets padding values 0 and 6 with mask 1 and a default-aligned box rule. The
      // action box below reuses the same alignment.
      BoxAlignment alignment = Alignments.Presets.DEFAULT;
      MeasureRule textRule = BoxRules.measureRule(alignment, false);
      int textKeyHash = composer1.compoundKeyHash();
      LocalValues textLocals = composer1.currentLocals();
      UiModifier materializedText = ModifierMaterializer.materialize(composer1, textModifier);
      composer1.startNode();
      if (composer1.inserting) {
        composer1.createNode(nodeFactory);
      } else {
        composer1.useNode();
      }
      NodeUpdater.set(composer1, setMeasureRule, textRule);
      NodeUpdater.set(composer1, setLocals, textLocals);
      if (composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), textKeyHash)) {
        CompositeKeyUpdater.apply(textKeyHash, composer1, textKeyHash, setKeyHash);
      }
      NodeUpdater.set(composer1, setModifier, materializedText);
      // Only textContent's change bits (dirty & 0xe) are forwarded, already in the slot-0 position
      // the child call reads.
      textContent.render(composer1, dirty & 0xe);
      // Closes the text box. The row stays open until the third endGroup below.
      composer1.endGroup(true);
      // Action slot
      UiModifier actionModifier = LayoutIds.tag(base, "action");
      MeasureRule actionRule = BoxRules.measureRule(alignment, false);
      int actionKeyHash = composer1.compoundKeyHash();
      LocalValues actionLocals = composer1.currentLocals();
      UiModifier materializedAction = ModifierMaterializer.materialize(composer1, actionModifier);
      composer1.startNode();
      if (composer1.inserting) {
        composer1.createNode(nodeFactory);
      } else {
        composer1.useNode();
      }
      NodeUpdater.set(composer1, setMeasureRule, actionRule);
      NodeUpdater.set(composer1, setLocals, actionLocals);
      if (composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), actionKeyHash)) {
        CompositeKeyUpdater.apply(actionKeyHash, composer1, actionKeyHash, setKeyHash);
      }
      NodeUpdater.set(composer1, setModifier, materializedAction);
      // dirty >> 3 & 0xe moves actionContent's bits from 4–6 down to 1–3, the slot-0 position the
      // child reads.
      actionContent.call(composer1, dirty >> 3 & 0xe);
      composer1.endGroup(true);
      // Closes the row node that was opened first.
      composer1.endGroup(true);
    } else {
      // With no reported change, the existing nodes are kept and the composer jumps to the end of
      // the group.
      composer1.skipToGroupEnd();
    }
    // When a scope comes back, its block calls ActionRow again with the same two lambdas and the
    // original changed value.
    RecomposeScope scope = composer1.endRestartGroup();
    if (scope != null) {
      scope.block = new ActionRowRestart(changed, 0, textContent, actionContent);
    }
  }

  /**
   * Panel emits no node of its own. It wraps action and content in one lambda and passes that,
   * with modifier, shape, colors and elevation, to Surfaces.surface.
   */
  public static final void Panel(UiModifier modifier, Callable2 action, ShapeRef shape, long containerColor, long contentColor, float elevation, ComposableBlock content, UiComposer composer, int changed) {
    UiComposerImpl composer1 = composer.startGroup(-662779944);
    int dirty;
    // A slot is compared only when the caller left its bits at zero; otherwise the caller's bits
    // are kept. Slots: modifier 1–3, action 4–6, a constant false 7–9, shape 10–12, containerColor
    // 13–15, contentColor 16–18, elevation 19–21, content 22–24.
    if ((changed & 6) == 0) {
      dirty = (composer1.changed(modifier) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composer1.changedInstance(action) ? 32 : 16;
    }
    boolean skippable = false;
    if ((changed & 0x180) == 0) {
      dirty |= composer1.changedBoolean(false) ? 256 : 128;
    }
    if ((changed & 0xc00) == 0) {
      dirty |= composer1.changed(shape) ? 2048 : 1024;
    }
    if ((changed & 0x6000) == 0) {
      dirty |= composer1.changedLong(containerColor) ? 16384 : 8192;
    }
    if ((0x30000 & changed) == 0) {
      dirty |= composer1.changedLong(contentColor) ? 131072 : 65536;
    }
    if ((changed & 0x180000) == 0) {
      dirty |= composer1.changedFloat(elevation) ? 1048576 : 524288;
    }
    if ((0xc00000 & changed) == 0) {
      dirty |= composer1.changedInstance(content) ? 8388608 : 4194304;
    }
    // 0x492493 keeps bit 0 and the lowest bit of each slot, which is the bit set when a comparison
    // returned false. The body is skipped only when the result equals 0x492492 (4793490): all
    // eight slots report unchanged and bit 0 is clear.
    if (composer1.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490 ? true : skippable)) {
      composer1.startDefaults();
      // When bit 0 of changed is set and the defaults are still valid, the defaults section is
      // skipped. Panel computes no defaults in either case.
      if ((changed & 1) != 0 && !composer1.getDefaultsInvalid()) {
        composer1.skipToGroupEnd();
      }
      composer1.endDefaults();
      // The fixed key keeps the lambda's identity across recompositions. PanelContent carries both
      // action and content.
      ComposableBlock body = ComposableLambdas.create(-1429068516, new PanelContent(action, content), composer1);
      // Re-packs Panel's bits into surface's slots. Modifier stays at 1–3, shape moves from 10–12
      // to 4–6, containerColor from 13–15 to 7–9, contentColor from 16–18 to 10–12, and elevation
      // from 19–21 to 16–18. 0x180000 is added as fixed bits.
      int shifted = dirty >> 6;
      Surfaces.surface(modifier, shape, containerColor, contentColor, elevation, body, composer1,
          0x180000 | dirty & 0xe | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00 | dirty >> 3 & 0x70000, 16);
    } else {
      composer1.skipToGroupEnd();
    }
    RecomposeScope scope = composer1.endRestartGroup();
    if (scope != null) {
      scope.block = new PanelRestart(modifier, action, shape, containerColor, contentColor, elevation, content, changed);
    }
  }

  /**
   * Resolves styling from the theme and builds an action lambda only when the message has action
   * text. It renders as a Panel padded by 12.
   */
  public static final void Snackbar(SnackbarMessage message, UiModifier modifier, ShapeRef shape, long containerColor, long contentColor, long actionColor, float elevation, UiComposer composer, int changed) {
    UiComposerImpl composer1 = composer.startGroup(258660814);
    int dirty;
    // The message slot uses changed() unless bit 3 of changed is set, in which case it uses
    // changedInstance(). Caller bits in 1–2 bypass the check entirely.
    if ((changed & 6) == 0) {
      dirty = (((changed & 8) == 0 ? composer1.changed(message) : composer1.changedInstance(message)) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    // The other slots get fixed bits instead of comparisons. 0x1b0 sets both low bits of slots 4–6
    // and 7–9. 0x400 (folded into 0x5b0), 0x2000, 0x10000 and 0x80000 set the lowest bit of slots
    // 10–12 through 19–21 when the caller left them zero. 0xc00000 fills 22–24.
    int dirty1 = dirty | 0x1b0;
    if ((changed & 0xc00) == 0) {
      dirty1 = dirty | 0x5b0;
    }
    if ((changed & 0x6000) == 0) {
      dirty1 |= 0x2000;
    }
    if ((0x30000 & changed) == 0) {
      dirty1 |= 0x10000;
    }
    int dirty2 = ((0x180000 & changed) == 0 ? dirty1 | 0x80000 : dirty1) | 0xc00000;
    UiModifier modifier1;
    ShapeRef shape1;
    // Because every fixed value includes its slot's lowest bit, the skip decision rests on the
    // message slot, bit 0 and any bits the caller supplied.
    if (composer1.shouldExecute(dirty2 & 1, (0x492493 & dirty2) != 4793490)) {
      composer1.startDefaults();
      int dirty3;
      // Skipping the defaults keeps the passed modifier, shape, colors and elevation.
      if ((changed & 1) != 0 && !composer1.getDefaultsInvalid()) {
        composer1.skipToGroupEnd();
        modifier1 = modifier;
        shape1 = shape;
        // Bits 10–21 (containerColor, contentColor, actionColor, elevation) are cleared in both
        // branches before the flags go on to Panel.
        dirty3 = dirty2 & ~0x3ffc00;
      } else {
        // Defaults taken from the current theme
        CornerShape defaultShape = ((ShapeSet) composer1.consume(ShapeLocals.LOCAL_SHAPES)).primary;
        // This branch replaces the passed colors, elevation (6), modifier and shape with values
        // taken from the theme locals.
        LocalKey colorsKey = ColorLocals.LOCAL_COLORS;
        // The container is the foreground at 80% alpha composited over the background. The content
        // color is the background itself.
        containerColor = ColorMath.compositeOver(ColorValue.withAlpha(0.8F, ((ThemeColors) composer1.consume(colorsKey)).foreground()), ((ThemeColors) composer1.consume(colorsKey)).background());
        contentColor = ((ThemeColors) composer1.consume(colorsKey)).background();
        ThemeColors colors = (ThemeColors) composer1.consume(colorsKey);
        // With an accent, the action color is the background at 60% alpha over the accent.
        // Otherwise the secondary color is used unchanged.
        if (colors.hasAccent()) {
          long accent = ((ColorValue) colors.accentColor.getValue()).packed;
          actionColor = ColorMath.compositeOver(ColorValue.withAlpha(0.6F, colors.background()), accent);
        } else {
          actionColor = ((ColorValue) colors.secondaryColor.getValue()).packed;
        }
        dirty3 = dirty2 & ~0x3ffc00;
        modifier1 = UiModifier.Base.INSTANCE;
        elevation = 6.0F;
        shape1 = defaultShape;
      }
      composer1.endDefaults();
      String actionText = message.getActionText();
      ComposableBlock actionBlock;
      // Different replace-group keys keep the with-action and without-action branches apart, so
      // switching swaps one group for the other.
      if (actionText != null) {
        composer1.startReplaceGroup(593497188);
        actionBlock = ComposableLambdas.create(1843479216, new SnackbarAction(actionColor, message, actionText), composer1);
        composer1.endGroup(false);
      } else {
        composer1.startReplaceGroup(593796152);
        composer1.endGroup(false);
        actionBlock = null;
      }
      // The flags keep Snackbar's bits 7–9 as Panel's 7–9 and move bits 22–24 down to 19–21. They
      // also set 0xc00000 so that Panel skips comparing its content lambda.
      Panel(Paddings.paddingAll(modifier1, 12.0F), actionBlock, shape1, containerColor, contentColor, elevation, ComposableLambdas.create(-261845785, new SnackbarTextBlocks(1, message), composer1), composer1,
          dirty3 & 0x380 | 0xc00000 | dirty3 >> 3 & 0x380000);
    } else {
      composer1.skipToGroupEnd();
      modifier1 = modifier;
      shape1 = shape;
    }
    // The restart captures modifier1, shape1 and the resolved colors and elevation, and reuses
    // them with the original changed bits.
    RecomposeScope scope = composer1.endRestartGroup();
    if (scope != null) {
      scope.block = new SnackbarRestart(message, modifier1, shape1, containerColor, contentColor, actionColor, elevation, changed);
    }
  }

  /**
   * Emits a row node using a singleton measure rule. Inside is one box, padded with values 16 and
   * 6, that renders content.
   */
  public static final void InfoRow(ComposableBlock content, UiComposer composer, int changed) {
    UiComposerImpl composer1 = composer.startGroup(343813818);
    int dirty = (composer1.changedInstance(content) ? 4 : 2) | changed;
    // (dirty & 3) == 2 means content's unchanged bit is set and bit 0 is clear, so the body is
    // skipped. A changed instance gives 4, so dirty & 3 is 0 and the body runs.
    if (composer1.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
      Object remembered = composer1.rememberedValue();
      if (remembered == UiComposer.Defaults.EMPTY) {
        // The singleton rule is stored on first composition and read back from the remembered slot
        // afterwards.
        remembered = InfoRowMeasureRule.INSTANCE;
        composer1.updateRememberedValue(remembered);
      }
      MeasureRule rowRule = (MeasureRule) remembered;
      int compositeKeyHash = composer1.compoundKeyHash();
      LocalValues currentLocals = composer1.currentLocals();
      UiModifier.Base base = UiModifier.Base.INSTANCE;
      UiModifier materializedRow = ModifierMaterializer.materialize(composer1, base);
      UiNode.COMPANION.getClass();
      e$a nodeFactory = UiNode.Companion.CONSTRUCTOR;
      composer1.startNode();
      if (composer1.inserting) {
        composer1.createNode(nodeFactory);
      } else {
        composer1.useNode();
      }
      UiNode.Companion.SetMeasureRule setMeasureRule = UiNode.Companion.SET_MEASURE_RULE;
      NodeUpdater.set(composer1, setMeasureRule, rowRule);
      UiNode.Companion.SetLocals setLocals = UiNode.Companion.SET_LOCALS;
      NodeUpdater.set(composer1, setLocals, currentLocals);
      UiNode.Companion.SetKeyHash setKeyHash = UiNode.Companion.SET_KEY_HASH;
      if (composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), compositeKeyHash)) {
        CompositeKeyUpdater.apply(compositeKeyHash, composer1, compositeKeyHash, setKeyHash);
      }
      UiNode.Companion.SetModifier setModifier = UiNode.Companion.SET_MODIFIER;
      NodeUpdater.set(composer1, setModifier, materializedRow);
      UiModifier boxModifier = Paddings.paddingSymmetric(base, 16.0F, 6.0F);
      MeasureRule boxRule = BoxRules.measureRule(Alignments.Presets.DEFAULT, false);
      int boxKeyHash = composer1.compoundKeyHash();
      LocalValues boxLocals = composer1.currentLocals();
      UiModifier materializedBox = ModifierMaterializer.materialize(composer1, boxModifier);
      composer1.startNode();
      if (composer1.inserting) {
        composer1.createNode(nodeFactory);
      } else {
        composer1.useNode();
      }
      NodeUpdater.set(composer1, setMeasureRule, boxRule);
      NodeUpdater.set(composer1, setLocals, boxLocals);
      if (composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), boxKeyHash)) {
        CompositeKeyUpdater.apply(boxKeyHash, composer1, boxKeyHash, setKeyHash);
      }
      NodeUpdater.set(composer1, setModifier, materializedBox);
      content.render(composer1, dirty & 0xe);
      composer1.endGroup(true);
      // The first endGroup closed the box; this one closes the row.
      composer1.endGroup(true);
    } else {
      composer1.skipToGroupEnd();
    }
    RecomposeScope scope = composer1.endRestartGroup();
    if (scope != null) {
      scope.block = new InfoRowRestart(content, changed);
    }
  }
}
