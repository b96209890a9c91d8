/*
 * Base activity that sets a lazily inflated view as its content in onCreate.
 */
package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class ComposeHostActivity : AppCompatActivity() {
    /**
     * Lazy, so layoutInflater is first read in onCreate rather than during construction.
     */
    @JvmField
    val contentView: Lazy<ResourceProvider_JvmKt> = lazy { ResourceProvider_JvmKt(layoutInflater) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView.value.view)
    }

    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0
    }
}
