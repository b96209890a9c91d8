package unnamed

import android.view.View

/**
 * Closes the feedback: the success screen goes, and the form's back-stack entry is popped, which
 * brings back the screen that opened it.
 */
class FeedbackSuccessClickListener(private val fragment: FeedbackSuccessFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val manager = fragment.parentFragmentManager
        manager.beginTransaction().remove(fragment).commit()
        manager.popBackStack()
    }
}
