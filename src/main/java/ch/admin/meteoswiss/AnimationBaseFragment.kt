/*
 * Runs a map screen that plays a time-based animation layer under a time bar with a sliding legend
 * drawer. When the map attaches, setupOverlays builds an animation layer manager. Its callbacks
 * switch to the main thread to give the scroller its boundaries and loaded data, and to show or
 * hide the bar, loading dialog and errors. The manager's state changes are rounded to their time
 * step and passed to onTimeChanged, while time changes from the scroller reach the manager through
 * onTimeChanged2. Subclasses supply the types, legend, sections, callback and layer refresh, and
 * the view-scoped binding, inset provider and manager are cleared in onDestroyView.
 */
package ch.admin.meteoswiss

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface
import ch.admin.meteoswiss.animations.AnimationLayerBaseCallback
import ch.admin.meteoswiss.animations.AnimationScroller
import ch.admin.meteoswiss.shared.map.AnimationLayerManagerCallbackInterface
import ch.admin.meteoswiss.shared.map.AnimationLayerManagerInterface
import ch.admin.meteoswiss.shared.map.AnimationType
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.Section
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.map.MeteoMapView
import ch.admin.meteoswiss.view.SlidingDrawer
import io.ralmetra.layer.animation.animation.AnimationLayerError
import io.ralmetra.layer.animation.animation.AnimationRange
import io.ralmetra.layer.animation.animation.AnimationStateUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnimationHelper
import unnamed.AnimationViewBinding
import unnamed.BoundsFactory
import unnamed.ContextUtils
import unnamed.DataReadyCallback
import unnamed.DrawerIconResetListener as DrawerIconChangeListener
import unnamed.DrawerOpenIconListener as DrawerOpenListener
import unnamed.FontUtils
import unnamed.HideErrorRunnable
import unnamed.HideOnAnimationEndListener
import unnamed.MapSettings as MapStyle
import unnamed.MessageDialog
import unnamed.ErrorViewHelper
import unnamed.PlayClickListener
import unnamed.ScreenRoute
import unnamed.StyledDialog
import unnamed.TimeChangeRunnable
import unnamed.TimeStepExecutor
import unnamed.ToggleClickListener
import unnamed.ToolbarHolder as TopInsetProvider

abstract class AnimationBaseFragment<T> : MapControllerFragment<T>(),
    AnimationScroller.OnAnimationBarChangeListener,
    AnimationBaseFragmentInterface {

    var topInsetProvider: TopInsetProvider? = null
    var viewBinding: AnimationViewBinding? = null
    /**
     * Saved and restored under "seekbartime"; onViewCreated applies it to the scroller only when a
     * saved bundle exists.
     */
    var seekBarTime: Long = 0
    /**
     * Set by onDataReady, possibly to null, before refreshLayers runs.
     */
    var lastData: T? = null
    /**
     * Created in setupOverlays and nulled in onDestroyView; every use here goes through a safe
     * call, so calls before setup or after the view is gone do nothing.
     */
    var animationLayerManager: AnimationLayerManagerInterface? = null
    val mapStyle: MapStyle
    /**
     * Passed as the last argument to createWithOpenGl.
     */
    val animationsEnabled: Boolean
    var selectedTypes: HashSet<AnimationType> // variable with types which are shown on map
    /**
     * Stays true until the first onDataReady applies a start time; saved in the bundle so a
     * recreated screen does not jump back to the start time.
     */
    var firstLoad: Boolean

    init {
        mapStyle = MapStyle.ALPS
        // onCreate may replace this set with the one saved under "TYPES".
        selectedTypes = HashSet()
        firstLoad = true
        animationsEnabled = true
    }

    /**
     * Throws if read while viewBinding is null, that is before onSetupViews or after
     * onDestroyView; onPause, getTimestamp and setupOverlays read it without a check.
     */
    val animationScroller: AnimationScroller
        get() = viewBinding!!.animationScroller

    /**
     * When non-null, onSetupViews reads indexes 0 and 1, so the array needs at least two entries;
     * null hides the sliding drawer.
     */
    abstract fun getLegendDrawables(): Array<Drawable>?

    abstract fun getAnimationTypes(): ArrayList<AnimationType>

    open fun getThemeResId(): Int {
        return R.style.AppTheme_NoActionBar_Fullscreen_Animation
    }

    /**
     * Called on the main thread from the manager's dataLoaded callback, just before the scroller
     * is refreshed.
     */
    abstract fun onDataLoaded(str: String, list: ArrayList<AnimationRange>)

    /**
     * Receives whatever onDataReady got, which may be null.
     */
    abstract fun parseSections(obj: Any?): ArrayList<out Section>

    abstract fun refreshLayers()

    /**
     * Posts to the scroller's queue so the update runs on the UI thread; secondsEnabled is not
     * used here, and nothing happens once the binding is gone.
     */
    open fun onTimeChanged(time: Long, roundedTime: Long, positivPreview: Boolean, secondsEnabled: Boolean) {
        viewBinding?.animationScroller?.apply {
            post(TimeChangeRunnable(this@AnimationBaseFragment, time, roundedTime, positivPreview))
        }
    }

    open fun setupOverlays(mapView: MeteoMapView) {
        // Without a map interface no manager is built, and the time step executor and
        // onOverlaysReady are skipped too.
        val mapInterface = mapView.mapInterface ?: return
        mapView.applyMapSettings(getOverlayMapStyle(), ScreenRoute.MAP_VIEW)
        mapView.removeOtherLayers()
        // The path is read here once so the callback can return it later without a context.
        val cacheDir = mapView.context.cacheDir.path
        animationLayerManager = AnimationLayerManagerInterface.createWithOpenGl(
            "https://static.example/v1/",
            object : AnimationLayerBaseCallback() {
                override fun dataLoaded(str: String, list: ArrayList<AnimationRange>) {
                    // Each callback launches on the main dispatcher in the fragment's lifecycle
                    // scope, so UI work stays on the main thread and stops when that scope is
                    // cancelled.
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        onDataLoaded(str, list)
                        viewBinding?.animationScroller?.refresh()
                    }
                }

                override fun getCacheDirectory(): String {
                    return cacheDir
                }

                override fun overviewLoaded(str: String?, startTime: Long, endTime: Long, timeStep: Long) {
                    super.overviewLoaded(str, startTime, endTime, timeStep)
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        viewBinding?.animationScroller?.setBoundaries(startTime, endTime, timeStep)
                    }
                }

                override fun setError(str: String?, animationLayerError: AnimationLayerError) {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        val v = view ?: return@launch
                        // When no error view is shown yet, the loading dialog and message are
                        // removed and HideErrorRunnable is handed to the inset provider; this step
                        // is skipped if the provider is null.
                        if (!ErrorViewHelper.isShown(AnimationHelper::class.java, v)) {
                            StyledDialog.dismiss(v)
                            MessageDialog.hideFrom(v)
                            topInsetProvider?.runWhenReady(HideErrorRunnable(v, this@AnimationBaseFragment))
                        }
                    }
                }

                override fun setLoading(str: String?, loading: Boolean) {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        val v = view ?: return@launch
                        // Loading shows the bar, attaches the dialog only if it is not already
                        // shown, and clears any error and message; otherwise the bar is hidden and
                        // the error, message and dialog are all removed.
                        if (loading) {
                            animateBarVisibility(this@AnimationBaseFragment, true)
                            if (!ErrorViewHelper.isShown(StyledDialog::class.java, v)) {
                                StyledDialog.attachDialog(v)
                            }
                            AnimationHelper.removeError(v)
                            MessageDialog.hideFrom(v)
                            return@launch
                        }
                        animateBarVisibility(this@AnimationBaseFragment, false)
                        AnimationHelper.removeError(view)
                        MessageDialog.hideFrom(view)
                        StyledDialog.dismiss(view)
                    }
                }

                override fun setLoadingCurrentState(str: String?, loading: Boolean) {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        animateBarVisibility(this@AnimationBaseFragment, loading)
                    }
                }

                override fun stateChanged(animationStateUpdate: AnimationStateUpdate) {
                    // A missing time step falls back to one minute. Example: time 1_000_125_000
                    // with step 300_000 leaves a remainder of 225_000, so realTime is 999_900_000.
                    val timeStep = animationStateUpdate.timeStep ?: 60000L
                    val time = animationStateUpdate.time
                    // round the time down to the start of its time step
                    val realTime = animationStateUpdate.time - animationStateUpdate.time % timeStep
                    // The third argument is true when the update's time lies before currentTime().
                    this@AnimationBaseFragment.onTimeChanged(time, realTime,
                        animationStateUpdate.time < currentTime(), false
                    )
                }
            },
            createCallback(),
            mapInterfaceLazy.value,
            animationsEnabled
        )?.apply {
            // Runs only if createWithOpenGl returned a manager; dark mode follows the current
            // theme before the layer is added to the map.
            setDarkMode(ContextUtils.isDarkTheme(mapView.context))
            addToMap(mapInterface)
        }
        // Needs the binding, so setupOverlays must run after onSetupViews.
        animationScroller.setTimeStepExecutor(TimeStepExecutor(this, 1))
        onOverlaysReady(mapView)
    }

    open fun onOverlaysReady(mapView: MeteoMapView) {
    }

    /** The screen that shows this animation: its tab host, else the activity. */
    fun getScreenHost(): Any? = parentFragment ?: activity

    /** Shows [fragment] in v3.MainActivity's container over this screen (back returns here). */
    fun addFragmentInMainActivity(fragment: Fragment) {
        (requireActivity() as MainActivity).replaceFragment(fragment)
    }

    /**
     * Subclasses may override this; the default is the ALPS style set in init.
     */
    open fun getOverlayMapStyle(): MapStyle {
        return mapStyle
    }

    /**
     * Called from the scroller side; fromUser is ignored and the time goes straight to the
     * manager, if one exists.
     */
    final override fun onTimeChanged2(time: Long, fromUser: Boolean) {
        animationLayerManager?.setTime(time)
    }

    final override fun getTimestamp(): Long? {
        return animationScroller.time
    }

    /**
     * Always false for animation screens.
     */
    final override fun isLoadingIndicatorShown(): Boolean {
        return false
    }

    abstract fun createCallback(): AnimationLayerManagerCallbackInterface

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        bundle?.let {
            // A missing key reads as false and 0; the keys match those written in
            // onSaveInstanceState.
            firstLoad = it.getBoolean("firstLoad")
            (it.getSerializable("TYPES") as HashSet<AnimationType>?)?.let { hashSet ->
                selectedTypes = hashSet
            }
            seekBarTime = it.getLong("seekbartime")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the animationScroller getter throws until onSetupViews binds a new view.
        viewBinding = null
        topInsetProvider = null
        animationLayerManager = null
    }

    final override fun onGetFragmentLayout(): Int {
        return R.layout.fragment_animation
    }

    final override fun onPause() {
        super.onPause()
        // Stops playback whenever the screen pauses.
        animationScroller.stopAnimation()
    }

    final override fun onResume() {
        super.onResume()
        // Runs only if a manager exists, so a resume before setupOverlays or after onDestroyView
        // does nothing.
        animationLayerManager?.resetAnimationLayerConfigs()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putBoolean("firstLoad", firstLoad)
        bundle.putLong("seekbartime", seekBarTime)
        bundle.putSerializable("TYPES", selectedTypes)
    }

    override fun onSetupViews() {
        val viewBinding = AnimationViewBinding.bind(contentView)
        // The field is assigned first because the animationScroller getter used below reads it.
        this.viewBinding = viewBinding
        topInsetProvider = MapControllerHelper.createToolbarHolder(this)
        val slidingDrawer = findViewById(R.id.slidingDrawer) as SlidingDrawer
        val legendDrawables = getLegendDrawables()
        if (legendDrawables != null) {
            val drawerIcon: ImageView = slidingDrawer.findViewById(R.id.drawerIcon)
            // The open and close listeners both get the drawer icon.
            slidingDrawer.setOnDrawerOpenListener(DrawerOpenListener(drawerIcon))
            slidingDrawer.setOnDrawerCloseListener(DrawerIconChangeListener(drawerIcon))
            slidingDrawer.findViewById<View>(R.id.legendview).background = legendDrawables[0]
            // Index 1 is tinted black with SRC_IN on the drawable itself before it becomes the
            // logo background.
            legendDrawables[1].colorFilter = PorterDuffColorFilter(
                requireContext().getColor(R.color.black),
                PorterDuff.Mode.SRC_IN
            )
            slidingDrawer.findViewById<View>(R.id.logoview).background = legendDrawables[1]
        } else {
            slidingDrawer.visibility = View.GONE
        }
        viewBinding.toggleButton.setOnClickListener(
            ToggleClickListener(this)
        )
        viewBinding.titleView.setTypeface(FontUtils.boldTypeface, 0)
        viewBinding.subtitleView.setTypeface(FontUtils.boldTypeface, 0)
        val button = findViewById(R.id.playButton) as ImageView
        animationScroller.setPlayButton(button)
        button.setOnClickListener(PlayClickListener(this))
        // Observed with the view's lifecycle so the observer is removed when the view is
        // destroyed.
        animationScroller.requiredMinimumHeight.observe(viewLifecycleOwner, Observer(DataReadyCallback(this)))
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (bundle != null) {
            // Restores the saved scroller position after recreation, before any data arrives.
            animationScroller.setTime(seekBarTime)
        }
    }

    override fun onDataReady(data: T?) {
        viewBinding?.apply {
            animationScroller.setSections(parseSections(data))
            // The start time is applied only once, from the "starttime" argument or the current
            // time. Later reloads keep the user's position.
            if (firstLoad) {
                // The "starttime" argument is used if present; with no arguments or no key the
                // current time is used.
                animationScroller.setTime(arguments?.getLong("starttime", System.currentTimeMillis()) ?: System.currentTimeMillis())
                animationScroller.postInvalidate()
                firstLoad = false
            }
            lastData = data
            // Layers are refreshed only once onMapAttached has stored the map view.
            mapView?.let {
                refreshLayers()
            }
        }
    }

    override fun onMapAttached(mapView: MeteoMapView) {
        // Overlays are set up before the scroller listener, so the manager exists when user time
        // changes start to arrive.
        setupOverlays(mapView)
        viewBinding?.apply { animationScroller.setOnAnimationBarChangeListener(this@AnimationBaseFragment) }
        mapView.mapInterface?.camera?.apply {
            // Bottom padding keeps the map clear of the animation bar, and top padding uses the
            // toolbar inset or 0 when none is known.
            val dimensionPixelSize = resources.getDimensionPixelOffset(R.dimen.animation_bottombar_height).toFloat()
            setBounds(BoundsFactory.create(BoundsType.MAXIMUM))
            setPaddingLeft(0.0f)
            setPaddingTop(topInsetProvider?.getTopInset()?.toFloat() ?: 0.0f)
            setPaddingRight(0.0f)
            setPaddingBottom(dimensionPixelSize)
        }
        // Stored last, so a refreshLayers call from onDataReady can only run after the overlays
        // are in place.
        this.mapView = mapView
    }

    final override fun onMapDetached(mapView: MeteoMapView) {
        // Removes the map's other layers; the manager field stays set until onDestroyView.
        mapView.removeOtherLayers()
    }

    companion object {
        /**
         * No-op after onDestroyView. A visible bar has its listener cleared and fades back in, so a pending
         * hide-on-end does not run. Hiding fades alpha to 0 over 200 ms and is skipped when the
         * bar is already GONE.
         */
        fun animateBarVisibility(animationBaseFragment: AnimationBaseFragment<*>, visible: Boolean) {
            val viewBinding2 = animationBaseFragment.viewBinding
            if (viewBinding2 != null) {
                val barView = viewBinding2.barView
                if (visible) {
                    if (barView.visibility == View.VISIBLE) {
                        barView.animate().setListener(null).alpha(1.0f).setDuration(200)
                        return
                    }
                    // Made visible before the fade so the alpha change can be seen.
                    barView.visibility = View.VISIBLE
                    barView.animate().alpha(1.0f).setDuration(200).setListener(null)
                } else if (barView.visibility != View.GONE) {
                    barView.animate().alpha(0.0f).setDuration(200).setListener(HideOnAnimationEndListener(viewBinding2))
                }
            }
        }
    }
}
