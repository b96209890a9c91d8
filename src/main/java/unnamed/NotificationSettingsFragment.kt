/*
 * A dialog fragment that inflates ChipBinding and wires its three buttons and its toggle to
 * listener objects. It hands the fragment to the button listeners and the binding to the toggle
 * listener.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class NotificationSettingsFragment : androidx.fragment.app.DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false keeps the inflater from attaching the view; the fragment attaches the
        // returned root itself.
        var binding =
            ChipBinding.inflate(inflater, container, false)
        binding.firstButton.setOnClickListener(ClickListener(this))
        binding.secondButton.setOnClickListener(SecondButtonClickListener(this))
        binding.toggle.setOnCheckedChangeListener(
            CheckedChangeListener(binding)
        )
        binding.thirdButton.setOnClickListener(TermsAcceptClickListener(this))
        return binding.rootView
    }
}
