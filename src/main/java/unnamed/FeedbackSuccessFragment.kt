/*
 * Fragment for the feedback success screen. It builds its view binding through a nested inflater
 * object and gives the binding's button a click listener that holds a reference to the fragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class FeedbackSuccessFragment: BindingFragment<V3FragmentFeedbackSuccessBinding>(FeedbackSuccessBindingInflater){



    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The !! throws if the binding is still null when the view is created, so the base class
        // must have set it by this point.
        this.binding!!.button.setOnClickListener(
            FeedbackSuccessClickListener(this)
        )
        return
    }

    /**
     * Passed to the base class as the inflate function. It forwards the inflater, the parent and
     * the attach flag to the generated inflate call unchanged.
     */
    object FeedbackSuccessBindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, V3FragmentFeedbackSuccessBinding>{
        override fun invoke(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            booleanValue: Boolean
        ): V3FragmentFeedbackSuccessBinding {
            return V3FragmentFeedbackSuccessBinding.inflate(layoutInflater, viewGroup, booleanValue)
        }
    }


    companion object {
        const val DEFAULT_VALUE: Int = 0
        init {
            val canonicalName = requireNotNull(FeedbackSuccessFragment::class.java.canonicalName)
        }
    }
}
