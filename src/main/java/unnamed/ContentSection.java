/*
 * Composes a column of a title, a subtitle and a row holding a primary and a secondary button,
 * each button given its own label and Function0. The column and the row are each built by the same
 * sequence on the compose scope. That sequence starts a reusable node, then creates or reuses it,
 * then applies the measure policy, locals, key hash and modifier. The children are emitted next,
 * and endNode closes the node. The two endNode calls must mirror the two node starts, or the
 * composition's group structure is left unbalanced.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e$a;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ContentSection implements Function2 {
  public final String title;
  public final String subtitle;
  public final String body;
  public final Function0 bodyContent;
  public final String caption;
  public final Function0 captionContent;

  public ContentSection(String title, String subtitle, String body, Function0 bodyContent, String caption, Function0 captionContent) {
    this.title = title;
    this.subtitle = subtitle;
    this.body = body;
    this.bodyContent = bodyContent;
    this.caption = caption;
    this.captionContent = captionContent;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ComposeScope composeScope = (ComposeScope)composer;
    int intValue = ((Integer)changed).intValue();
    // The low bits of the changed mask, together with the scope, decide whether to run the body;
    // otherwise the else branch skips to the group end and keeps what was composed before.
    if (composeScope.shouldExecute(intValue & 0x1, (intValue & 0x3) != 2)) {
      FillElement fill = androidx.compose.foundation.layout.b.a_4;

      // The outer column takes the shared fill modifier with 20 of padding, and its arrangement
      // spaces the children 20 apart.
      UiModifier layoutModifier = PaddingModifiers.padding(fill, 20.0f);
      ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(new Arrangements.SpacedAligned(20.0f, new SpacingAlignment()), ContentState2.defaults.columnAlignment, composeScope, 54);
      // The key hash and locals are captured before the node starts, so they belong to this
      // position in the composition.
      int keyHash = Long.hashCode(composeScope.currentKeyHash());
      LocalValueMap locals = composeScope.currentLocalMap();

      UiModifier modifier = ModifierMaterializer.materialize(composeScope, layoutModifier);
      e$a nodeConstructor = UiNodeFactory.Setters.CONSTRUCTOR;

      // A missing applier is reported by invalidApplier; throw null ends the path if that call
      // returns.
      if (composeScope.applier() == null) {
        ComposeErrors.invalidApplier();
        throw null;
      }
      composeScope.startReusableNode();
      // While inserting, a new node is built with the shared constructor; on recomposition the
      // existing node is reused instead.
      if (composeScope.isInserting()) {
        composeScope.createNode(nodeConstructor);
      } else {
        composeScope.useNode();
      } 
      UiNodeFactory.Setters.MeasurePolicySetter setMeasurePolicy = UiNodeFactory.Setters.SET_MEASURE_POLICY;

      // The setters run in a fixed order: measure policy, locals, key hash, then modifier; the row
      // below repeats the same order.
      CollectionUtils.applyUpdate(composeScope, setMeasurePolicy, columnPolicy);
      UiNodeFactory.Setters.LocalsSetter setLocals = UiNodeFactory.Setters.SET_LOCALS;

      CollectionUtils.applyUpdate(composeScope, setLocals, locals);
      UiNodeFactory.Setters.KeyHashSetter setKeyHash = UiNodeFactory.Setters.SET_KEY_HASH;

      // The key hash is pushed only on insert or when it differs from the remembered value, so an
      // unchanged hash costs no update.
      if (composeScope.isInserting() || !Intrinsics.areEqual(composeScope.rememberedValue(), keyHash))
        CompositionHelpers.updateKeyHash(keyHash, composeScope, keyHash, setKeyHash); 
      UiNodeFactory.Setters.ModifierSetter setModifier = UiNodeFactory.Setters.SET_MODIFIER;

      CollectionUtils.applyUpdate(composeScope, setModifier, modifier);
      TextStyle2 textStyle2 = ThemeTextStyles.defaultStyle;

      TextComposables.text(this.title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composeScope, 0, 0, 131070);
      TextAlignment textAlignment = new TextAlignment(3);
      // The subtitle gets an explicit TextAlignment and no text style, while the title above uses
      // the theme's default style.
      TextComposables.text(this.subtitle, null, 0L, 0L, null, 0L, textAlignment, 0L, 0, false, 0, 0, null, composeScope, 0, 0, 261118);
      // The inner row spaces its two buttons 8 apart and uses the fill modifier without padding.
      RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(new Arrangements.SpacedAligned(8.0f, new SpacingAlignment()), ContentState2.defaults.rowAlignment, composeScope, 6);
      // The hash and locals are read again because the row is a separate node at a new position.
      keyHash = Long.hashCode(composeScope.currentKeyHash());
      LocalValueMap rowLocals = composeScope.currentLocalMap();
      layoutModifier = ModifierMaterializer.materialize(composeScope, fill);
      if (composeScope.applier() == null) {
        ComposeErrors.invalidApplier();
        throw null;
      }
      composeScope.startReusableNode();
      if (composeScope.isInserting()) {
        composeScope.createNode(nodeConstructor);
      } else {
        composeScope.useNode();
      } 
      CollectionUtils.applyUpdate(composeScope, setMeasurePolicy, rowPolicy);
      CollectionUtils.applyUpdate(composeScope, setLocals, rowLocals);
      if (composeScope.isInserting() || !Intrinsics.areEqual(composeScope.rememberedValue(), keyHash))
        CompositionHelpers.updateKeyHash(keyHash, composeScope, keyHash, setKeyHash); 
      CollectionUtils.applyUpdate(composeScope, setModifier, layoutModifier);
      UiModifier bodyModifier = ScaleDefaults.defaultScale();
      // The primary button shows body and receives bodyContent; the secondary button below pairs
      // caption with captionContent.
      ActionButtonsKt.PrimaryButton(this.body, bodyModifier, false, 2, this.bodyContent, composeScope, 3072, 4);
      UiModifier captionModifier = ScaleDefaults.defaultScale();
      ActionButtonsKt.SecondaryButton(this.caption, captionModifier, 2, false, this.captionContent, composeScope, 384);
      // The first endNode closes the row and the second closes the column, in the reverse of the
      // order they were opened.
      composeScope.endNode();
      composeScope.endNode();
    } else {
      composeScope.skipToGroupEnd();
    } 
    return Unit.INSTANCE;
  }
}
