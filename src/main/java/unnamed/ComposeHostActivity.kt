package unnamed

import android.os.Bundle

abstract class ComposeHostActivity : BundleProvider2() {
    /**
     * Built on first access, which onCreate triggers when setting the content view.
     */
    @JvmField
    val contentView: Lazy<ResourceProvider_JvmKt> = lazy(ContentViewFactory(0, this))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView.value.view)
    }

    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0
    }
}
