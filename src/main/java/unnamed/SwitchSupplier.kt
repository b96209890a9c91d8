/*
 * For key 0, wraps the value as an item-source adapter; any other key triggers a back press.
 */
package unnamed

import android.content.Context

class SwitchSupplier(private val k: Int, private val v: Any) : BundleProvider2 {
    override fun get(): Any = when (k) {
        0 -> ItemSourceAdapter(v as ItemSource)
        else -> (findActivity(v as Context) as CompatActivity).backPressedDispatcher().onBackPressed()
    }
}
