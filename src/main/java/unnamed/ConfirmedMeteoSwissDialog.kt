package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog with a title, a content view from a view binding, a button on the left and one at the
 * top right; each button runs its action on the dialog.
 */
class ConfirmedMeteoSwissDialog : DialogFragment() {
    private var title: String? = null
    private var content: ViewBinding? = null
    private var leftButton: Pair<String, ConfirmedMeteoSwissDialog.() -> Unit>? = null
    private var topRightButton: Pair<String, ConfirmedMeteoSwissDialog.() -> Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the title, content and actions are not kept, so the dialog closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext()).apply {
        setTitle(title)
        content?.let { setView(it.root) }
        leftButton?.let { (text, action) -> setNegativeButton(text) { _, _ -> action() } }
        topRightButton?.let { (text, action) -> setPositiveButton(text) { _, _ -> action() } }
    }.create()

    class Builder {
        private val dialog = ConfirmedMeteoSwissDialog()
        private var owner: Fragment? = null

        /** The screen that opens the dialog. */
        fun from(fragment: Fragment) = apply { owner = fragment }

        fun withTitle(title: String) = apply { dialog.title = title }

        fun withBinding(binding: ViewBinding) = apply { dialog.content = binding }

        fun withLeftButton(text: String, action: ConfirmedMeteoSwissDialog.() -> Unit) = apply { dialog.leftButton = text to action }

        fun withTopRightButton(text: String, action: ConfirmedMeteoSwissDialog.() -> Unit) = apply { dialog.topRightButton = text to action }

        fun build(): ConfirmedMeteoSwissDialog = dialog
    }
}
