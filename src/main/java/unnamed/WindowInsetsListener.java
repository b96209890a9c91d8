/*
 * Callback that receives a view and its InsetsCompat and returns an InsetsCompat result.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat);
}
