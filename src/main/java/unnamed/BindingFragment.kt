package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view is a view binding made by inflate. binding is valid from onCreateView to
 * onDestroyView. isRestored is true when the view is created again for the same fragment (back
 * from the back stack), where savedInstanceState is null but the fragment's state still stands.
 */
abstract class BindingFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Fragment() {
    private var _binding: B? = null
    val binding: B
        get() = _binding ?: throw IllegalStateException("Binding is only valid between onCreateView and onDestroyView")

    var isRestored = false
        private set
    private var viewCreatedBefore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isRestored = viewCreatedBefore
        viewCreatedBefore = true
        return inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/** The same base under the name some screens use. */
typealias ViewBindingFragment<B> = BindingFragment<B>
