package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ch.admin.meteoswiss.R

/**
 * The content view of ComposeHostActivity (layout activity_host): a container for the hosted
 * fragment.
 */
class ResourceProvider_JvmKt(inflater: LayoutInflater) {
    val view: View = inflater.inflate(R.layout.activity_host, null)
    val container: FrameLayout = view.findViewById(R.id.host_container)
}
