package unnamed

import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.InfoTabFragment

/**
 * The info action of a screen's toolbar: shows the info sheet named [name] (asset
 * infoTabs/infoTab<name>.html) with the [replacements] put into its text.
 */
class AnimationElement(
    private val name: String,
    private val replacements: Map<String, String>,
    private val fragment: Fragment
) : () -> Unit {
    override fun invoke() =
        InfoTabFragment.InfoTabFactory.newInstance(name, replacements).show(fragment.childFragmentManager, name)
}

/** No replacements for an info sheet. */
object AnimationDefaults : Map<String, String> by emptyMap() {
    @JvmField
    val INSTANCE: Map<String, String> = emptyMap()
    @JvmField
    val DEFAULT: Map<String, String> = emptyMap()
    @JvmField
    val DEFAULT_ANIMATION: Map<String, String> = emptyMap()
}
