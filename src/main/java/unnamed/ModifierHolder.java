/*
 * Appends a ContentStateElement for the given state to a modifier chain; the state must be a
 * BasicContentState or the cast throws.
 */
package unnamed;

public final class ModifierHolder {
   public static final ModifierHolder INSTANCE = new ModifierHolder();

   public final Modifier wrap(Modifier modifier, ContentState2 state) {
      return modifier.then(new ContentStateElement((BasicContentState)state));
   }
}
