/*
 * Shows a child fragment inside a bottom sheet dialog with a title and close button.
 * createArguments stores the content fragment's class and arguments. onCreateView builds a fresh
 * instance from them and places it in the content container. onCreateDialog configures a hideable
 * sheet whose window background fades with the sheet's slide, and dismisses the fragment once the
 * sheet is hidden.
 */
package unnamed

import android.app.Dialog
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import kotlin.math.roundToInt

open class ContentSheetDialogFragment : BottomSheetDialogFragment() {
    @JvmField
    val lazyArguments = lazy(ArgumentsInitializer(this, 0))
    @JvmField
    val lazyBinding = lazy(BottomSheetProvider(this))

    /**
     * The stored class must have a no-argument constructor. A missing class entry makes
     * requireNotNull throw.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SheetContentBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener(SheetClickListener(0, this))
        binding.titleText.setText(requireArguments().getInt(ARG_TITLE_RES))
        val args = requireArguments()
        // On API 33 and above the typed getter is used. Older versions fall back to the untyped
        // getter and a cast.
        val contentClass: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            args.getSerializable(ARG_CONTENT_FRAGMENT_CLASS, Class::class.java)
        } else {
            args.getSerializable(ARG_CONTENT_FRAGMENT_CLASS) as Class<*>?
        }
        val fragment = (requireNotNull(contentClass) as Class<*>).getDeclaredConstructor()
            .newInstance() as Fragment
        fragment.arguments = requireArguments().getBundle(ARG_CONTENT_FRAGMENT_ARGUMENTS)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment, null)
        // The content fragment is committed synchronously before the view is returned. State loss
        // is allowed, so this does not throw after state is saved.
        transaction.commitNowAllowingStateLoss()
        return binding.root
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), 2131952047)
        // Defaults to false when the argument is absent.
        val isFullscreen = requireArguments().getBoolean(ARG_IS_FULLSCREEN, false)
        dialog.apply {
            setCanceledOnTouchOutside(true)
            dismissWithAnimation = true
        }
        val background = ContextCompat.getDrawable(requireContext(), 2131230926) as TransitionDrawable
        // A fresh dialog starts transparent and fades in as the sheet slides up. A restored dialog
        // starts fully opaque.
        background.alpha = if (savedInstanceState == null) 0 else 255
        dialog.window?.setBackgroundDrawable(background)

        val behavior = dialog.behavior
        // In fullscreen the sheet does not fit its contents.
        behavior.isFitToContents = !isFullscreen
        behavior.isHideable = true
        behavior.skipCollapsed = true
        behavior.isDraggable = true
        behavior.peekHeight = 0
        // The sheet starts hidden with no peek height. Because skipCollapsed is set, it moves
        // between hidden and expanded without stopping at collapsed.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Negative offsets, below the collapsed position, clamp to 0. An offset of 0.5 gives
            // alpha 128.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Fade the background in step with the sheet position
                background.alpha = (slideOffset.coerceAtLeast(0f) * 255f).roundToInt()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding the sheet closes the keyboard for this fragment's window and then
                // dismisses the fragment. requireView throws if the view is gone.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    val fragment = this@ContentSheetDialogFragment
                    val view = fragment.requireView()
                    val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    fragment.dismiss()
                }
            }
        })
        dialog.setOnShowListener(SheetShowListener(isFullscreen, this, dialog, background))
        return dialog
    }

    companion object {
        private const val ARG_CONTENT_FRAGMENT_ARGUMENTS = "ARG_CONTENT_FRAGMENT_ARGUMENTS"
        private const val ARG_CONTENT_FRAGMENT_CLASS = "ARG_CONTENT_FRAGMENT_CLASS"
        private const val ARG_TITLE_RES = "ARG_TITLE_RES"
        private const val ARG_IS_FULLSCREEN = "ARG_IS_FULLSCREEN"

        /**
         * Only the content fragment's class and arguments are kept, and onCreateView instantiates
         * a new copy. The class value is stored as a Serializable.
         */
        @JvmStatic
        fun createArguments(contentFragment: Fragment, titleRes: Int, isFullscreen: Boolean): Bundle =
            bundleOf(
                Pair(ARG_CONTENT_FRAGMENT_ARGUMENTS, contentFragment.arguments),
                Pair(ARG_CONTENT_FRAGMENT_CLASS, contentFragment.javaClass),
                Pair(ARG_TITLE_RES, titleRes),
                Pair(ARG_IS_FULLSCREEN, isFullscreen)
            )
    }
}
