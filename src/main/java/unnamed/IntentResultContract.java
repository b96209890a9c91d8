/*
 * Launches the given Intent exactly as passed in, and wraps the returned Intent and result code,
 * unchanged, in an ActivityResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentResultContract extends ActivityResultContract {
  @Override
  public final Intent createIntent(Context context, Object input) {
    Intent intent = (Intent) input;
    // Throws NullPointerException for a null input instead of launching nothing.
    intent.getClass();
    return intent;
  }

  @Override
  public final Object parseResult(Intent intent, int resultCode) {
    return new ActivityResult(intent, resultCode);
  }
}
