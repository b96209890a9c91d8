/*
 * Base screen for climate maps. Subclasses supply the measure, title, colour scale and legend. The
 * base builds a colour-scale map layer and pushes the measure into ClimateViewModel during
 * onCreate. It then observes the view model's overview, for the toolbar title, and its texture,
 * for the layer, dialog and error view. Data arrives only through these observers, not through the
 * request pipeline of MapControllerFragment. onMapAttached inserts the layer and frames
 * Switzerland below the toolbar.
 */
package ch.admin.meteoswiss

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.viewModels

import ch.admin.meteoswiss.net.model.ClimateMonitorOverview
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.v3.map.MeteoMapView
import ch.admin.meteoswiss.v3.map.MapBounds
import ch.admin.meteoswiss.view.SlidingDrawer

import io.ralmetra.gps.shared.gps.GpsMode
import io.ralmetra.layer.animation.animation.ColorScaleBucket
import io.ralmetra.layer.animation.animation.ColorScaleInfo
import io.ralmetra.layer.animation.animation.SingleStepColorScaleLayerInterface
import io.ralmetra.layer.animation.graphics.ColorChannel
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode

import unnamed.AnimationHelper
import unnamed.CachedFileLoader2
import unnamed.ClimateMeasure
import unnamed.ClimateRetryListener
import unnamed.ClimateViewModel
import unnamed.ColorUtils
import unnamed.ContextUtils
import unnamed.DrawerIconResetListener
import unnamed.DrawerOpenIconListener
import unnamed.LegendDrawable
import unnamed.MapSettings
import unnamed.ScreenRoute
import unnamed.ErrorViewHelper
import unnamed.Resource
import unnamed.StyledDialog
import unnamed.TextDrawable
import unnamed.ToolbarHolder
import unnamed.launchInLifecycle

abstract class ClimateDetailFragment : MapControllerFragment<Void>() {
    var toolbar: ToolbarHolder? = null
    abstract val titleText: String
    abstract val measure: ClimateMeasure
    abstract val colorScaleInfo: ColorScaleInfo
    abstract val legendLabels: Array<String>
    abstract val legendColors: List<Int>

    /**
     * Created while the base class is being constructed, so colorScaleInfo must be computable
     * before subclass fields exist. Getter overrides, as in the precipitation subclass, meet this.
     */
    val colorScaleLayer = SingleStepColorScaleLayerInterface.createWithOpenGl(colorScaleInfo, ColorChannel.BLUE, ColorChannel.RED, ColorUtils.colorFromInt(0), 0.0f)!!

    val viewModel: ClimateViewModel by viewModels()

    override fun onGetFragmentLayout(): Int {
        return R.layout.fragment_climate_detail
    }

    override fun isLoadingIndicatorShown(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the measure before onSetupViews starts collecting viewModel.overview and
        // viewModel.texture.
        viewModel.selectedMeasure.value = measure
    }

    override fun onSetupViews() {

        toolbar = MapControllerHelper.createToolbarHolder(this)

        launchInLifecycle(viewLifecycleOwner, viewModel.overview) { resource ->
            var title = titleText
            // With a loaded overview the title becomes e.g. "titleText, month". While loading or
            // after an error, only titleText is shown.
            val overview = resource.valueOrNull() as ClimateMonitorOverview?
            val label = overview?.getFormattedMonth()
            if (label != null) title += ", $label"
            toolbar?.setTitle(title)
        }

        val slidingDrawer: SlidingDrawer = findViewById(R.id.legend_drawer)
        val drawerIcon: ImageView = slidingDrawer.findViewById(R.id.legend_drawer_arrow)
        slidingDrawer.setOnDrawerOpenListener(DrawerOpenIconListener(drawerIcon))
        slidingDrawer.setOnDrawerCloseListener(DrawerIconResetListener(drawerIcon))

        val context = context
        if (context != null) {
            val colorsView = slidingDrawer.findViewById<View>(R.id.legend_drawer_colors)

            val colors = legendColors
            // Each colour fills two neighbouring slots; the first and the last slot stay empty.
            val segmentDrawables = arrayOfNulls<Drawable>(2 + colors.size * 2)
            // For example, three colours give eight slots: empty, c0, c0, c1, c1, c2, c2, empty.
            for (i in colors.indices) {
                val colorDrawable = ColorDrawable(colors[i])
                segmentDrawables[i * 2 + 1] = colorDrawable
                segmentDrawables[i * 2 + 2] = colorDrawable
            }
            colorsView.background = LegendDrawable(segmentDrawables, false, null)

            // Each label becomes a 12-size TextDrawable, and a second LegendDrawable lays them
            // out.
            val textViews = legendLabels.map { label ->
                val drawable = TextDrawable(context.resources, label)
                drawable.setTextSize(12.0f)
                drawable
            }.toTypedArray()

            val drawable = LegendDrawable(textViews as Array<out Drawable?>, false, null)
            // SRC mode repaints all label text in the TextPrimary colour, whatever colour
            // TextDrawable draws with.
            drawable.setColorFilter(PorterDuffColorFilter(requireContext().getColor(R.color.TextPrimary), PorterDuff.Mode.SRC))
            slidingDrawer.findViewById<View>(R.id.legend_drawer_labels).background = drawable
        }

        launchInLifecycle(viewLifecycleOwner, viewModel.texture) { resource ->
            with(colorScaleLayer) {
                // Success shows the texture and removes the dialog and error view. Error clears
                // the map and shows a retry error. Loading clears the map and shows the dialog.
                when (resource) {
                    is Resource.ResourceSuccess -> {
                        val texture = resource.valueOrNull() as ClimateViewModel.TextureData
                        setTexture(texture.bounds, texture.image)
                        StyledDialog.dismiss(view)
                        AnimationHelper.removeError(view)
                    }
                    is Resource.ResourceError -> {
                        clearTexture()
                        StyledDialog.dismiss(view)
                        AnimationHelper.showError(view, resource.exception, ClimateRetryListener(this@ClimateDetailFragment), true)
                    }
                    Resource.ResourceLoading -> {
                        clearTexture()
                        val view = view
                        // Repeated loading states do not stack a second dialog.
                        if (!ErrorViewHelper.isShown(StyledDialog::class.java, view)) {
                            StyledDialog.attachDialog(view)
                        }
                        AnimationHelper.removeError(view)
                    }
                }
            }
        }
    }

    override fun onDataReady(result: Void?) {

    }

    override fun createRequest(): CachedFileLoader2<Void>? {
        // No request: map data comes only from the viewModel observers.
        return null
    }

    override fun onMapAttached(view: MeteoMapView) {
        // Without a map interface, nothing is set up and mapView is not assigned.
        val mapInterface = view.mapInterface ?: return
        mapView = view
        view.applyMapSettings(MapSettings.ALPS, ScreenRoute.MAP_VIEW)
        view.removeOtherLayers()
        view.addGpsLayer()
        view.gpsLayer.setMode(GpsMode.STANDARD)
        val layer = colorScaleLayer
        // The z-index depends on the measure, e.g. ordinal 2 goes in at index 12.
        mapInterface.insertLayerAt(layer.asLayerInterface()!!, measure.ordinal + 10)
        val context = view.context
        // In dark theme the layer is drawn at 70% alpha with normal blending. In light theme it is
        // opaque and multiplied onto the base map.
        if (ContextUtils.isDarkTheme(context)) {
            layer.asLayerInterface()!!.setAlpha(0.7f)
            layer.setBlendMode(BlendMode.NORMAL)
        } else {
            layer.asLayerInterface()!!.setAlpha(1.0f)
            layer.setBlendMode(BlendMode.MULTIPLY)
        }
        val toolbarHeight = MapControllerHelper.createToolbarHolder(this).height()
        val camera = mapInterface.camera
        camera.setBounds(MapBounds.create(BoundsType.SWITZERLAND))
        camera.setPaddingLeft(0.0f)
        // Top padding equal to the toolbar height keeps the Switzerland bounds clear of the
        // toolbar.
        camera.setPaddingTop(toolbarHeight.toFloat())
        camera.setPaddingRight(0.0f)
        camera.setPaddingBottom(0.0f)
    }

    override fun onMapDetached(view: MeteoMapView) {
        view.removeOtherLayers()
    }

    companion object {
        /**
         * The first colour starts at 0. Colour i starts at (i - 0.5) * offset / 255, where offset
         * = floor(255 / size). For 13 colours, offset is 19, so i = 1 gives about 0.037 and i = 12
         * about 0.857. An empty list or an unparsable colour throws.
         */
        fun buildColorScaleInfo(scale: List<String>): ColorScaleInfo {
            val first = checkNotNull(ColorUtils.parseColor(scale[0]))
            val colorMap = arrayListOf(ColorScaleBucket(0.0f, first))
            val scaleSize = scale.size
            val offset = (255.0f / scaleSize).toInt()
            for (i in 1 until scaleSize) {
                val threshold = (i - 0.5f) * offset / 255.0f
                val color = checkNotNull(ColorUtils.parseColor(scale[i]))
                colorMap.add(ColorScaleBucket(threshold, color))
            }
            return ColorScaleInfo(1f, colorMap)
        }
    }
}
