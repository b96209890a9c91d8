/*
 * Shows the precipitation animation map, with radar always on and optional layers for hail
 * reports, precipitation type and lightning. Each toggle updates selectedTypes, its button's
 * selected state and its scroller data line, then narrows the backend layers again. A click
 * handler then calls refreshLayers2 to refresh the scroller, push the active types to the manager
 * and rebuild the status text. onCreate builds the data lines and the initial selection from
 * preferences, and onSetupViews binds the buttons that the toggles use. When data arrives, each
 * data line gets its time range. As the animation time moves, a button is enabled only while that
 * time lies within its line's range. The flugwetterData argument decides whether lightning uses
 * the BLITZ_FLUGWETTER type and model fields or the BLITZ ones.
 */
package ch.admin.meteoswiss

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ch.admin.meteoswiss.animations.AnimationOverviewModel
import ch.admin.meteoswiss.animations.AnimationScrollerDataLine
import ch.admin.meteoswiss.shared.map.AnimationLayerManagerCallbackInterface
import ch.admin.meteoswiss.shared.map.AnimationType
import ch.admin.meteoswiss.v3.map.MeteoMapView
import io.ralmetra.layer.animation.animation.AnimationVectorElement
import io.ralmetra.mapscore.shared.graphics.RenderTargetInterface
import io.ralmetra.mapscore.shared.graphics.TextureAtlas
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemIdentifiers
import unnamed.BitmapTextureHolder as BitmapTexture
import unnamed.DateFormatter
import unnamed.LegacyHailReportStore
import unnamed.LegendPalettes
import unnamed.AppPreferences as PreferenceStore
import unnamed.StatusTextHost

class AnimationPrecipitationFragment() : AnimationMapBaseFragment() {

    /**
     * Read from the arguments in onCreate; it is true when the flugwetterData argument is set.
     */
    var flugwetterData = false

    override fun getLegendDrawables(): Array<Drawable> {
        return arrayOf(
            LegendPalettes.createPrecipitationColorDrawables(),
            LegendPalettes.createPrecipitationLabelDrawables(this.resources)
        )
    }

    /**
     * These three lines are created in onCreate and later drive both the scroller display and the
     * enabled state of their buttons.
     */
    lateinit var lightningsDataLine: AnimationScrollerDataLine
    lateinit var hailDataLine: AnimationScrollerDataLine
    lateinit var precipitationTypeDataLine: AnimationScrollerDataLine


    /**
     * Returns all six types whatever the selection; the base parseSections uses them to decide
     * which sections to keep.
     */
    override fun getAnimationTypes(): ArrayList<AnimationType> {
        val animationTypes = ArrayList<AnimationType>()
        animationTypes.add(AnimationType.RADAR)

        animationTypes.add(AnimationType.HAGEL)
        animationTypes.add(AnimationType.USER_HAGEL)
        animationTypes.add(AnimationType.RAIN_TYPE)
        animationTypes.add(AnimationType.BLITZ)
        animationTypes.add(AnimationType.BLITZ_FLUGWETTER)
        return animationTypes
    }

    override fun onTimeChanged(startTime: Long, endTime: Long, idle: Boolean, fromUser: Boolean) {
        // Passes false for fromUser whatever the caller gave.
        super.onTimeChanged(startTime, endTime, idle, false)
        // Posts the button updates to run on the view's message queue; nothing happens if the view
        // is already gone.
        view?.post {
            setButtonEnabled(lightningButton, lightningsDataLine.isWithinRanges(startTime))
            setButtonEnabled(hagelButton, hailDataLine.isWithinRanges(startTime))
            setButtonEnabled(precTypeButton, precipitationTypeDataLine.isWithinRanges(startTime))
            updateStatusText()
        }
    }

    override fun setupOverlays(map: MeteoMapView) {
        super.setupOverlays(map)
        // From API 33 on, the typed getParcelable overload is used.
        val initialPoint: Coord? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable("initialPositionCoordinate")
        } else {
            requireArguments().getParcelable("initialPositionCoordinate", Coord::class.java)
        }
        // The camera moves only when the caller passed an initial coordinate.
        if (initialPoint != null) {
            map.requireMapInterface().getCamera().moveToCenterPositionZoom(initialPoint, 500000.0, false)
        }

        // Either lightning variant turns lightning on, and setLightningEnabled then adds the
        // variant that matches flugwetterData.
        if (
            selectedTypes.contains(AnimationType.BLITZ)
            || selectedTypes.contains(AnimationType.BLITZ_FLUGWETTER)
        )
            setLightningEnabled(true)

        if (selectedTypes.contains(AnimationType.USER_HAGEL))
            setHailEnabled(true)

        if (selectedTypes.contains(AnimationType.RAIN_TYPE))
            setRainTypeEnabled(true)

        refreshLayers2()
    }

    /**
     * Run after every toggle so that the scroller, the layer manager and the status text reflect
     * selectedTypes.
     */
    fun refreshLayers2() {
        val animationScroller = this.animationScroller

        animationScroller.refresh()

        animationLayerManager?.let {
            it.setActiveTypes(selectedTypes)
        }

        updateStatusText()
    }

    lateinit var lightningButton: View
    lateinit var hagelButton: View
    lateinit var precTypeButton: View
    lateinit var runInfoView: TextView

    /**
     * A layer is named only when it is both selected and its button is enabled, that is, when the
     * current time lies within its data range.
     */
    fun updateStatusText() {
        // If the context is null, we've been destroyed.
        if (context == null) return

        val str = StringBuilder(getString(R.string.animation_prediction_status_base))
        val components = ArrayList<String>(5)
        if (selectedTypes.contains(AnimationType.RAIN_TYPE)) {
            if (precTypeButton.isEnabled) {
                components.add(getString(R.string.animation_prediction_status_preciptype))
            }
        }
        if (selectedTypes.contains(AnimationType.USER_HAGEL)) {
            if (hagelButton.isEnabled) {
                components.add(getString(R.string.animation_prediction_status_hail))
            }
        }
        if (selectedTypes.contains(AnimationType.BLITZ) || selectedTypes.contains(AnimationType.BLITZ_FLUGWETTER)) {
            if (lightningButton.isEnabled) {
                components.add(getString(R.string.blitz_title))
            }
        }

        // The last part gets " & " and earlier parts get ", ": base plus [type, hail, lightning]
        // gives "base, type, hail & lightning", and a single part gives "base & part".
        val len = components.size
        components.forEachIndexed { index, component ->
            str.append(if (index == len - 1) " & " else ", ")
            str.append(component)
        }

        (getScreenHost() as StatusTextHost).setStatusText(str.toString())
    }

    fun setHailEnabled(state: Boolean) {
        if (state) {
            selectedTypes.add(AnimationType.USER_HAGEL)
        } else {
            selectedTypes.remove(AnimationType.USER_HAGEL)
        }
        // The hail report button is shown only while user hail is selected.
        reportHailButton.visibility = if (state) View.VISIBLE else View.GONE
        hagelButton.isSelected = state
        hailDataLine.isActive = state
        applyBackendIdentifiers()
    }

    fun setLightningEnabled(state: Boolean) {
        if (state) {
            selectedTypes.add(if (flugwetterData) AnimationType.BLITZ_FLUGWETTER else AnimationType.BLITZ)
        } else {
            selectedTypes.remove(AnimationType.BLITZ)
            selectedTypes.remove(AnimationType.BLITZ_FLUGWETTER)
        }
        lightningButton.isSelected = state
        lightningsDataLine.isActive = state
        applyBackendIdentifiers()
    }

    fun setRainTypeEnabled(state: Boolean) {
        if (state) {
            selectedTypes.add(AnimationType.RAIN_TYPE)
        } else {
            selectedTypes.remove(AnimationType.RAIN_TYPE)
        }
        precTypeButton.isSelected = state
        precipitationTypeDataLine.isActive = state
        applyBackendIdentifiers()
    }

    /**
     * A null time hides the run info and clears its text.
     */
    fun setRunInfo(timeInMillis: Long?) {
        val isVisible = timeInMillis != null
        runInfoView.visibility = if (isVisible) View.VISIBLE else View.GONE
        runInfoView.text = timeInMillis?.let { time ->
            DateFormatter.formatDateTime(time)
        }
    }

    lateinit var reportHailButton: View
    /**
     * On a load error only the run info is hidden.
     */
    override fun onError(e: Exception) {
        setRunInfo(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the initial selection below, which depends on it to choose the lightning
        // variant.
        flugwetterData = requireArguments().getBoolean("flugwetterData", false)
        lightningsDataLine = AnimationScrollerDataLine(
            getString(R.string.blitz_title),
            requireContext().getColor(R.color.data_line_blitz),
            0
        )

        hailDataLine = AnimationScrollerDataLine(
            getString(R.string.hagel_titel),
            requireContext().getColor(R.color.data_line_hail),
            0
        )

        precipitationTypeDataLine = AnimationScrollerDataLine(
            getString(R.string.niederschlagsarten_titel),
            requireContext().getColor(R.color.data_line_precipitation),
            0
        )

        // Skipped when restoring from saved state; each optional layer defaults to on when its
        // preference is unset.
        if (savedInstanceState == null) {
            // Always start with radar enabled.
            selectedTypes.add(AnimationType.RADAR)

            if (PreferenceStore.getPreferences(context)
                    .getBoolean("animLayerHail", true)
            ) selectedTypes.add(AnimationType.USER_HAGEL)
            if (PreferenceStore.getPreferences(context)
                    .getBoolean("animLayerPrecType", true)
            ) selectedTypes.add(AnimationType.RAIN_TYPE)
            if (PreferenceStore.getPreferences(context)
                    .getBoolean("animLayerLightning", true)
            ) selectedTypes.add(if (flugwetterData) AnimationType.BLITZ_FLUGWETTER else AnimationType.BLITZ)

            applyBackendIdentifiers()
        }
        // When a new report is submitted, the overview is handed to the layer manager again, so
        // the callback can supply the fresh own hail reports.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("submit_new_report", this) { _, _ ->
                refreshLayers()
            }
    }

    override fun onSetupViews() {
        // The panel is inflated before super.onSetupViews, and the menu is raised above it.
        layoutInflater.inflate(R.layout.animation_precipitation_panel, findViewGroupById(R.id.meteoswiss_animation_scroller_panel))

        findViewById<View>(R.id.animation_menu).bringToFront()
        super.onSetupViews()

        lightningButton = findViewById(R.id.animation_blitz_button)
        hagelButton = findViewById(R.id.animation_hagel_button)
        precTypeButton = findViewById(R.id.animation_prec_type_button)


        precTypeButton.setEnabled(true)

        val scroller = animationScroller
        // The scroller shows the lines in this order: lightning, hail, precipitation type.
        scroller.setDataLines(listOf<AnimationScrollerDataLine>(lightningsDataLine, hailDataLine, precipitationTypeDataLine))

        runInfoView = findViewById(R.id.animation_lastrun) as TextView
        reportHailButton = findViewById(R.id.animation_hail_report_button)
        reportHailButton.visibility = if (selectedTypes.contains(AnimationType.USER_HAGEL)) View.VISIBLE else View.GONE

        lightningButton.setOnClickListener {
            setLightningEnabled(!lightningButton.isSelected)
            refreshLayers2()
        }
        hagelButton.setOnClickListener {
            setHailEnabled(!hagelButton.isSelected)
            refreshLayers2()
        }
        precTypeButton.setOnClickListener {
            setRainTypeEnabled(!precTypeButton.isSelected)
            refreshLayers2()
        }

        // Opens the hail view only when a last report location is stored; otherwise the click does
        // nothing.
        reportHailButton.setOnClickListener {
            LegacyHailReportStore.getLastLocation(requireContext())?.let {
                addFragmentInMainActivity(
                    HeavyHailFullscreenFragment.newInstance(it.x, it.y, null)
                )
            }
        }

    }




    override fun onDataReady(data: AnimationOverviewModel?) {
        val model = data as AnimationOverviewModel
        super.onDataReady(model)

        // Throws NullPointerException if the model lacks the lightning timestamps for the chosen
        // variant.
        val firstLightning = if (flugwetterData) model.firstBlitzFlugwetter!! else model.firstBlitz!!
        val lastLightning = if (flugwetterData) model.lastBlitzFlugwetter!! else model.lastBlitz!!

        lightningsDataLine.setTimeRange(firstLightning, lastLightning)
        // The hail line runs from the first valid timestamp up to the current time; a missing
        // firstValidTimestamp also throws.
        hailDataLine.setTimeRange(model.firstValidTimestamp!!, System.currentTimeMillis())
        precipitationTypeDataLine.setTimeRange(model.earliestTimestamp, model.latestTimestamp)

        animationScroller.refresh()

        setRunInfo(model.incaRun)

    }

    override fun createCallback(): AnimationLayerManagerCallbackInterface {
        return object : AnimationLayerManagerCallbackInterface() {
            /**
             * Converts each stored report into an element at its EPSG:21781 position with its
             * time; the list is empty when the fragment has no context.
             */
            override fun getOwnHailReports(): ArrayList<AnimationVectorElement> {
                val vectors = ArrayList<AnimationVectorElement>()
                context?.let { ctx ->
                    LegacyHailReportStore.getReports(ctx).forEach {
                        val position = Coord(CoordinateSystemIdentifiers.EPSG21781(), it.x.toDouble(), it.y.toDouble(), 0.0)
                        vectors.add(AnimationVectorElement(it.time, position, true, 0))
                    }
                }
                return vectors

            }

            override fun getTextureAtlasFor(texturesForAtlas: ArrayList<String>): TextureAtlas? = null
            override fun getRenderTarget(): RenderTargetInterface {
                // Any request for a render target fails with IllegalStateException.
                throw IllegalStateException("No render targets supported in AnimationPrecipitationFragment")
            }

            /**
             * Returns null when detached, when decoding fails, or for any other type, including
             * BLITZ_FLUGWETTER.
             */
            override fun getTexturePatternFor(type: AnimationType): TextureHolderInterface? {
                val ctx = context ?: return null
                val assets = ctx.getResources()?.getAssets() ?: return null
                when(type) {
                    AnimationType.RAIN_TYPE -> {
                        return assets.open("map_sprites/niederschlag_type_pattern.png").use { stream ->
                            BitmapFactory.decodeStream(stream)
                        }?.let {
                            return BitmapTexture(it)
                        }
                    }

                    AnimationType.BLITZ -> {
                        return assets.open("map_sprites/blitz_atlas.png").use { stream ->
                            BitmapFactory.decodeStream(stream)
                        }?.let {
                            return BitmapTexture(it)
                        }
                    }

                    AnimationType.USER_HAGEL -> {
                        return assets.open("map_sprites/hail_atlas.png").use { stream ->
                            BitmapFactory.decodeStream(stream)
                        }?.let {
                            return BitmapTexture(it)
                        }
                    }

                    else -> {
                        return null
                    }
                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(starttime: Long, flugwetterData: Boolean, initialPosition: Coord?) =
            AnimationPrecipitationFragment().apply {
                arguments = Bundle().apply {
                    putLong("starttime", starttime)
                    putBoolean("flugwetterData", flugwetterData)
                    putParcelable("initialPositionCoordinate", initialPosition)
                }
            }

        /**
         * Returns true only if the state changed. A disabled button shrinks to 0.93 scale and
         * fades to 0.6 alpha over 200 ms, and an enabled one returns to 1.
         */
        fun setButtonEnabled(button: View, b: Boolean): Boolean {
            if (button.isEnabled != b){
                button.isEnabled = b
                val scale = if (b) 1f else 0.93f
                val alpha = if (!b) 0.6f else 1f
                button.animate().scaleX(scale).scaleY(scale).alpha(alpha).setDuration(200)
                return true
            }
            return false
        }
    }

}
