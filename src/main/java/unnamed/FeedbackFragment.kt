/*
 * Hosts the feedback screen. The binding is inflated through FeedbackBindingInflater. Once the
 * view exists, a text watcher keeps the send button's enabled state in step with the message
 * field. FeedbackSubmitListener, given this fragment, handles taps on send.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.admin.meteoswiss.databinding.V3FragmentFeedbackBinding

class FeedbackFragment : ViewBindingFragment<V3FragmentFeedbackBinding>(
    FeedbackBindingInflater
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.messageInput.addTextChangedListener(FeedbackTextWatcher(binding))
        binding.sendButton.setOnClickListener(FeedbackSubmitListener(this))
    }

    companion object {

        /**
         * Canonical class name, usable as the fragment's tag; requireNotNull throws if the class
         * has no canonical name.
         */
        val TAG = requireNotNull(FeedbackFragment::class.java.canonicalName)
    }

    object FeedbackBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> V3FragmentFeedbackBinding {
        override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): V3FragmentFeedbackBinding =
            V3FragmentFeedbackBinding.inflate(inflater, group, attach)
    }

    /**
     * Enables the send button only while the message is not blank.
     */
    class FeedbackTextWatcher(
        private val binding: V3FragmentFeedbackBinding
    ) : TextWatcher {

        override fun beforeTextChanged(source: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(source: Editable?) {
        }

        override fun onTextChanged(source: CharSequence?, start: Int, count: Int, after: Int) {
            // The state is recomputed on every edit. A null source or one holding only whitespace,
            // such as three spaces, disables the button, while any non-whitespace character
            // enables it.
            binding.sendButton.isEnabled = source?.isNotBlank() == true
        }
    }
}
