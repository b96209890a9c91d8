/*
 * Composed-modifier factory that turns a modifier into a clickable element, using the indication
 * read from the composition locals. An interaction source is remembered only when that indication
 * is not an IndicationFactory. One of four ways of building the clickable is then picked. Every
 * startGroup is matched by an endGroup on each branch, so the composer's groups stay balanced.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ForecastComposable implements Function3 {
   public final ToggleState host;
   public final SemanticRole button;
   public final Function0 callback;

   public ForecastComposable(ToggleState host, SemanticRole button, Function0 callback) {
      this.host = host;
      this.button = button;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      Modifier modifier = (Modifier)o;
      ComposeScope composer = (ComposeScope)o1;
      composer.startGroup(-1808118329);
      IndicationSpec indication = (IndicationSpec)composer.consume(IndicationSupport.LOCAL_INDICATION);
      MutableInteractionSource interactionSource;
      // For a factory indication no interaction source is kept; the empty group still records
      // which branch ran.
      if (indication instanceof IndicationFactory) {
         composer.startGroup(1826835840);
         composer.endGroup();
         interactionSource = null;
      } else {
         composer.startGroup(1826968458);
         Object remembered = composer.rememberedValue();
         // The EMPTY marker means nothing has been stored yet, so an InteractionSourceImpl is
         // created once and reused on later recompositions.
         if (remembered == ComposeScope.Companion.EMPTY) {
            remembered = new InteractionSourceImpl();
            composer.updateRememberedValue(remembered);
         }

         interactionSource = (MutableInteractionSource)remembered;
         composer.endGroup();
      }

      boolean isFactory = indication instanceof IndicationFactory;
      ToggleState host = this.host;
      SemanticRole button = this.button;
      Function0 callback = this.callback;
      Modifier result;
      if (isFactory) {
         IndicationFactory factory = (IndicationFactory)indication;
         // In this case interactionSource is always null, and the factory goes straight to
         // ClickableElement.
         result = new ClickableElement(host, interactionSource, factory, true, button, callback);
      } else if (indication == null) {
         // With no indication, the clickable gets the remembered source and a null indication.
         result = new ClickableElement(host, interactionSource, null, true, button, callback);
      } else if (interactionSource != null) {
         // Any other indication is applied as its own modifier that shares the remembered source,
         // and is then chained to the clickable.
         result = IndicationSupport.indication(indication, interactionSource).then(new ClickableElement(host, interactionSource, null, true, button, callback));
      } else {
         // Without a remembered interaction source the element is built inside a composed modifier.
         ComposedClickable composedClickable = new ComposedClickable(indication, host, true, button, callback);
         result = ComposedModifiers.composed(Modifier.Companion.INSTANCE, composedClickable);
      }

      composer.endGroup();
      return result;
   }
}
