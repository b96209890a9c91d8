/*
 * Keeps the main screen's UI state as flows. HomeProgressFlow turns the scroll offset into a 0 to
 * 1 fraction. homeToolbarTransitionProgress combines that fraction with toolbarProgress and the
 * current-weather preference, and the header alpha, status bar colour and light status bar flag
 * are all derived from it. Construction launches MainViewModelStartup on the IO dispatcher.
 */
package unnamed

import android.app.Application
import android.os.Parcelable
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import ch.admin.meteoswiss.shared.map.MetadataDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    val repository: BackendServices = BackendServices.factory.getInstance(application)
    val metadataDatabase: MetadataDatabase = MetadataDatabaseProvider.get(application)

    val scrollOffset: MutableStateFlow<Int> = MutableStateFlow(0)

    /** The top colour of the home's short-term background gradient, null without one. */
    val gradientColor: MutableStateFlow<Int?> = MutableStateFlow(null)

    var scrollState: Parcelable? = null
    /**
     * The scroll distance over which the toolbar fully moves in, as 20 dp in pixels; at density
     * 2.5 this is 50 px.
     */
    val toolbarHeightPx: Float = 20.0f * application.resources.displayMetrics.density
    val toolbarProgress: MutableStateFlow<Float> = MutableStateFlow(0.0f)

    /**
     * The lambda's parameter names do not match their sources: progress is the scroll fraction and
     * offset is toolbarProgress. With the preference on, the result is the larger of the two, so
     * scroll 0.4 and toolbar 0.7 give 0.7. With it off, the result is always 1. The flow starts
     * lazily with 0.
     */
    val homeToolbarTransitionProgress: StateFlow<Float> = combine(
            HomeProgressFlow(scrollOffset, this),
            toolbarProgress,
            UserPreferences.getInstance(application).currentWeatherEnabled,
            { progress: Float, offset: Float, enabled: Boolean ->
                if (enabled && progress < offset) offset else if (enabled) progress else 1.0f
            },
        ).stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        0.0f,
    )

    val isContentVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val tabIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val pageIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedLocation: MutableStateFlow<Int?> = MutableStateFlow(null)
    val isToolbarVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /** The window colours and theme of the activity, set by MainActivity from its resources. */
    val navigationBarColor: MutableStateFlow<Int> = MutableStateFlow(0)
    val mainStatusBarColor: MutableStateFlow<Int> = MutableStateFlow(0)
    val darkModePrimary: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The home header's opacity: full at the top of the list, gone once the toolbar has moved in. */
    val alphaFlow: Flow<Float> = homeToolbarTransitionProgress.map { 1.0f - it }

    val statusBarColor: Flow<Int> = combine(
            tabIndex,
            isToolbarVisible,
            homeToolbarTransitionProgress,
            pageIndex,
            selectedLocation,
        { tabIndex: Int, isToolbarVisible: Boolean, homeToolbarTransition: Float, pageIndex: Int, selectedLocation: Int? ->
            if (isToolbarVisible) {
                // The Int values are used as ARGB colours, and selectedLocation takes precedence
                // over pageIndex when it is non-null.
                val start = selectedLocation ?: pageIndex
                // The transition fraction picks the blend point: 0 keeps the start colour, 1 gives
                // the tabIndex colour, and 0.5 mixes them evenly.
                ColorUtils.blendARGB(start, tabIndex, homeToolbarTransition).toInt()
            } else {
                tabIndex
            }
        },
    )

    /**
     * Light status bar icons are requested only while content is visible, and then only if the
     * toolbar is hidden or more than a third of the way in.
     */
    val lightStatusBar: Flow<Boolean> = combine(
        isToolbarVisible,
        isContentVisible,
        homeToolbarTransitionProgress,
        { isToolbarVisible: Boolean, isContentVisible: Boolean, homeToolbarTransition: Float ->
            isContentVisible && (!isToolbarVisible || homeToolbarTransition.toDouble() > 0.33)
        },
    )

    init {
        viewModelScope.launch(Dispatchers.IO, block = MainViewModelStartup(this, null))
    }

    class HomeProgressFlow(
        val flow: MutableStateFlow<Int>,
        val enclosing: MainViewModel,
    ) : Flow<Float> {

        override suspend fun collect(collector: FlowCollector<Float>) {
            flow.collect(
                MappingCollector(collector, enclosing),
            )
        }

        class MappingCollector(
            val delegate: FlowCollector<Float>,
            val enclosing: MainViewModel,
        ) : FlowCollector<Int> {

            override suspend fun emit(value: Int) {
                // The pixel offset is divided by toolbarHeightPx and clamped, so with 50 px, 25 px
                // gives 0.5 and 80 px gives 1.
                delegate.emit((value / enclosing.toolbarHeightPx).coerceIn(0.0f, 1.0f))
            }
        }
    }
}
