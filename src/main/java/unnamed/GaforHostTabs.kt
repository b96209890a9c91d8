package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ch.admin.meteoswiss.MapControllerHelper
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.databinding.FragmentFlugwetterGaforDetailBinding
import ch.admin.meteoswiss.flugwetter.FlugwetterGaforFragment
import ch.admin.meteoswiss.net.model.flugwetter.CrossSection
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar
import kotlinx.coroutines.Job

// The parts of the GAFOR host (TabHostFragment3: the GAFOR map and the cross-section list) and of
// the cross-section screen that a route of the list opens (FlugwetterGaforDetailHostFragment).

/** The first tab of the GAFOR host: the GAFOR map. */
class TabHostFirstTabFactory : () -> Fragment {
    override fun invoke(): Fragment = FlugwetterGaforFragment()
}

/** The cross-section tab of the GAFOR host names itself in the subtitle and in the protocol. */
class TabHostSecondTabCreatedCallback(
    private val binding: TabbedScreenBinding,
    private val fragment: TabHostFragment3
) : () -> Unit {
    override fun invoke() {
        binding.toolbar.subTitleDynamic = fragment.getString(R.string.cross_sections_title)
        ProtocolRepository.addEntry(fragment.requireContext(), fragment.getString(R.string.cross_sections_title), fragment.getString(R.string.app_name_flugwetter))
    }
}

/** A route of the cross-section list; a tap opens that route's cross sections. */
class RouteSectionItem(
    private val routeKey: String,
    private val label: String,
    private val activity: FragmentActivity
) : ItemModel() {
    override val layoutId: Int
        get() = R.layout.item_flugwetter_list_row

    override fun bind(holder: ItemViewHolder) {
        val title = holder.itemView.findViewById<TextView>(R.id.textview_title)
        title.text = label
        title.setOnClickListener {
            val detail = FlugwetterGaforDetailHostFragment().apply { arguments = bundleOf("cross_section" to routeKey) }
            MapControllerHelper.pushMapControllerFragment(activity, detail, true)
        }
    }
}

/** A tab of the cross-section screen (ids from 1) shows the image of that cross section. */
class GaforTabListener(
    private val fragment: Fragment,
    private val crossSections: List<CrossSection>,
    private val backend: BackendServices,
    private val binding: FragmentFlugwetterGaforDetailBinding
) : SlidingTabbar.OnTabSelectedListener {
    private var imageJob: Job? = null

    override fun onTabSelected(tabId: Int) {
        val crossSection = crossSections[tabId - 1]
        binding.image.setImageDrawable(null)
        imageJob?.cancel()
        imageJob = launchInLifecycle(fragment.viewLifecycleOwner, backend.createFlow(crossSection.image)) { state ->
            when (state) {
                Resource.ResourceLoading -> binding.progress.visibility = View.VISIBLE
                is Resource.ResourceError -> {
                    binding.progress.visibility = View.GONE
                    AnimationHelper.showError(binding.content, state.exception, { state.retry() }, true)
                }
                is Resource.ResourceSuccess -> {
                    binding.progress.visibility = View.GONE
                    binding.image.setImageBitmap(state.data)
                }
            }
        }
    }
}

/** The settings of a cross-section list; ScreenFactory's kind 0 asks for the default one. */
enum class CrossSectionsConfig { DEFAULT }

/** A list made with its [config]: what ScreenFactory's kind 0 returns (nothing asks for it). */
class ListAdapter<T>(val config: CrossSectionsConfig)
