package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** A result from a ResultListenerFragment's content: the content is done, so the sheet closes. */
class FragmentResultHandler(private val fragment: ResultListenerFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.dismiss()
    }
}
