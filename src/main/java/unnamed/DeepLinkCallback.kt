package unnamed

import ch.admin.meteoswiss.v3.MainActivity

/** Shows what [DeepLinkResolver] found for an https link: an app screen, or the page outside the app. */
class DeepLinkCallback(private val activity: MainActivity) : (DeepLinkResolver.DeepLinkTargetMarker) -> Unit {
    override fun invoke(target: DeepLinkResolver.DeepLinkTargetMarker) {
        when (target) {
            is DeepLinkResolver.DeepLinkTarget -> activity.replaceFragment(target.createFragment(activity))
            is DeepLinkResolver.ExternalTarget -> activity.startActivity(target.intent)
        }
    }
}
