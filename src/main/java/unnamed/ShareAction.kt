package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.R

/** A toolbar action that shares the screen: its title, or [screen] without one. */
class ShareAction(private val screen: String, private val defaults: ShareDefaults, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        val text = fragment.getString(R.string.share_screen_text, fragment.activity?.title ?: screen)
        fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType(ShareDefaults.MIME_TYPE).putExtra(Intent.EXTRA_TEXT, text), null))
    }
}
