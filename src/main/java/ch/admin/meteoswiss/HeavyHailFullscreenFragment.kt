package ch.admin.meteoswiss

import android.os.Bundle
import android.view.View
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemIdentifiers
import unnamed.StatusTextHost
import unnamed.TabbedScreenBinding
import unnamed.ViewBindingFragment

/**
 * The precipitation animation on its own (no tabs), centred on a hail report's place (x/y in
 * EPSG:21781, as the reports are stored), from the given start time (now when null). The
 * precipitation animation's hail report button opens it; its toolbar shows the animation's layers.
 */
class HeavyHailFullscreenFragment : ViewBindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate), StatusTextHost {

    override fun setStatusText(text: String) {
        binding.toolbar.subTitleDynamic = text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.title = getString(R.string.plans_title_precipitation)
        binding.tabLayout.visibility = View.GONE
        if (savedInstanceState == null) {
            val args = requireArguments()
            val position = Coord(CoordinateSystemIdentifiers.EPSG21781(), args.getInt("x").toDouble(), args.getInt("y").toDouble(), 0.0)
            val animation = AnimationPrecipitationFragment().apply {
                arguments = Bundle().apply {
                    putLong("starttime", args.getLong("starttime", System.currentTimeMillis()))
                    putBoolean("flugwetterData", false)
                    putParcelable("initialPositionCoordinate", position)
                }
            }
            childFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, animation).commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(x: Int, y: Int, starttime: Long?) = HeavyHailFullscreenFragment().apply {
            arguments = Bundle().apply {
                putInt("x", x)
                putInt("y", y)
                starttime?.let { putLong("starttime", it) }
            }
        }
    }
}
