/*
 * A content sheet dialog whose child fragments' results, under a fixed request key, go to a
 * handler bound to it.
 */
package unnamed

import android.os.Bundle

class ResultListenerFragment : ContentSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.setFragmentResultListener("FRAGMENT_RESULT_REQUEST_KEY", this, FragmentResultHandler(this))
        super.onCreate(savedInstanceState)
    }

    companion object {
        @JvmField
        val TAG: String = requireNotNull(ResultListenerFragment::class.java.canonicalName)
    }
}
