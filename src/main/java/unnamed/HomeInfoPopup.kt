package unnamed

import android.content.Context
import android.widget.PopupWindow

/**
 * The info popup of the home, which HomeFragment drops with its view.
 */
class HomeInfoPopup(context: Context) : PopupWindow(context)
