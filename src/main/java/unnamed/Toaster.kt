/*
 * Shows a string resource as a toast right away, using the long display duration.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short messages to the user. */
object Toaster {
    @JvmStatic
    fun show(context: Context, @StringRes text: Int) = Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}
