/*
 * Hosts the app's main screen: a home container, a map container and a fragment container whose
 * back stack drives most of the navigation. onCreate sets up the first fragments, chooses an
 * onboarding screen, and registers back-stack listeners that re-run the UI updater, the navigation
 * host and, when app switching is off, the map transitions in applyFragmentTransition. Deep links
 * reach handleIntent from onNewIntent and onResumeFragments, which clear the back stack and push
 * screens through replaceFragment. Startup also reconciles store-review rounds, refreshes push
 * registration and reports counts and permission states to metrics, while onResume refreshes
 * widgets and, after 15 minutes away, the locations.
 */
package ch.admin.meteoswiss.v3

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import ch.admin.meteoswiss.AirQualityFragment
import ch.admin.meteoswiss.PrecipitationTabsFragment as AnimationsFragment
import ch.admin.meteoswiss.CurrentWeatherFragment
import ch.admin.meteoswiss.DayDetailTabFragment
import ch.admin.meteoswiss.LegacyMapControllerFragment
import ch.admin.meteoswiss.MapFragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment as AppFragment
import ch.admin.meteoswiss.push.PushManager
import ch.admin.meteoswiss.storeReview.StoreReviewRound
import ch.admin.meteoswiss.storeReview.StoreReviewState
import ch.admin.meteoswiss.v3.dangers.DangersMapLakesAirportsFragment
import ch.admin.meteoswiss.v3.home.HomeFragment
import ch.admin.meteoswiss.widget.common.WidgetRefreshService
import java.time.Instant
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.random.Random
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.BackStackUiUpdater
import unnamed.BoardingFragment
import unnamed.CacheControl
import unnamed.ContainerLayoutBinding
import unnamed.ContextUtils
import unnamed.DangersOverviewFragment
import unnamed.DeepLinkCallback
import unnamed.DeepLinkResolver
import unnamed.InAppTriggerProvider
import unnamed.LocalForecastFragment
import unnamed.LocationMetric as LocationPermissionMetric
import unnamed.LocationPermissionState
import unnamed.MainViewModel
import unnamed.UserMetric as Metric
import unnamed.NavigationHost
import unnamed.BackStackChangeListener2
import unnamed.NotificationMetric as NotificationPermissionMetric
import unnamed.OnboardingFragment
import unnamed.FavoritesMetric as PlzCountMetric
import unnamed.MetadataDatabaseProvider
import ch.admin.meteoswiss.v3.pollen.PollenAnimationFragment as PollenFragment
import unnamed.PushErrorHandler
import unnamed.PushRegistrationCallback
import unnamed.SurveyEvents
import unnamed.TrackingBootstrap
import unnamed.UserPreferences
import unnamed.WeatherTabFragment
import unnamed.WeatherViewModel
import unnamed.launchInLifecycle

class MainActivity : FragmentActivity() {

    val binding by lazy { ContainerLayoutBinding.inflate(layoutInflater) }
    private val mainViewModel by viewModels<MainViewModel>()
    private val weatherViewModel by viewModels<WeatherViewModel>()
    private val preferences by lazy { UserPreferences.getInstance(this) }

    /**
     * Constructed disabled, so the dispatcher skips it until its isEnabled is set to true; when
     * enabled, a back press finishes the activity instead of popping fragments. It is only
     * registered between onStart and onStop.
     */
    internal val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * The four map animations are loaded on first use and then reused by applyFragmentTransition
     * for every back-stack change.
     */
    private val popExitAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.pop_exit_map
        )
    }
    private val pushEnterAnimation
            by lazy {
                AnimationUtils.loadAnimation(this, R.anim.push_enter_map)
            }
    private val enterAnimation by lazy { AnimationUtils.loadAnimation(this, R.anim.enter_map) }
    private val exitAnimation by lazy { AnimationUtils.loadAnimation(this, R.anim.exit_map) }

    /**
     * Instant.MIN makes the first onResume always count as more than 15 minutes since the last
     * open, so locations are refreshed on the first launch.
     */
    private var lastAppOpenTime: Instant = Instant.MIN
    /**
     * These two fields hold the state after the last applyFragmentTransition call, so the next
     * call can tell a push from a pop and know whether a map screen was showing before.
     */
    private var previousBackStackCount = 0
    private var previousIsMapFragment = false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Fragments get the first chance to consume the back press; only when none does it fall
        // through to the default handling, which also consults the dispatcher callbacks.
        if (AppFragment.triggerOnBackPressed(supportFragmentManager.fragments)) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Zeroes only the bottom padding and returns the insets unchanged, so listeners deeper in
        // the tree still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.updatePadding(bottom = 0)
            insets
        }

        mainViewModel.navigationBarColor.value = getColor(R.color.navigationBarColor)
        mainViewModel.mainStatusBarColor.value = getColor(R.color.statusBarColorMain)
        mainViewModel.darkModePrimary.value = resources.getBoolean(R.bool.is_dark_mode_primary)
        val isAppSwitchingEnabled = this@MainActivity.resources.getBoolean(R.bool.app_switching_enabled)

        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // Equal times mean the app has not been updated since it was installed; any update makes
        // lastUpdateTime later and marks an existing user.
        val isNewInstallation = packageInfo.firstInstallTime == packageInfo.lastUpdateTime

        // Fragments are only created on a fresh start; after recreation the fragment manager
        // restores them itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .run {
                    add(binding.homeContainer.id, HomeFragment())
                    add(binding.mapContainer.id, MapFragment())
                    // commitNow makes home and map exist before the first back-stack listener or
                    // transition looks at the containers.
                    commitNow()
                }

            if (isAppSwitchingEnabled) {
                addUniqueFragment()
            }
            // New installs see the full onboarding once; the flag is set right after the commit,
            // so the screen does not come back on later launches even if it is left early.
            if (!preferences.isOnboardingFinished && isNewInstallation) {
                supportFragmentManager.beginTransaction().run {
                    replace(binding.fragmentContainer.id, OnboardingFragment().apply {
                        arguments = bundleOf("ARG_IS_NEW_INSTALLATION" to true)
                    })
                    addToBackStack(OnboardingFragment.TAG)
                    commit()
                }
                preferences.markOnboardingFinished()
            } else if (!isNewInstallation && preferences.plusEnabled.value != true && !preferences.prefs.getBoolean(
                    "finished_plus_update_onboarding",
                    false
                )
            ) {
                supportFragmentManager.beginTransaction().run {
                    replace(binding.fragmentContainer.id, BoardingFragment.newInstance(true))
                    addToBackStack(BoardingFragment.TAG)
                    commit()
                }
            } else {
                preferences.markOnboardingFinished()
            }
        } else {
            // Runs any queued restored transactions so backStackEntryCount reflects the real stack
            // before deciding whether the unique animations screen is needed again.
            supportFragmentManager.executePendingTransactions()
            if (isAppSwitchingEnabled && supportFragmentManager.backStackEntryCount == 0) {
                addUniqueFragment()
            }
            if (!isAppSwitchingEnabled) {
                // Replays the transition once after recreation so the containers get the right
                // order and animation for the restored stack.
                applyFragmentTransition()
            }
        }
        if (!isAppSwitchingEnabled) {
            supportFragmentManager.addOnBackStackChangedListener {
                applyFragmentTransition()
            }
        }

        // Both helpers run once now for the initial state and again on every back-stack change;
        // the transition listener above is added first and so runs before them.
        val backStackUiUpdater = BackStackUiUpdater(this@MainActivity, isAppSwitchingEnabled)
        backStackUiUpdater.invoke()
        supportFragmentManager.addOnBackStackChangedListener { backStackUiUpdater.invoke() }
        val navigationHost = NavigationHost(this@MainActivity, isAppSwitchingEnabled)
        navigationHost.invoke()
        supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener2(navigationHost))
        val insetsController = window.run {
            WindowInsetsControllerCompat(this, decorView)
        }

        launchInLifecycle(mainViewModel.lightStatusBar) { isLight ->
            insetsController.isAppearanceLightStatusBars = isLight
        }

        // Before API 35 the window's status bar color is set directly; from API 35 on a dedicated
        // background view is tinted instead.
        launchInLifecycle(mainViewModel.statusBarColor) { color ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                window.run {
                    statusBarColor = color
                }
            } else {
                binding.statusBarBackground.setBackgroundColor(color)
            }
        }

        // The separator may be missing from some layouts, hence the safe call; it is hidden
        // whenever dark mode is the primary theme.
        binding.separator?.visibility = if (mainViewModel.darkModePrimary.value) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // A non-empty saved "lastregquad" value means push was registered before, so the
        // registration is refreshed, tied to lifecycleScope so it stops with the activity.
        getSharedPreferences("gpspush", MODE_PRIVATE).run {
            if (getString("lastregquad", "").orEmpty().length > 0) {
                PushManager.getInstance(this@MainActivity).run {
                    val doAtEnd = PushRegistrationCallback(this@MainActivity)
                    updateRegistration(lifecycleScope, PushErrorHandler, doAtEnd)
                }
            }
        }
        // Restores the last-open time across recreation so onResume does not treat a rotation as a
        // fresh open; API 33+ uses the typed overload, older versions cast, and a missing entry
        // keeps the current value.
        lastAppOpenTime = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(SAVED_STATE_APP_OPEN_TIME, Instant::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(SAVED_STATE_APP_OPEN_TIME) as Instant?
            }
        } ?: lastAppOpenTime

        // Rebuilds the stored review rounds from the configured ones: new rounds are decided once,
        // known rounds keep their saved state, and stored rounds no longer configured are dropped
        // because only configured keys are written back.
        UserPreferences.getInstance(this).run {
            run {
                val currentReviewVersion = getStoreReviewRounds()
                val reviewVersionEasy = LinkedHashMap<String, StoreReviewRound>()
                TrackingBootstrap.reviewRounds.forEach {
                    if (!currentReviewVersion.containsKey(it.key)) {
                        // The user's random bucket is created once and then kept
                        val userBucket = if (!prefs.contains(STORE_REVIEW_VALUE)) {
                            Random.nextFloat().also { value ->
                                prefs.edit(commit = true) {
                                    putFloat(STORE_REVIEW_VALUE, value)
                                }
                            }
                        } else {
                            prefs.getFloat(STORE_REVIEW_VALUE, 0f)
                        }
                        // Selection is decided only when a round is first seen; an unselected user
                        // stays NOTSELECTED for that round on every later start.
                        val result = it.value.contains(userBucket.toDouble())
                        if (result) {
                            reviewVersionEasy.put(it.key, StoreReviewRound(StoreReviewState.PENDING))
                            SurveyEvents.trackStoreReview(InAppTriggerProvider.TriggerStatus.PENDING)
                        } else {
                            reviewVersionEasy.put(
                                it.key,
                                StoreReviewRound(StoreReviewState.NOTSELECTED)
                            )
                        }
                    } else {
                        // The key was found by containsKey, so the map is not empty here and the
                        // lookup only yields null if the key is mapped to null, in which case this
                        // throws.
                        if (currentReviewVersion.isNotEmpty()) {
                            val targetCurrentReview = currentReviewVersion[it.key]
                            if (targetCurrentReview != null) {
                                reviewVersionEasy.put(it.key, targetCurrentReview)
                            } else throw IllegalArgumentException("Required value was null.")
                        }
                    }
                }
                setStoreReviewRounds(reviewVersionEasy)
            }
        }
        // Waits for the first emission of forecast locations, then reports counts. Dynamic
        // locations count only when enabled; for example 2 dynamic and 3 fixed give a total of 5,
        // and with dynamic disabled the total is 3.
        lifecycleScope.launch {
            val forecastLocations = weatherViewModel.forecastLocations.first()
            val userPreferences = UserPreferences.getInstance(this@MainActivity)
            val dynamicPlzCount = if (userPreferences.dynamicForecastLocationsEnabled.value) {
                forecastLocations.plzs.size.toLong()
            } else {
                0L
            }
            val fixedPlzCount = userPreferences.forecastLocations.value.size.toLong()
            PlzCountMetric.track(
                CacheControl.DEFAULT,
                values = listOf(
                    Metric.Value(dynamicPlzCount + fixedPlzCount, "totalPlzCount"),
                    Metric.Value(dynamicPlzCount, "dynamicPlzCount"),
                    Metric.Value(fixedPlzCount, "fixedPlzCount")
                )
            )
        }
        val locationPermissionState = ContextUtils.getLocationPermissionState(this)
        // Maps each location permission state one-to-one onto the metric's authorization value;
        // the exhaustive when covers every state shown.
        val permissionType = when (locationPermissionState) {
            LocationPermissionState.FINE_FOREGROUND -> LocationPermissionMetric.Authorization.FINE_FOREGROUND
            LocationPermissionState.COARSE_FOREGROUND -> LocationPermissionMetric.Authorization.COARSE_FOREGROUND
            LocationPermissionState.FINE_BACKGROUND -> LocationPermissionMetric.Authorization.FINE_BACKGROUND
            LocationPermissionState.COARSE_BACKGROUND -> LocationPermissionMetric.Authorization.COARSE_BACKGROUND
            LocationPermissionState.DENIED -> LocationPermissionMetric.Authorization.DENIED
        }
        LocationPermissionMetric.track(
            CacheControl.DEFAULT,
            mapOf("authorization" to permissionType.value)
        )
        val notificationsEnabled = NotificationManagerCompat.from(this@MainActivity).areNotificationsEnabled()
        NotificationPermissionMetric.track(
            CacheControl.DEFAULT,
            mapOf("authorization" to if (notificationsEnabled) "enabled" else "disabled")
        )
    }

    /**
     * addToBackStack does not decide whether the transaction joins the back stack, since it always
     * does; when true, the whole existing stack is popped first so the new screen becomes the only
     * entry. acceptDuplicates adds on top of the current fragment instead of replacing it, leaving
     * the earlier one in the container.
     */
    @JvmOverloads
    fun replaceFragment(
        fragment: Fragment,
        tag: String? = null,
        addToBackStack: Boolean = false,
        acceptDuplicates: Boolean = false
    ) {
        if (addToBackStack) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_from_right,
                R.anim.slide_to_left,
                R.anim.slide_from_left,
                R.anim.slide_to_right
            )
            if (acceptDuplicates) {
                add(binding.fragmentContainer.id, fragment, tag)
            } else {
                replace(binding.fragmentContainer.id, fragment, tag)
            }
            // The tag doubles as the back-stack entry name, which applyFragmentTransition uses to
            // find the top fragment; a null tag leaves that lookup empty, so the screen is not
            // treated as a map screen.
            addToBackStack(tag)
            commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles the new intent right away; the "_used" extra set in handleIntent keeps later
        // passes from running it again.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Widgets are refreshed on every resume, independent of the 15-minute rule below.
        WidgetRefreshService.WidgetRefresher.refreshAllWidgets(this)

        val now = Instant.now()
        val timeSinceLastAppOpen = lastAppOpenTime
        val timeLimit = 15.minutes.toJavaDuration()

        // The comparison uses the last-open timestamp. For example, a last open at 10:00 with a
        // resume at 10:10 skips the refresh, while a resume at 10:20 refreshes.
        if (timeSinceLastAppOpen < now - timeLimit) {
            weatherViewModel.locationsRepository.refresh()
        }

        lastAppOpenTime = now
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(SAVED_STATE_APP_OPEN_TIME, lastAppOpenTime)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and removing in onStop keeps exactly one registration per start, so
        // repeated start/stop cycles do not stack callbacks.
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStop() {
        super.onStop()
        backPressedCallback.remove()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // Runs after fragments resume, so the fragment manager can take transactions; the "_used"
        // marker means the launch intent is handled only once across resumes.
        handleIntent(intent)
    }

    /**
     * A fresh UUID tag and back-stack name per call makes each animations screen a distinct entry
     * that the top-entry lookup in applyFragmentTransition can find.
     */
    fun addUniqueFragment() {
        val uniqueTag = UUID.randomUUID().toString()

        supportFragmentManager.beginTransaction().apply {
            replace(binding.fragmentContainer.id, AnimationsFragment(), uniqueTag)
            addToBackStack(uniqueTag)
            commit()
        }
    }

    fun applyFragmentTransition() {
        // Push versus pop is judged only by comparing the entry count with the previous call, so a
        // replace that keeps the count the same counts as a pop.
        val isPushTransition = supportFragmentManager.backStackEntryCount > previousBackStackCount


        // The top entry's name is used as a fragment tag; entries pushed with a null name resolve
        // to no fragment.
        val frag =
            if (supportFragmentManager.backStackEntryCount > 0)
                supportFragmentManager.findFragmentByTag(
                    supportFragmentManager.getBackStackEntryAt(
                        supportFragmentManager.backStackEntryCount - 1
                    ).name
                )
            else
                null

        val openingMap = frag is CurrentWeatherFragment || frag is PollenFragment || frag is LegacyMapControllerFragment<*>

        // An empty stack brings home back: it slides in, the map slides out and home goes on top.
        if (supportFragmentManager.backStackEntryCount == 0) {

            binding.homeContainer.startAnimation(enterAnimation)
            binding.mapContainer.startAnimation(exitAnimation)
            binding.homeContainer.bringToFront()

        } else {

            // Going from 0 to 1 entries animates home away. The map then uses popExit when a map
            // screen opens or no map was showing, and pushEnter when leaving a map for a non-map
            // screen. For example, opening the current-weather screen from home gives 1 entry,
            // pushEnter on home and popExit on the map.
            if (isPushTransition && supportFragmentManager.backStackEntryCount == 1) {
                binding.homeContainer.startAnimation(pushEnterAnimation)
            }

            if (isPushTransition) {
                if (openingMap || !previousIsMapFragment) {
                    binding.mapContainer.startAnimation(popExitAnimation)
                } else {
                    binding.mapContainer.startAnimation(pushEnterAnimation)
                }
            } else if (previousIsMapFragment || !openingMap) {
                binding.mapContainer.startAnimation(exitAnimation)
            } else {
                binding.mapContainer.startAnimation(enterAnimation)
            }
            // The fragment container is always brought to the front last, so it stays above the
            // map container.
            binding.mapContainer.bringToFront()
            binding.fragmentContainer.bringToFront()

        }
        previousBackStackCount = supportFragmentManager.backStackEntryCount
        previousIsMapFragment = openingMap
    }

    fun handleIntent(intent: Intent?) {
        // The "_used" extra marks the intent as handled, so later calls with the same intent
        // object return without doing anything.
        if (null != intent && false == intent.getBooleanExtra("_used", false)) {
            intent.putExtra("_used", true)
            // The scheme is lowercased before comparison, so any casing of the custom scheme is
            // accepted; the back stack is then cleared immediately so every deep link starts from
            // the home screen.
            if (intent.data != null && intent.data?.scheme?.lowercase() == "meteoswiss") {
                val fm: FragmentManager = supportFragmentManager
                while (fm.backStackEntryCount > 0) fm.popBackStackImmediate()
                val uri: Uri = requireNotNull(intent.data)
                // The query is stripped before matching, so parameters never affect which route is
                // taken and are read from the original uri.
                val url: String = uri.buildUpon().clearQuery().build().toString()
                // The bare scheme URL only clears the back stack, leaving home showing.
                if (url.equals("meteoswiss://", ignoreCase = true)) {
                } else if (url.equals("meteoswiss://weeklyForecast", ignoreCase = true)) {
                    replaceFragment(DayDetailTabFragment())
                } else if (url.equals("meteoswiss://animations", ignoreCase = true)) {
                    replaceFragment(AnimationsFragment())
                } else if (url.equals("meteoswiss://dangers", ignoreCase = true)) {
                    replaceFragment(DangersOverviewFragment())
                } else if (url.equals("meteoswiss://dangers/airports", ignoreCase = true)) {
                    // Both screens go on the back stack, so back from the detail returns to the
                    // dangers overview; a missing or non-numeric rid becomes 0.
                    replaceFragment(DangersOverviewFragment())
                    val rid = uri.getQueryParameter("rid")?.toIntOrNull() ?: 0
                    val frag = DangersMapLakesAirportsFragment()
                    frag.arguments =
                        Bundle().apply { putInt("tab", 2); putInt("rid", rid) }
                    replaceFragment(frag)
                } else if (url.equals("meteoswiss://dangers/lakes", ignoreCase = true)) {
                    replaceFragment(DangersOverviewFragment())
                    val rid = uri.getQueryParameter("rid")?.toIntOrNull() ?: 0
                    val frag = DangersMapLakesAirportsFragment()
                    frag.arguments =
                        Bundle().apply { putInt("tab", 1); putInt("rid", rid) }
                    replaceFragment(frag)
                } else if (url.equals("meteoswiss://currentWeather", ignoreCase = true)) {
                    replaceFragment(CurrentWeatherFragment())
                } else if (url.equals("meteoswiss://weatherReport", ignoreCase = true)) {
                    // A missing or non-numeric selectedIndex leaves initial_tab unset and the
                    // fragment's own default applies.
                    val selectedIndex = uri.getQueryParameter("selectedIndex")
                    val initialTab = selectedIndex?.toIntOrNull()
                    replaceFragment(
                        WeatherTabFragment().apply {
                            arguments = Bundle().apply {
                                initialTab?.let { putInt("initial_tab", it) }
                            }
                        }
                    )
                } else if (url.equals("meteoswiss://health/pollen", ignoreCase = true)) {
                    replaceFragment(PollenFragment())
                } else if (url.equals("meteoswiss://health/airquality", ignoreCase = true)) {
                    replaceFragment(AirQualityFragment())
                } else if (url.equals(
                        "meteoswiss://localForecast",
                        ignoreCase = true
                    ) && null != uri.getQueryParameter("plz")
                ) {
                    val name: String? = uri.getQueryParameter("name")
                    val plzStr = requireNotNull(uri.getQueryParameter("plz"))

                    // Postal codes of 4 or 6 characters are looked up in the metadata database;
                    // any other length is read as a numeric id, for example "12345" becomes id
                    // 12345, while a non-numeric value of that length ends handling with nothing
                    // shown.
                    if (plzStr.length != 4 && plzStr.length != 6) {
                        val plzId = plzStr.toIntOrNull() ?: return
                        // Show local forecast using the given id
                        replaceFragment(
                            LocalForecastFragment().apply {
                                arguments = bundleOf(
                                    "id" to plzId,
                                    "name" to name
                                )
                            }
                        )
                    } else {
                        // An unknown postal code ends handling silently after the back stack has
                        // already been cleared, leaving home showing.
                        val plzMatch = MetadataDatabaseProvider.get(this).getMatchingPlz(plzStr) ?: return
                        replaceFragment(
                            LocalForecastFragment.newInstance(plzMatch.plz, name)
                        )
                    }

                } else if (url.equals(
                        "meteoswiss://localForecast",
                        ignoreCase = true
                    ) && (null != uri.getQueryParameter("lat") || null != uri.getQueryParameter("latitude"))
                    && (null != uri.getQueryParameter("lon") || null != uri.getQueryParameter("longitude"))
                ) {
                    // Short names win over long ones: lat/lon are used when present,
                    // latitude/longitude only fill in what is missing; the route condition
                    // guarantees one of each exists, which the !! calls rely on.
                    var lat = uri.getQueryParameter("lat")
                    var lon = uri.getQueryParameter("lon")
                    if (null == lat) lat = uri.getQueryParameter("latitude")
                    if (null == lon) lon = uri.getQueryParameter("longitude")

                    val latValue = lat!!.toDoubleOrNull() ?: return
                    val lonValue = lon!!.toDoubleOrNull() ?: return
                    // Any parsable coordinates are accepted and resolved to the nearest postal
                    // code, whose own name is shown, not a name from the link.
                    val closestPlz = MetadataDatabaseProvider.get(this).getNearestPlz(
                        latValue,
                        lonValue
                    )
                    // Show local forecast using the nearest PLZ
                    replaceFragment(
                        LocalForecastFragment.newInstance(closestPlz.plz, closestPlz.name)
                    )
                }
            } else if (intent.data != null) {
                val data: Uri = intent.data!!
                // startsWith("http") accepts both http and https links and hands them to
                // DeepLinkResolver; other schemes are ignored.
                if (data.scheme != null && data.scheme!!.startsWith("http")) {
                    DeepLinkResolver.resolve(
                        requireNotNull(intent.data),
                        DeepLinkCallback(this),
                    )
                }
            }
        }
    }

    companion object {
        private val TAG = MainActivity::class.simpleName
        /**
         * Bundle key for the last-open time saved in onSaveInstanceState and read back in
         * onCreate.
         */
        private const val SAVED_STATE_APP_OPEN_TIME = "SAVED_STATE_APP_OPEN_TIME"
        /**
         * Preference key of the persistent store-review bucket drawn in onCreate.
         */
        private const val STORE_REVIEW_VALUE = "store_review_value"
    }
}
