package unnamed

import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout
import com.google.android.material.tabs.TabLayout as MaterialTabLayout

/**
 * Runs a selected tab of [layout]: its fragment (if it has one) replaces the content of the
 * container whose id the layout was set up with, then its callback runs. While the layout restores
 * its state the fragment manager brings back the shown fragment itself, so only the callback runs.
 */
class FragmentTabListener(private val layout: TabLayout) : TabLayout.TabSelectedListener {
    override fun onTabSelected(tab: MaterialTabLayout.Tab?) {
        val selected = layout.tabs.getOrNull(tab?.position ?: return) ?: return
        val fragmentManager = layout.fragmentManager
        val containerId = layout.defaultIndex
        val fragment = selected.fragment
        if (!layout.restoringState && fragment != null && fragmentManager != null && containerId != null) {
            fragmentManager.beginTransaction().replace(containerId, fragment.invoke()).commit()
        }
        selected.callback?.invoke()
    }
}
