package unnamed

import android.app.Application
import ch.admin.meteoswiss.shared.map.MetadataDatabase

class MainViewModel(application: Application) : mi(application) {

    val repository: BackendServices = BackendServices.factory.getInstance(application)
    val metadataDatabase: MetadataDatabase = MetadataDatabaseProvider.get(application)

    val scrollOffset: go7 = ux6.c(0)
    var scrollState: dn7? = null
    /**
     * This is 20 dp in pixels. For example, a density of 2.75 gives 55 px.
     */
    val toolbarHeightPx: Float = 20.0f * application.resources.displayMetrics.density
    val toolbarProgress: go7 = ux6.c(0.0f)

    /**
     * When enabled, the larger of the two progress values wins. When disabled, the value is pinned
     * to 1.0 so the toolbar reads as fully transitioned.
     */
    val homeToolbarTransitionProgress: zc6 = wn2.q(
        wn2.f(
            HomeProgressFlow(scrollOffset, this),
            toolbarProgress,
            UserPreferences.getInstance(application).currentWeatherEnabled,
            { progress: Float, offset: Float, enabled: Boolean ->
                if (enabled && progress < offset) offset else if (enabled) progress else 1.0f
            },
        ),
        wz6.a(this),
        sd7.a.b,
        0.0f,
    )

    val isContentVisible: go7 = ux6.c(true)
    val tabIndex: go7 = ux6.c(0)
    val pageIndex: go7 = ux6.c(0)
    val selectedLocation: go7 = ux6.c(null)
    val isToolbarVisible: go7 = ux6.c(true)

    val statusBarColor: fp2 = fp2(
        arrayOf<pn2<*>>(
            tabIndex,
            isToolbarVisible,
            homeToolbarTransitionProgress,
            pageIndex,
            selectedLocation,
        ),
        { tabIndex: Int, isToolbarVisible: Boolean, homeToolbarTransition: Float, pageIndex: Int, selectedLocation: Int? ->
            if (isToolbarVisible) {
                // A non-null selectedLocation takes precedence over pageIndex as the blend start.
                val start = selectedLocation ?: pageIndex
                ColorInterpolation.blend(start, tabIndex, homeToolbarTransition).toInt()
            } else {
                tabIndex
            }
        },
    )

    /**
     * The status bar is light only with visible content and either a hidden toolbar or a
     * transition strictly above 0.33. For example, 0.5 gives light and 0.33 does not.
     */
    val lightStatusBar: dp2 = wn2.f(
        isToolbarVisible,
        isContentVisible,
        homeToolbarTransitionProgress,
        { isToolbarVisible: Boolean, isContentVisible: Boolean, homeToolbarTransition: Float ->
            isContentVisible && (!isToolbarVisible || homeToolbarTransition.toDouble() > 0.33)
        },
    )

    init {
        vb9.g(wz6.a(this), dr1.f, null, MainViewModelStartup(this, null), 2)
    }

    class HomeProgressFlow(
        val flow: go7,
        val enclosing: MainViewModel,
    ) : pn2<Float> {

        override suspend fun b(collector: qn2<Float>) {
            flow.b(
                MappingCollector(collector, enclosing),
            )
        }

        class MappingCollector(
            val delegate: qn2<Float>,
            val enclosing: MainViewModel,
        ) : qn2<Int> {

            override suspend fun a(value: Int) {
                // The offset is divided by toolbarHeightPx, with bounds 0 and 1. For example, 27.5
                // px over 55 px gives 0.5.
                delegate.a(zb6.i(value / enclosing.toolbarHeightPx, 0.0f, 1.0f))
            }
        }
    }
}
