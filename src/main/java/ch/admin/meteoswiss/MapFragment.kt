/*
 * Hosts two map views, a MeteoMapView and a LegacyMapView, and hands at most one of them to a
 * callback that is set and visible when the view is created. onCreateView sets up the meteo map,
 * its background and a task for the first camera position. onViewCreated keeps the favorites in
 * sync and picks the map, checking the legacy callback first, so it wins when both are visible.
 * Callbacks must be assigned before onViewCreated to take effect. onDestroyView releases and
 * detaches before it clears the shared binding.
 */
package ch.admin.meteoswiss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ch.admin.meteoswiss.v3.map.MeteoMapView
import ch.admin.meteoswiss.view.map.LegacyMapView
import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.map.scheduling.ExecutionEnvironment
import io.ralmetra.mapscore.shared.map.scheduling.TaskConfig
import io.ralmetra.mapscore.shared.map.scheduling.TaskInterface
import io.ralmetra.mapscore.shared.map.scheduling.TaskPriority
import unnamed.ContextUtils
import unnamed.FragmentMapBinding
import unnamed.MapViewModel
import unnamed.launchInLifecycle

class MapFragment : Fragment() {
    private val viewModel: MapViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; onStart, onStop and onViewCreated
     * dereference it with !!.
     */
    @JvmField var binding: FragmentMapBinding? = null
    /**
     * Typed as MapControllerFragment rather than MapCallback. It is cleared in onViewCreated when
     * the legacy map is chosen or when it is not visible.
     */
    @JvmField
    var mapCallback: MapControllerFragment<*>? = null

    /**
     * Optional listener used to release the integration of LegacyMapView.
     */
    @JvmField
    var legacyMapCallback: LegacyMapCallback? = null

    interface MapCallback {
        /**
         * Receives the MeteoMapView once that map is chosen for display.
         */
        fun attachMap(meteoMapView: MeteoMapView)
    }

    /**
     * Optional listener used to release the integration of LegacyMapView.
     */
    interface LegacyMapCallback {
        fun attachLegacyMap(display: LegacyMapView)

        fun release()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The local shadows the field, so the task below captures this non-null binding even after
        // the field is cleared.
        val binding = FragmentMapBinding.inflate(inflater, container, false).also {
            binding = it
        }
        binding.meteoMapView.run {
            setupMeteoMap(this@MapFragment.lifecycle)

            val context = binding.meteoMapView.context
            // Colors are RGBA floats from 0 to 1: opaque black in dark theme, opaque white
            // otherwise.
            val backgroundColor = if (ContextUtils.isDarkTheme(context)) Color(0f, 0f, 0f, 1f) else Color(1f, 1f, 1f, 1f)
            binding.meteoMapView.setBackgroundColor(backgroundColor)

            // Camera changes run as a scheduled task in the graphics environment. The map
            // interface is checked again when the task runs, then the zoom is set to the camera's
            // minimum without animation and rotation is turned off.
            requireMapInterface().scheduler.addTask(object : TaskInterface() {
                override fun getConfig(): TaskConfig {
                    return TaskConfig("MapView_InitialZoom", 0, TaskPriority.NORMAL, ExecutionEnvironment.GRAPHICS)
                }

                override fun run() {
                    binding.meteoMapView.mapInterface?.camera?.run {
                        setZoom(minZoom, false)
                        setRotationEnabled(false)
                    }
                }
            })
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release happens only while a binding exists, so a second call after the binding is gone
        // leaves the callback alone.
        binding?.also {
            legacyMapCallback?.release()
        }
        legacyMapCallback = null
        // The meteo map is detached and the controller's reference to it dropped, but mapCallback
        // itself stays set.
        binding?.also { v ->
            mapCallback?.also {
                it.onMapDetached(v.meteoMapView)
                it.mapView = null
            }
        }
        legacyMapCallback = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Forwards the lifecycle to the legacy map; the binding must exist here, which holds while
        // the fragment has a view.
        binding!!.legacyMapView.onResume()
    }

    override fun onStop() {
        super.onStop()
        binding!!.legacyMapView.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection is tied to the view lifecycle. Each emission sets the favorites and reapplies
        // the map settings only when they are enabled and a screen type is known.
        launchInLifecycle(viewLifecycleOwner, viewModel.favorites) { f ->
            binding!!.meteoMapView.run {
                favorites = f

                mapSettings?.takeIf { it.enabled }?.also { s ->
                    screenType?.also { st ->
                        applyMapSettings(s, st)
                        updateGlobalState()
                    }
                }
            }
        }

        val binding = binding!!

        val legacyMapView = binding.legacyMapView
        val meteoMapView = binding.meteoMapView

        legacyMapCallback?.run {
            // The cast requires the legacy callback to be a Fragment. When it is visible it wins:
            // the meteo map is hidden and detached and mapCallback is cleared, so the next block
            // is skipped.
            if ((this as Fragment).isVisible) {
                attachLegacyMap(legacyMapView)

                legacyMapView.visibility = View.VISIBLE
                meteoMapView.visibility = View.GONE

                mapCallback?.run {
                    onMapDetached(meteoMapView)
                    mapView = null
                }

                mapCallback = null
            } else {
                legacyMapCallback = null
            }
        }

        mapCallback?.run {
            // When this callback is chosen, any legacy callback still set is released and cleared.
            // When it is not visible, it is dropped and neither map is attached.
            if (isVisible) {
                attachMap(meteoMapView)

                legacyMapView.visibility = View.GONE
                meteoMapView.visibility = View.VISIBLE

                legacyMapCallback?.release()
                legacyMapCallback = null
            } else {
                mapCallback = null
                return
            }
        }
    }
}
