/*
 * Builds the home screen: a RecyclerView of many card types whose content, selection, scroll and
 * header state come from HomeViewModel flows, collected for as long as the view lives. onCreate
 * installs fragment-result listeners for location search and purchases. onViewCreated wires those
 * flows to views, registers one binder per card type with optional item comparators, and then
 * attaches the animator, swipe helper, color-band decoration, scroll listeners and adapter. Scroll
 * offsets go out to the fragment's view model and to the activity-wide MainViewModel, and GPS
 * fixes are pushed into the short-term controller. The small classes below are function objects
 * used as listeners, flow collectors, a card binder and view model delegate producers.
 */
package ch.admin.meteoswiss.v3.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.admin.meteoswiss.AnimationPrecipitationFragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.push.PushRegistrationController
import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.home.ColorBandDecoration
import ch.admin.meteoswiss.v3.search.model.FavoriteLocation
import ch.admin.meteoswiss.v3.search.model.WeatherStation
import com.squareup.moshi.adapter
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import java.util.UUID
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AggregateItem
import unnamed.BindingRecyclerAdapter
import unnamed.BindingViewHolder
import unnamed.CoordinateConstants
import unnamed.FavoritesItem
import unnamed.ForecastBinderOne
import unnamed.GeoPoint
import unnamed.HomeBinding
import unnamed.HomeHeaderItem
import unnamed.HomeInfoPopup
import unnamed.HomeItem
import unnamed.HomeNewsBinder
import unnamed.HomeTouchCallback
import unnamed.HomeViewModel
import unnamed.HomepageAggregateBinder
import unnamed.HomepageFavoritesBinder
import unnamed.HomepageForecastBinder
import unnamed.HomepageImageBinder
import unnamed.HomepageMapPreviewBinder
import unnamed.HomepageMapPreviewDetailBinder
import unnamed.HomepageNetatmoBinder
import unnamed.HomepageNetatmoDetailBinder
import unnamed.HomepagePrefetcher
import unnamed.HomepageRadarBinder
import unnamed.HomeprivacyBinder
import unnamed.HomescreenHeaderBinder
import unnamed.HomeserverWarningBinder
import unnamed.HugoBinder
import unnamed.HugoItem
import unnamed.ImageItem
import unnamed.ItemHomeAggregateBinding
import unnamed.ItemHomeFavoritesBinding
import unnamed.ItemHomeHeaderBinding
import unnamed.ItemHomeHugoBinding
import unnamed.ItemHomeImageBinding
import unnamed.ItemHomeLatestMapBinding
import unnamed.ItemHomeLightningForecastBinding
import unnamed.ItemHomeLocalForecastBinding
import unnamed.ItemHomeMapPreviewBinding
import unnamed.ItemHomeMapPreviewDetailBinding
import unnamed.ItemHomeNearestStationBinding
import unnamed.ItemHomeNetatmoBinding
import unnamed.ItemHomeNewsBinding
import unnamed.ItemHomePlzDetailBinding
import unnamed.ItemHomePrivacyBinding
import unnamed.ItemHomeRadarBinding
import unnamed.ItemHomeServerWarningBinding
import unnamed.ItemHomeWeatherStationsBinding
import unnamed.ItemTouchHelperCallback
import unnamed.LatestMapItem
import unnamed.LightningForecastBinder
import unnamed.LightningForecastItem
import unnamed.LocalForecastFragment
import unnamed.LocalForecastItem
import unnamed.LocationSearchFragment
import unnamed.MapPreviewBinder
import unnamed.MapPreviewDetailItem
import unnamed.MapPreviewItem
import unnamed.NavigationClickListener
import unnamed.HomescreenSettingsFragment
import unnamed.LocationsSettingsFragment
import unnamed.NearestStationItem
import unnamed.NetatmoItem
import unnamed.NewsItem
import unnamed.PlzInfoComparator
import unnamed.PlzDetailItem
import unnamed.PrivacyItem
import unnamed.RadarItem
import unnamed.RecyclerViewAnimator
import unnamed.Resource
import unnamed.SeparatorNewsItem
import unnamed.ServerWarningItem
import unnamed.MainViewModel
import unnamed.StationMeasurement
import unnamed.UserPreferences
import unnamed.ViewBindingFragment
import unnamed.WeatherStationsItem
import unnamed.WeatherViewModel
import unnamed.WeatherstationFragment
import unnamed.fadeIn
import unnamed.launchInLifecycle
import unnamed.registerBinding
import unnamed.registerItemComparator
import unnamed.replaceAll
import unnamed.clearItems
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import unnamed.ClimateBinder
import unnamed.ClickHandler
import unnamed.ClickDispatcher
import unnamed.ClimateItem
import unnamed.CrowdsourcingBinder
import unnamed.CrowdsourcingItem
import unnamed.DelegateBinder
import unnamed.FlugwetterBinder
import unnamed.FlugwetterClickListener
import unnamed.FlugwetterItem
import unnamed.PlusSurveyBinder
import unnamed.PlusSurveyClickListener
import unnamed.PlusSurveyItem
import unnamed.HomeCardsBinder
import unnamed.HomeCardsBinding
import unnamed.HomeNavigationAction
import unnamed.HomescreenOnClickListener
import unnamed.ItemHomeTileBinding
import unnamed.MeldungEntryHolder
import unnamed.MeteoMapPagerBinding
import unnamed.ReportsOverviewFragment
import unnamed.SnowPollenAirBinder
import unnamed.SnowPollenAirItem
import unnamed.TextReportItem
import unnamed.WeatherTabFragment

class HomeFragment :
    ViewBindingFragment<HomeBinding>(HomeBinding::inflate),
    KoinComponent {

    /**
     * Cleared in onDestroyView so the popup reference does not outlive the view.
     */
    var infoPopup: HomeInfoPopup? = null

    /**
     * Set in onViewCreated and removed again in onDestroyView, so each view registers exactly one
     * listener.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * homeViewModel and weatherViewModel are scoped to this fragment; sharedViewModel is scoped to
     * the activity.
     */
    val homeViewModel: HomeViewModel by viewModels<HomeViewModel>()
    val sharedViewModel: MainViewModel by activityViewModels<MainViewModel>()
    private val weatherViewModel: WeatherViewModel by viewModels<WeatherViewModel>()

    /**
     * Injected lazily through Koin on first access.
     */
    private val preferences by inject<UserPreferences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only results whose code equals LocationSearchFragment.DEFAULT_VALUE navigate; any other
        // code is ignored. A weather station opens its station screen, and every other location
        // opens its local forecast; both are pushed onto the back stack.
        setFragmentResultListener(SEARCH_REQUEST_KEY) { _, result ->
            if (result.getInt(LocationSearchFragment.RESULT_KEY_RESULT_CODE) == LocationSearchFragment.DEFAULT_VALUE) {
                val key = LocationSearchFragment.RESULT_KEY_LOCATION
                // checkNotNull throws IllegalStateException if the bundle holds no location under
                // the key. From API 33 the typed getSerializable overload is used; older versions
                // use the untyped call and cast its result.
                val location = checkNotNull(
                    if (Build.VERSION.SDK_INT >= 33) {
                        result.getSerializable(key, FavoriteLocation::class.java)
                    } else {
                        result.getSerializable(key) as FavoriteLocation?
                    },
                )
                if (location is WeatherStation) {
                    val fragment = WeatherstationFragment()
                    // The station screen reads the station id, tab index 1 and an explicitly null
                    // pivot parcelable from these arguments.
                    fragment.arguments = Bundle().apply {
                        putString("stationid", location.id)
                        putInt("tab", 1)
                        putParcelable("pivot", null)
                    }
                    replaceFragment(fragment)
                } else {
                    val id = location.id
                    val name = location.name
                    val fragment = LocalForecastFragment()
                    // The local forecast takes its id as an Int, so the location id is converted
                    // with toInt here.
                    fragment.arguments = bundleOf("id" to id.toInt(), "name" to name)
                    replaceFragment(fragment)
                }
            }
        }

        // The result bundle is ignored; receiving any result under this key is the signal to
        // reload.
        setFragmentResultListener(PURCHASE_REQUEST_KEY) { _, _ ->
            weatherViewModel.reloadFlugwetter()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ctx = requireContext()

        // The boolean comes from resources, so it follows the resource qualifiers that match the
        // current configuration; the view model gets it before any flow below is collected.
        val displayParent = resources.getBoolean(R.bool.home_largeLayout)
        homeViewModel.isLargeLayout.value = displayParent

        val fragmentManager = parentFragmentManager

        // The view model receives the back stack size on every change of the parent manager's back
        // stack.
        val listener = FragmentManager.OnBackStackChangedListener {
            homeViewModel.onBackStackChanged(fragmentManager.backStackEntryCount)
        }
        backStackListener = listener
        fragmentManager.addOnBackStackChangedListener(listener)

        // binding!! throws if there is no binding; the non-null local is captured by most lambdas
        // below.
        val binding = binding!!

        // The header button and the header card's preferences action both request selection 0,
        // which opens the home screen settings.
        binding.headerButton.setOnClickListener { homeViewModel.changeSelection(id = 0) }

        // Selection 0 opens the home screen settings and 1 opens the location settings in
        // forecast-location mode, each tagged with its canonical name. Every other id, such as the
        // 2 sent by the privacy card, goes to a NavigationClickListener with the root view.
        launchInLifecycle(viewLifecycleOwner, homeViewModel.selectionFlow) { id ->
            when (id) {
                0 -> replaceFragment(HomescreenSettingsFragment(), HomescreenSettingsFragment.CANONICAL_NAME)
                1 -> replaceFragment(
                    LocationsSettingsFragment().apply { arguments = bundleOf(LocationsSettingsFragment.ARG_TYPE to LocationsSettingsFragment.SettingsMode.FORECAST_LOCATION) },
                    LocationsSettingsFragment.CANONICAL_NAME,
                )
                else -> NavigationClickListener(this@HomeFragment, 1).onClick(view)
            }
        }

        launchInLifecycle(viewLifecycleOwner, homeViewModel.sectionsFlow) {
            binding.sectionTitle.text = getString(it.sectionTitleResource)
        }

        launchInLifecycle(viewLifecycleOwner, homeViewModel.tilesFlow) { resource ->
            binding.homeDetail.setTiles(ctx, resource)
        }

        val recycler = binding.recyclerView
        recycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Parallax: the header image moves up at half the list's scroll speed, so a
                    // scroll offset of 300 px gives a translationY of -150 px.
                    binding.headerImage.translationY = -recyclerView.computeVerticalScrollOffset() / 2f
                }
            },
        )

        // Each emission jumps to the first card without animation, unlike the smooth scrolls used
        // for details and refreshes.
        launchInLifecycle(viewLifecycleOwner, homeViewModel.scrollFlow) {
            binding.recyclerView.scrollToPosition(0)
        }

        launchInLifecycle(viewLifecycleOwner, homeViewModel.visibilityFlow) {
            binding.recyclerView.isVisible = it
        }

        // Registered with the view lifecycle owner, so the dispatcher drops it when the view is
        // destroyed. While backEnabledFlow keeps it disabled, back presses go to the next callback
        // or the activity.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                homeViewModel.onBackPressed()
            }
        }.also { requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it) }

        launchInLifecycle(viewLifecycleOwner, homeViewModel.backEnabledFlow) {
            backCallback.isEnabled = it
        }

        // A null detail is ignored; any non-null detail smooth-scrolls the list back to the first
        // card.
        launchInLifecycle(viewLifecycleOwner, homeViewModel.detailFlow) { detail ->
            if (detail != null) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }

        // 200 dp in pixels: on a display with density 2.0 the threshold is 400 px. The same value
        // arms the top overscroll trigger and decides below whether an overscroll reloads.
        val distanceYThreshold = (ctx.resources.displayMetrics.density * 200)

        recycler.setOverscrollTriggerThresholdTop(distanceYThreshold)
        recycler.setOnDragSnappedListener { directionTrigger ->
            homeViewModel.onDragSnapped(directionTrigger)
        }

        // clearItems starts the new adapter empty; cards arrive only through bannerFlow below.
        val adapter = BindingRecyclerAdapter<HomeItem>().apply {
            clearItems()

            // Stable ids come from each item's hashCode, so items with equal hash codes share an
            // id, and an item whose hashCode changes counts as a different item.
            itemIdProvider = { item: Any -> item.hashCode().toLong() }

            registerBinding<HomeHeaderItem, ItemHomeHeaderBinding>({ _, header ->
                HomescreenHeaderBinder(
                    header = header,
                    onPreferencesPressed = { homeViewModel.changeSelection(id = 0) },
                )
            })

            registerBinding<LocalForecastItem, ItemHomeLocalForecastBinding> { _, forecast ->
                ForecastBinderOne(
                    combined = forecast,
                    onTabChange = homeViewModel::changeFLTabSelection,
                    onForecastClick = ::onForecastClick,
                )
            }
            // Two forecast cards count as the same when station and pressed day match and the
            // forecasts are equal or either side has none yet. Example: station 1, day 2 without a
            // forecast matches station 1, day 2 with a loaded forecast; a different pressed day
            // never matches.
            registerItemComparator<LocalForecastItem> { model, observation ->
                (
                    model.forecastModel.stationId == observation.forecastModel.stationId &&
                        model.pressedDay == observation.pressedDay &&
                        (
                            model.forecastModel.forecast == observation.forecastModel.forecast ||
                                model.forecastModel.forecast == null ||
                                observation.forecastModel.forecast == null
                            )
                    )
            }

            registerBinding<NearestStationItem, ItemHomeNearestStationBinding>({ _, nearestStation ->
                HomepageForecastBinder(
                    combined = nearestStation,
                    onStationClicked = { homeViewModel.changeSelection(id = 1) },
                )
            })

            registerBinding<AggregateItem, ItemHomeAggregateBinding>({ _, aggregation -> HomepageAggregateBinder(aggregation = aggregation) })

            registerBinding<HugoItem, ItemHomeHugoBinding> { _, _ ->
                HugoBinder(
                    onDatapointClicked = { homeViewModel.onHugoClicked() },
                )
            }

            registerBinding<LightningForecastItem, ItemHomeLightningForecastBinding>({ _, forecast ->
                LightningForecastBinder(
                    forecast = forecast,
                    onShowForecastClicked = { replaceFragment(AnimationPrecipitationFragment()) },
                )
            })
            // A card matches only when its prediction is non-null and equal to the other's, so two
            // cards that both lack a prediction never compare equal.
            registerItemComparator<LightningForecastItem> { model, observation ->
                model.forecastModel.prediction != null && model.forecastModel.prediction == observation.forecastModel.prediction
            }

            registerBinding<FavoritesItem, ItemHomeFavoritesBinding>({ _, locations ->
                HomepageFavoritesBinder(
                    locations = locations,
                    onPlsSelectionPressed = { homeViewModel.changeSelection(id = 1) },
                )
            })

            registerBinding<WeatherStationsItem, ItemHomeWeatherStationsBinding> { _, weatherStations ->
                HomepagePrefetcher(
                    weatherStations = weatherStations,
                    weatherstationClicked = { id, tab -> replaceFragment(WeatherstationFragment.newInstance(id, tab, null)) },
                    onPlsSelectionPressed = { homeViewModel.changeSelection(id = 1) },
                    onCurrentWeatherClicked = HomeNavigationAction(this@HomeFragment),
                )
            }

            registerBinding<PlzDetailItem, ItemHomePlzDetailBinding>({ _, plzModel ->
                HomepageNetatmoDetailBinder(
                    combined = plzModel,
                    onDetailClicked = { homeViewModel.onNetatmoClicked() },
                )
            })

            registerBinding<NetatmoItem, ItemHomeNetatmoBinding>({ itemId, netatmoGroup ->
                HomepageNetatmoBinder(
                    context = ctx,
                    itemId = itemId,
                    group = netatmoGroup,
                    onMapClicked = { homeViewModel.onNetatmoClicked() },
                )
            })

            registerBinding<MapPreviewItem, ItemHomeMapPreviewBinding>({ _, mapPreviewModel ->
                HomepageMapPreviewBinder(
                    models = mapPreviewModel,
                    mapClicked = { id -> homeViewModel.onMapClicked(id) },
                    onCardClicked = HomescreenOnClickListener(this@HomeFragment),
                )
            })
            // Map preview cards match on their layer ids alone; other fields may differ.
            registerItemComparator<MapPreviewItem> { model, observation ->
                model.layerIds == observation.layerIds
            }

            registerBinding<RadarItem, ItemHomeRadarBinding>({ _, maps ->
                HomepageRadarBinder(
                    context = ctx,
                    maps = maps,
                    mapClicked = { id -> homeViewModel.onMapClicked(id) },
                )
            })
            // Radar cards match when their views have equal bounds.
            registerItemComparator<RadarItem> { model, observation ->
                model.view.bounds == observation.view.bounds
            }

            // The privacy card requests selection 1 (location settings) or 2, which falls through
            // to the NavigationClickListener branch.
            registerBinding<PrivacyItem, ItemHomePrivacyBinding>({ _, favoriteLocations ->
                HomeprivacyBinder(
                    models = favoriteLocations,
                    onPlsSelectionClicked = { homeViewModel.changeSelection(id = 1) },
                    onSettingSelectionClicked = { homeViewModel.changeSelection(id = 2) },
                )
            })

            registerBinding<ImageItem, ItemHomeImageBinding>({ _, image ->
                HomepageImageBinder(
                    context = ctx,
                    image = image,
                    onImageClicked = { homeViewModel.onImageClicked(image) },
                )
            })

            registerBinding<NewsItem, ItemHomeNewsBinding>({ _, info ->
                HomeNewsBinder(info, onLinkPressed = { url -> homeViewModel.onLinkClicked(url) }, onOverviewClicked = ClickDispatcher(0, this@HomeFragment))
            })
            // News cards match only on full equality of the items.
            registerItemComparator<NewsItem> { model, observation ->
                model == observation
            }

            registerBinding<LatestMapItem, ItemHomeLatestMapBinding>({ _, latest ->
                MapPreviewBinder(
                    latest = latest,
                    mapClicked = { id -> homeViewModel.onMapClicked(id) },
                )
            })
            registerItemComparator<LatestMapItem> { model, observation ->
                model.model == observation.model
            }

            registerBinding<MapPreviewDetailItem, ItemHomeMapPreviewDetailBinding>({ _, mapPreviewDetailModel ->
                HomepageMapPreviewDetailBinder(
                    context = ctx,
                    model = mapPreviewDetailModel.model,
                    mapClicked = { id -> homeViewModel.onMapClicked(id) },
                )
            })

            registerBinding<ServerWarningItem, ItemHomeServerWarningBinding>({ _, message ->
                HomeserverWarningBinder(
                    message = message,
                    onCloseClicked = { homeViewModel.onServerWarningClosed() },
                )
            })

            // The text report card is registered with explicit classes and a FirstItemBinder,
            // which runs DelegateBinder first and then HomeCardsBinder.
            registerBinding(
                TextReportItem::class.java,
                HomeCardsBinding::class.java,
                FirstItemBinder(HomeCardsBinder(onReportClicked = { replaceFragment(WeatherTabFragment()) })),
            )

            // Four card types share ItemHomeTileBinding, and each has its own binder.
            registerBinding<SnowPollenAirItem, ItemHomeTileBinding>({ _, health -> SnowPollenAirBinder(health) })

            registerBinding<ClimateItem, ItemHomeTileBinding>({ _, climate -> ClimateBinder(climate, ClickHandler(0, this@HomeFragment)) })

            registerBinding<CrowdsourcingItem, MeteoMapPagerBinding>({ _, reports -> CrowdsourcingBinder(reports, ReportSelectedCallback(this@HomeFragment)) })

            registerBinding<FlugwetterItem, ItemHomeTileBinding>({ _, _ -> FlugwetterBinder(FlugwetterClickListener(ctx, this@HomeFragment)) })

            // The click listener is built at bind time from the survey's request.
            registerBinding<PlusSurveyItem, ItemHomeTileBinding>({ _, survey -> PlusSurveyBinder(survey, PlusSurveyClickListener(this@HomeFragment, survey.request)) })
        }

        // Every emission replaces the whole list. The layout animation is scheduled only while the
        // fragment is added to its activity.
        launchInLifecycle(viewLifecycleOwner, homeViewModel.bannerFlow) { items ->
            adapter.replaceAll(items)
            if (isAdded) {
                binding.recyclerView.scheduleLayoutAnimation()
            }
        }

        recycler.itemAnimator = RecyclerViewAnimator()

        // Swipe and drag gestures go through HomeTouchCallback, which gets the adapter and this
        // fragment.
        val itemTouchHelper = ItemTouchHelperCallback(HomeTouchCallback(adapter, this))
        ItemTouchHelper(itemTouchHelper).attachToRecyclerView(recycler)
        recycler.addItemDecoration(
            ColorBandDecoration(
                ctx,
                adapter,
            ),
        )

        // Pulling past the top by at least the threshold refreshes the list. With a 400 px
        // threshold, 420 px reloads and 380 px does nothing. An empty list never reloads.
        recycler.setOnOverscrollListener { translation ->
            if (translation >= distanceYThreshold && adapter.itemCount > 0) {
                binding.recyclerView.smoothScrollToPosition(0)
                homeViewModel.reload()
            }
        }

        recycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls of a non-empty list report their offset, so upward
                    // scrolls never reach onListScrolled.
                    if (dy > 0 && adapter.itemCount > 0) {
                        homeViewModel.onListScrolled(binding.recyclerView.computeVerticalScrollOffset())
                    }
                }
            },
        )

        recycler.adapter = adapter

        // The header's weather picture shows while the list is at its top and moves slower than the list.
        recycler.addOnScrollListener(HomeScrollOffsetListener(binding))

        recycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Publishes the absolute offset for scrolls in both directions, unlike the
                    // listener above, which reports only downward scrolls.
                    sharedViewModel.scrollOffset.value = recyclerView.computeVerticalScrollOffset()
                }
            },
        )

        // The status bar background and the header fade together while the footer takes the
        // complement: alpha 0.25 leaves the footer at 0.75.
        launchInLifecycle(viewLifecycleOwner, sharedViewModel.alphaFlow) { alpha ->
            this@HomeFragment.binding!!.statusBarBackground.alpha = alpha
            this@HomeFragment.binding!!.headerImage.alpha = alpha
            this@HomeFragment.binding!!.footerImage.alpha = 1 - alpha
        }

        // The progress bar is visible only when the stored dark-mode setting is exactly
        // MODE_NIGHT_YES; every other mode hides it.
        launchInLifecycle(viewLifecycleOwner, preferences.getDarkmodeSetting.map { it == AppCompatDelegate.MODE_NIGHT_YES }) { isDarkmode ->
            this@HomeFragment.binding!!.progressBar.isVisible = isDarkmode
        }

        // The saved places go to the push registration, which registers them again when they change.
        launchInLifecycle(viewLifecycleOwner, homeViewModel.plzInfos, SaveLocationsCoroutine(ctx))

        // For each fix, latitude, longitude and an optional altitude are published to the GPS
        // state's station flow.
        launchInLifecycle(viewLifecycleOwner, homeViewModel.locationFlow) { location: Location ->
            val gpsState = homeViewModel.locationController.gpsState()

            val latitude = location.latitude
            val longitude = location.longitude
            // altitude is converted into the target system only when the fix carries one
            val altitude = if (location.hasAltitude()) {
                // Coord takes longitude before latitude, and only the z of the converted point is
                // kept.
                CoordinateConstants.conversionHelper.convert(
                    CoordinateConstants.EPSG_2056,
                    Coord(CoordinateConstants.EPSG_4326, location.longitude, location.latitude, location.altitude),
                ).z
            } else {
                location.altitude
            }.takeIf { location.hasAltitude() }

            gpsState.gpsStationFlow.value = StationMeasurement(GeoPoint(latitude, longitude), altitude)
        }

        // Null entries are dropped, so the GPS manager only ever gets a real position.
        launchInLifecycle(viewLifecycleOwner, homeViewModel.gpsStationFlow.filterNotNull()) {
            homeViewModel.shorttermController.gpsManager.setPosition(it.location.latitude, it.location.longitude)
        }

        launchInLifecycle(viewLifecycleOwner, homeViewModel.quadrantFlow) { resource ->
            val buildModel = resource.valueOrNull() ?: return@launchInLifecycle

            homeViewModel.shorttermController.run {
                quadrantWeather = buildModel.rules
                mapBitmap = buildModel.codes
                // If a zip path is already known, finishedLoadingZip is called with false, after
                // the new rules and bitmap are set.
                zipPathState.value?.let { gpsManager.finishedLoadingZip(it, false) }
            }
        }

        // The header's short-term weather picture and its background gradient, for the GPS position.
        launchInLifecycle(viewLifecycleOwner, homeViewModel.visualizationFlow, HomeVisualizationCoroutine(binding, this, ctx))
        launchInLifecycle(viewLifecycleOwner, homeViewModel.gradientFlow, HomeGradientColorCoroutine(binding, this))

        // conflate lets a slow collector skip intermediate alerts and toast only the latest one.
        launchInLifecycle(viewLifecycleOwner, homeViewModel.forecastFlow.conflate()) { alert ->
            Toast.makeText(ctx, alert, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Keeps registrations balanced with onViewCreated, which adds a fresh back stack listener for
     * the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        infoPopup = null

        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
    }

    /**
     * Shows a bitmap resource: the image is set to the resource's value or cleared when there is
     * none, the loading view is visible only while the resource is ResourceLoading, and fadeIn
     * runs only when animate is true. After the image view is laid out, onSizeKnown receives its
     * width and height.
     */
    fun bindImage(
        holder: BindingViewHolder,
        resource: Resource<Bitmap>,
        imageView: ImageView,
        loadingView: View,
        onSizeKnown: (Int, Int) -> Unit,
        animate: Boolean,
    ) {
        // the holder may be rebound before layout happens, so only report the size for the same binding
        val bindId = holder.bindId
        imageView.doOnLayout {
            if (bindId == holder.bindId) {
                onSizeKnown(it.width, it.height)
            }
        }
        imageView.setImageBitmap(resource.valueOrNull())
        if (animate) {
            imageView.fadeIn()
        }
        loadingView.visibility = if (resource is Resource.ResourceLoading) View.VISIBLE else View.GONE
    }

    /** Opens the local forecast of the place of a forecast card. */
    fun onForecastClick(item: LocalForecastItem) {
        replaceFragment(LocalForecastFragment.newInstance(item.forecastModel.stationId, item.forecastModel.name))
    }

    /**
     * Every call adds the fragment to the activity's back stack. Without an explicit tag a random
     * UUID is used, so each such entry gets a distinct tag. JvmOverloads also generates the
     * one-argument form for Java callers.
     */
    @JvmOverloads
    fun replaceFragment(fragment: Fragment, tag: String = UUID.randomUUID().toString()) {
        (requireActivity() as MainActivity).replaceFragment(fragment, tag, addToBackStack = true)
    }

    companion object {
        /**
         * canonicalName is null for local and anonymous classes, hence checkNotNull. The request
         * keys below carry it as a prefix, so they stay unique to this fragment.
         */
        val TAG: String = checkNotNull(HomeFragment::class.java.canonicalName)

        val SEARCH_REQUEST_KEY = "$TAG.REQUEST_CODE_SEARCH"
        val PURCHASE_REQUEST_KEY = "$TAG.REQUEST_CODE_PURCHASE_FLUGWETTER"
    }
}

/**
 * Paints a solid color band behind every visible card except news separators; it reads the
 * adapter's items to decide per position.
 */
class ColorBandDecoration(
  context: Context,
  private val adapter: BindingRecyclerAdapter<HomeItem>
) : RecyclerView.ItemDecoration() {

  /**
   * The color is resolved once, when the decoration is built.
   */
  private val sepColor: Int = context.getColor(R.color.v3sand400)

  /**
   * onDraw runs before the children are drawn, so the band lies beneath each card.
   */
  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val childCount = parent.childCount
    for (idx in 0 until childCount) {
      val child = parent.getChildAt(idx)
      val position = parent.getChildAdapterPosition(child)
      // Children being removed or not yet bound have no adapter position and are skipped, which
      // also keeps items[position] in range.
      if (position == RecyclerView.NO_POSITION) continue

      if (adapter.items[position] !is SeparatorNewsItem) {
        c.drawColorBand(child, sepColor)
      }
    }
  }

  /**
   * The clip is the child's bounds shifted by translationY, so the band follows cards while they
   * animate or move vertically. restoreToCount in the finally block undoes the clip even if
   * drawColor throws, so later drawing is never clipped.
   */
  private fun Canvas.drawColorBand(child: View, @ColorInt color: Int) {
    val sc = save()
    clipRect(
      child.left.toFloat(),
      child.top + child.translationY,
      child.right.toFloat(),
      child.bottom + child.translationY
    )
    try {
      drawColor(color)
    } finally {
      restoreToCount(sc)
    }
  }
}

/**
 * A function object equal in effect to HomeBinding::inflate, usable wherever a (LayoutInflater,
 * ViewGroup?, Boolean) -> HomeBinding is expected.
 */
object HomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeBinding {
  override fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean
  ): HomeBinding = HomeBinding.inflate(inflater, container, attachToParent)
}

// Producers behind the fragment's first view model delegate.
class ReportSelectedCallback(
  private val home: HomeFragment
) : MeldungEntryHolder.ReportSelectedCallback {
  /**
   * Opens the reports overview on its gallery tab with the tapped report id preselected, pushed
   * onto the back stack.
   */
  override fun onReportSelected(reportId: Long) {
    val fragment = ReportsOverviewFragment()
    fragment.arguments = bundleOf(
      "ARG_SELECTED_TAB" to ReportsOverviewFragment.Tab.GALLERY,
      "ARG_SELECTED_REPORT_ID" to reportId
    )
    home.replaceFragment(fragment)
  }
}

/**
 * Supplies the fragment itself as the view model store owner, so view models obtained through it
 * are scoped to this fragment.
 */
class HomeOwnerProvider(
  private val fragment: HomeFragment
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = fragment
}

/**
 * Delegates straight to the wrapped producer, so every call returns the same fragment.
 */
class HomeOwnerProviderChain(
  private val ownerProducer: HomeOwnerProvider
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

/**
 * The store is read only when invoked, so the lazy owner is resolved on first view model access
 * rather than at construction.
 */
class HomeViewModelStoreProvider(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}

class HomeCreationExtrasProvider(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  /**
   * Owners with a default factory supply their creation extras; any other owner gets
   * CreationExtras.Empty.
   */
  override fun invoke(): CreationExtras {
    val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
    return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
  }
}

/**
 * Collects the saved-places flow: the list is stored as JSON in the push registration's
 * preferences, and then the registration is updated.
 */
class SaveLocationsCoroutine(private val context: Context) : suspend (List<PlzInfo>) -> Unit {
  /**
   * The reified moshi adapter<T>() extension needs the ExperimentalStdlibApi opt-in.
   */
  @OptIn(ExperimentalStdlibApi::class)
  override suspend fun invoke(locations: List<PlzInfo>) {
    val registry = PushRegistrationController.getInstance(context)
    // Each postal code is stored only once.
    val uniqueLocations = locations.distinctBy { it.plz }.sortedWith(PlzInfoComparator())
    val editor = registry.preferences.edit()
    val json = registry.moshi.adapter<List<PlzInfo>>().toJson(uniqueLocations)
    editor.putString("current_locations", json)
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // read of these preferences in updateRegistration already sees the new list.
    editor.apply()
    registry.updateRegistration()
  }
}

// Each handler publishes a measured size to its state in the view model.
class FirstSizeHandler(private val vm: HomeViewModel) : (Int, Int) -> Unit {
  /**
   * Each call replaces the stored size; a view laid out at 1080 by 600 px publishes Size(1080,
   * 600).
   */
  override fun invoke(w: Int, h: Int) {
    vm.sizeA.value = Size(w, h)
  }
}

/**
 * Same pattern as FirstSizeHandler, writing to sizeB.
 */
class SecondSizeHandler(private val vm: HomeViewModel) : (Int, Int) -> Unit {
  override fun invoke(w: Int, h: Int) {
    vm.sizeB.value = Size(w, h)
  }
}

class ThirdSizeHandler(private val vm: HomeViewModel) : (Int, Int) -> Unit {
  override fun invoke(w: Int, h: Int) {
    vm.sizeC.value = Size(w, h)
  }
}

class FourthSizeHandler(private val vm: HomeViewModel) : (Int, Int) -> Unit {
  override fun invoke(w: Int, h: Int) {
    vm.sizeD.value = Size(w, h)
  }
}

/**
 * Same pattern, writing to sizeE.
 */
class FifthSizeHandler(private val vm: HomeViewModel) : (Int, Int) -> Unit {
  override fun invoke(w: Int, h: Int) {
    vm.sizeE.value = Size(w, h)
  }
}

/**
 * Same pattern, writing to sizeF.
 */
class SixthSizeHandler(private val vm: HomeViewModel) : (Int, Int) -> Unit {
  override fun invoke(w: Int, h: Int) {
    vm.sizeF.value = Size(w, h)
  }
}

class FirstItemBinder(
  private val binder: HomeCardsBinder
) : (ViewBinding, Any?, BindingViewHolder, List<Any>) -> Unit {
  /**
   * Runs the generic DelegateBinder before the card-specific binder.
   */
  override fun invoke(v: ViewBinding, item: Any?, holder: BindingViewHolder, payloads: List<Any>) {
    DelegateBinder.bind(v, item, holder, payloads)
    // The casts throw ClassCastException for any other item or binding type; HomeFragment
    // registers this binder only for TextReportItem with HomeCardsBinding.
    binder.bind(v as HomeCardsBinding, item as TextReportItem, holder, payloads)
  }
}

// Producers behind the fragment's second view model delegate.
class SecondaryOwnerProvider(
  private val fragment: HomeFragment
) : () -> ViewModelStoreOwner {
  /**
   * Same as HomeOwnerProvider: the fragment itself is the owner.
   */
  override fun invoke(): ViewModelStoreOwner = fragment
}

/**
 * Delegates straight to the wrapped producer.
 */
class SecondaryOwnerProviderChain(
  private val ownerProducer: SecondaryOwnerProvider
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

/**
 * Resolves the lazy owner only when the store is first requested.
 */
class SecondaryViewModelStoreProvider(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}

class SecondaryCreationExtrasProvider(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  /**
   * Same fallback as HomeCreationExtrasProvider: CreationExtras.Empty when the owner has no
   * default factory.
   */
  override fun invoke(): CreationExtras {
    val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
    return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
  }
}
