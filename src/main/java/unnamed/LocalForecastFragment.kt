/*
 * Builds the local forecast screen for one postcode location, whose id and optional name arrive as
 * fragment arguments prepared by newInstance. onCreate resolves the name, full label and height
 * from the metadata database, and onViewCreated wires the toolbar, the map preview card and the
 * graph info panels. It also subscribes to two view-model flows: radar images render into the
 * card, and forecast results fill the current weather, the warning bar, the daily rows and then
 * the warning list and graphs through showForecastData. When a load animation is still running,
 * showForecastData postpones that last step until the view has been visible long enough.
 */
package unnamed

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ch.admin.meteoswiss.MapFragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.animations.BitmapTextureHolder
import ch.admin.meteoswiss.localforecast.model.LocalForecastData
import ch.admin.meteoswiss.shared.general.FavoriteWarnFilter
import ch.admin.meteoswiss.shared.general.ValueUtil
import ch.admin.meteoswiss.shared.general.WarnOverviewEntry
import ch.admin.meteoswiss.shared.map.MapOverlayFactory
import ch.admin.meteoswiss.shared.map.MetadataDatabase
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.dangers.WarnLinkClickListener
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemIdentifiers
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

class LocalForecastFragment :
    BindingFragment<FragmentLocalForecastBinding>(FragmentLocalForecastBinding::inflate) {

    /**
     * Stays 0 until onCreate reads the "id" argument; every later lookup and database write uses
     * this value.
     */
    var plzId: Int = 0
    /**
     * Taken from the "name" argument or, when that is null, from the metadata database; reading it
     * before onCreate throws because it is lateinit.
     */
    lateinit var locationName: String
    lateinit var fullName: String
    var plzHeight: Int = 0
    /**
     * Set in onViewCreated and read by showForecastData to work out how much of the entry
     * animation delay is still left.
     */
    var viewCreatedAt: Long = 0L
    var graphAnimator: ObjectAnimator? = null

    /**
     * Cleared the first time showForecastData runs after the delay has fully elapsed, so later
     * updates apply at once.
     */
    var animateOnLoad = true
    val metadataDatabase: MetadataDatabase by lazy { MetadataDatabaseProvider.get(requireContext()) }

    val favoriteViewModel by activityViewModels<FavoritesViewModel>()

    val localForecastViewModel: LocalForecastViewModel by viewModels({this})

    val pendingCallbacks = ExecutionQueue()

    /**
     * Fills the warning list and both graphs from one forecast result, but may defer itself while
     * the opening animation is playing.
     */
    fun showForecastData(data: LocalForecastData) {
        if (animateOnLoad) {
            // Postpones the update until both durations have passed since the view was created
            val firstDuration = resources.getInteger(2131427350)
            // Subtracts the time since viewCreatedAt from the sum of both resource durations; for
            // example 300 + 200 - 100 ms elapsed leaves 400 ms, and a zero or negative result
            // means the update can run now.
            val remainingDelay = resources.getInteger(2131427351) + firstDuration - (System.currentTimeMillis() - viewCreatedAt)
            if (remainingDelay > 0L) {
                // The data goes to ShowForecastDataTask on the main looper, and this call returns
                // without touching any view.
                Handler(Looper.getMainLooper()).postDelayed(ShowForecastDataTask(this, data), remainingDelay)
                return
            }
            animateOnLoad = false
        }
        val binding = binding
        val warningEntries = data.warnings
        val warningsContainer = binding.warningsContainer
        // Clearing first keeps repeated results from stacking duplicate warning rows.
        warningsContainer.removeAllViews()
        // Each entry inflates one warning row attached to the container; title, level text, icon
        // tint and colour bar are all derived from the entry's type and level.
        for (entry in warningEntries) {
            val warnType = entry.component1()
            val warnLevel = entry.component2()
            val description = entry.component5()
            val validFrom = entry.component7()
            val validTo = entry.component8()
            val isOutlook = entry.component9()
            val warningId = entry.component10()
            val links = entry.component11()
            val itemBinding = WarningItemBinding.inflate(layoutInflater, warningsContainer, true)
            itemBinding.titleText.text = WarningTexts.title(warnType, warnLevel, resources)
            itemBinding.titleText.setTextColor(WarnColors.textColor(warnLevel, resources))
            itemBinding.levelText.text = WarningLevelTexts.levelText(warnLevel, isOutlook, resources)
            itemBinding.levelText.setTextColor(WarnColors.textColor(warnLevel, resources))
            itemBinding.iconView.setImageResource(WarnIcons.iconFor(warnType, resources))
            itemBinding.iconView.imageTintList = ColorStateList.valueOf(WarnColors.textColor(warnLevel, resources))
            itemBinding.colorBar.setBackgroundColor(WarnColors.backgroundColor(warnLevel, resources))
            // A validFrom of 0 means there is no period to show, so the validity line is hidden
            // instead of formatting a zero time.
            if (validFrom != 0L) {
                itemBinding.validityText.text = DateFormats.formatPeriod(requireContext(), validFrom, validTo)
            } else {
                ViewVisibility.gone(itemBinding.validityText)
            }
            // The description is parsed as HTML only when it is not blank; otherwise its view is
            // removed from the layout.
            if (!TextChecks.isBlank(description)) {
                itemBinding.descriptionText.text = Html.fromHtml(description)
            } else {
                ViewVisibility.gone(itemBinding.descriptionText)
            }
            val context = itemBinding.rootLayout.context
            // Types above 7 select the natural hazards tab for the share link and all others the
            // severe weather tab, so type 8 shares a natural hazards link and type 7 a severe
            // weather link.
            val tab = if (warnType > 7) WarningTab.TAB_NATURAL_HAZARDS else WarningTab.TAB_SEVERE_WEATHER
            val link = WarningShareText.link(context, tab, warnType, warningId.toString())
            val title = WarningTexts.title(warnType, warnLevel, context.resources)
            val shareText = WarningShareText.compose(locationName, title, link)
            itemBinding.shareButton.setOnClickListener(ShareWarningClickListener(this, shareText))
            // Links may be null; each link present gets an underlined text view in the row's links
            // container that opens it on click.
            if (links != null) {
                for (warnLink in links) {
                    val linkTitle = warnLink.component2()
                    val linkView = WarnLinkBinding.inflate(layoutInflater, itemBinding.linksContainer, true).linkText
                    linkView.paintFlags = linkView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    linkView.text = linkTitle
                    linkView.setOnClickListener(WarnLinkClickListener(requireContext(), warnLink))
                }
            }
        }
        // With no entries the container shows a single no-warnings view instead of staying empty.
        if (warningEntries.isEmpty()) {
            NoWarningsBinding.inflate(layoutInflater, warningsContainer, true)
        }
        binding.favoriteGraph.setGraphData(data)
        data.klimaGraph?.let { binding.climateGraph.setGraphData(it) }
        // The climate graph gets data and is shown only when the forecast carries one; otherwise
        // its whole container is hidden.
        binding.climateGraphContainer.visibility = if (data.klimaGraph != null) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id was padded to six digits in newInstance, so a postcode like 3000 arrives here as
        // 300000.
        plzId = requireArguments().getInt("id")

        val nameLocal = requireArguments().getString("name")

        locationName = nameLocal ?: metadataDatabase.getNameForPlz(plzId)

        // Ids below 100000 use the name alone; larger ones prefix the id divided by 100, so 300000
        // shows as "3000 " followed by the name.
        fullName = if (plzId < 100_000) locationName else "${plzId / 100} $locationName"
        plzHeight = metadataDatabase.getPlzHeight(plzId)
    }

    /**
     * Only the two point transitions are customised; any other animation resource falls back to
     * the default by returning null.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val ctx = requireContext()
        val bundle = requireArguments()
        return when (nextAnim) {
            R.anim.activity_open_from_point -> {
                val animSet = AnimationUtils.loadAnimation(ctx, R.anim.activity_open_enter)
                // Int.MAX_VALUE as the default marks a missing "pivotX" argument, in which case
                // only the loaded animation is used without a scale from the pivot.
                if (bundle.getInt("pivotX", Int.MAX_VALUE) != Int.MAX_VALUE) {
                    // Grows from almost nothing to full size around the pivot given in pixels, so
                    // the screen appears to open out of the tapped point.
                    val scale = ScaleAnimation(0.001f, 1f, 0.001f, 1f, bundle.getInt("pivotX", 0).toFloat(), bundle.getInt("pivotY", 0).toFloat())
                    scale.duration = ctx.resources.getInteger(R.integer.animation_duration_long).toLong()
                    (animSet as AnimationSet).addAnimation(scale)
                }
                // The cast above relies on the loaded animation resource being a set; a single
                // animation there would throw.
                animSet
            }
            R.anim.activity_close_to_point -> {
                val animSet = AnimationUtils.loadAnimation(ctx, R.anim.activity_close_exit)
                if (bundle.getInt("pivotX", Int.MAX_VALUE) != Int.MAX_VALUE) {
                    // Mirrors the opening case, shrinking to zero around the same pivot while the
                    // screen closes.
                    val scale = ScaleAnimation(1f, 0f, 1f, 0f, bundle.getInt("pivotX", 0).toFloat(), bundle.getInt("pivotY", 0).toFloat())
                    scale.duration = ctx.resources.getInteger(R.integer.animation_duration_long).toLong()
                    (animSet as AnimationSet).addAnimation(scale)
                }
                animSet
            }
            else -> null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops the graph animator from running on after the binding's views are
        // gone.
        graphAnimator?.cancel()
        graphAnimator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SurveyEvents.trackNavigation(ScreenId.LOKALPROGNOSE)

        val binding = binding

        val graph = binding.favoriteGraph
        val toolbar = binding.toolbar

        // The subtitle combines the full label with the height and its unit string, for example
        // "3000 <name> (540 m)" if the unit string is "m".
        toolbar.subTitle = "$fullName ($plzHeight ${getString(R.string.mes)})"
        toolbar.addItem(R.drawable.ic_share, ShareAction("LocalForecast", ShareDefaults, this))
        binding.subtitleView.text = locationName
        // The title resource contains a {PLACE} placeholder that is replaced with the full label.
        binding.titleView.text = getString(R.string.lokalprognose_name).replace("{PLACE}", fullName)

        binding.cardLayout.setOnClickListener(object : SafeOnClickListener() {
            override fun onSafeClick(v: View) {
                // Tapping the preview card opens the map centred on this postcode's centre point,
                // using its height as the third coordinate.
                val centerPlzPosition = PlzLocations.center(metadataDatabase, plzId.toString())
                val initialPositionCoordinate = Coord(
                    CoordinateSystemIdentifiers.EPSG4326(),
                    centerPlzPosition.lon,
                    centerPlzPosition.lat,
                    plzHeight.toDouble()
                )
                val mapFragment = MapFragment()
                // Any arguments the new map fragment already has are kept, and the start
                // coordinate is added to them.
                val arguments = mapFragment.arguments ?: Bundle()
                arguments.putParcelable("initialPositionCoordinate", initialPositionCoordinate)
                mapFragment.arguments = arguments
                (requireActivity() as MainActivity).replaceFragment(mapFragment)
            }
        })

        // Both graph listeners receive this fragment, so they can reach its binding and methods
        // such as updateScrollIndicator.
        graph.addOnLayoutChangeListener(GraphLayoutChangeListener(this))

        graph.setOnScrollChangeListener(GraphScrollChangeListener(this))

        binding.maxWidthLayout.clipToOutline = true

        initLocalForecastGraphInfo(binding.graphInfo)

        initClimateGraphInfo(binding.climateInfo)

        // Recorded before the forecast flow is collected, so showForecastData always measures its
        // delay from a set time.
        viewCreatedAt = System.currentTimeMillis()

        val favoritesRepository = favoriteViewModel.repository
        val lastLocation = favoritesRepository.locationTracker.lastLocation
        val timestamp = System.currentTimeMillis()
        val favoritesDatabase = favoritesRepository.component.database
        val plz = plzId.toString()
        // Each opening logs an interaction with the current time and the last known location,
        // whose latitude and longitude are stored as null when no location is known.
        favoritesDatabase.plzInteractionQueries.insert(plz, timestamp, lastLocation?.latitude, lastLocation?.longitude)
        // Viewing a postcode also removes it from the favorite blacklist.
        favoritesDatabase.favoriteBlacklistQueries.deleteByPlz(plz)

        // The radar flow drives the preview card: a shimmer while loading, a rendered snapshot on
        // success and a toolbar error on failure.
        launchInLifecycle(viewLifecycleOwner, localForecastViewModel.radarImage) { resource ->
            when (resource) {
                is Resource.ResourceLoading -> {
                    LoadingShimmer.start(binding.cardLayout)
                }
                is Resource.ResourceSuccess -> {
                    val radarImage: Bitmap = resource.data
                    val previewTarget = RadarPreviewTarget(0, this)
                    val preview = binding.cardLayout
                    // A snapshot needs the card's final pixel size, so it is rendered now only
                    // when the card is laid out with no layout pending; otherwise a layout
                    // listener takes the image and renders later.
                    if (preview.isLaidOut && !preview.isLayoutRequested) {
                        val gw = binding.cardLayout.width
                        val gh = binding.cardLayout.height
                        val renderer = MapSnapshotRenderer.create(context)
                        // The radar overlay is built for this postcode at exactly the card's width
                        // and height, so the rendered bitmap matches the card.
                        val overlayHandler = MapOverlayFactory.addRadarFavoriteOverlay(
                            renderer,
                            RadarOverlayCallbacks(),
                            plzId,
                            metadataDatabase,
                            gw,
                            gh
                        )
                        // If the colour scale asset cannot be opened or decoded, the error is
                        // printed and rendering continues without a colour map.
                        try {
                            val scales = BitmapTextureHolder(
                                requireContext().assets.open("shader_scales/precip_scale.png").use { BitmapFactory.decodeStream(it) },
                                true
                            )
                            overlayHandler.setColorMap(scales)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        overlayHandler.setImages(BitmapTextureHolder(radarImage, false), null)
                        val bitmap = MapSnapshotRenderer.render(renderer, gw, gh)
                        previewTarget.show(bitmap)
                    } else {
                        preview.addOnLayoutChangeListener(RadarPreviewLayoutListener(this, radarImage, previewTarget))
                    }
                }
                is Resource.ResourceError -> {
                    val exception = resource.exception
                    LoadingShimmer.stop(binding.cardLayout)
                    binding.toolbar.setError(RadarErrorAction(this, exception))
                }
            }
        }

        // The forecast flow fills the current weather, warning bar, accessibility summary and
        // daily rows, then hands the same data to showForecastData.
        launchInLifecycle(
            viewLifecycleOwner,
            localForecastViewModel.repository.loadLocalForecast(plzId)
        ) {
            when (it) {
                is Resource.ResourceLoading -> Unit
                is Resource.ResourceSuccess -> {
                    val data = it.data
                    val view = data.currentWeather
                    val textView = binding.labelTwo
                    val weatherDescString = DateFormats.formatDay(view.time, context)
                    val sunshineString = DateFormats.formatTime(view.time)
                    // The label shows the formatted day and time of the current weather joined
                    // with a comma separator.
                    textView.text = listOf(weatherDescString, sunshineString).joinToString()
                    binding.iconView.setImageResource(WeatherIcons.drawableFor(view.icon, resources))
                    binding.labelOne.text = ValueUtil.createValueFloat(view.temperature, 0, "°")
                    val elements = localForecastViewModel.warnSettings.pushConfig.value
                    val forecastWarnings = data.warningsOverview

                    val arrOfWarns = ArrayList<WarnOverviewEntry>()
                    for (element in forecastWarnings) {
                        // Only warning types in the supported set survive this first pass; the
                        // push configuration then filters them further.
                        if (SupportedWarnTypes.all.contains(element.warnType)) {
                            arrOfWarns.add(element)
                        }
                    }

                    // The push config list is used directly when it is already an ArrayList and
                    // copied into one otherwise, since the filter takes that type.
                    val elementsList = elements as? ArrayList ?: ArrayList(elements)

                    val filteredWarns = FavoriteWarnFilter.filterWarningsByPushconfig(arrOfWarns, elementsList).toList()

                    val warnBar = binding.graphLayout
                    // The bar is rebuilt from scratch on every result, so icons never accumulate
                    // across updates.
                    warnBar.removeAllViews()

                    if (!filteredWarns.isEmpty()) {
                        for (element in filteredWarns) {
                            val key = element.component1()
                            val value = element.component2()
                            val imageView = WarnIconBinding.inflate(layoutInflater, warnBar, true).iconView
                            imageView.setImageResource(WarnIcons.iconFor(key, imageView.resources))
                            // The icon sits on its level colour here, so the high levels take white.
                            imageView.imageTintList = ColorStateList.valueOf(if (value >= 4) android.graphics.Color.WHITE else WarnColors.textColor(value, imageView.resources))
                            imageView.setBackgroundResource(R.drawable.warn_bg_small)
                            val array = IntArray(1)
                            array[0] = WarnColors.backgroundColor(value, imageView.resources)
                            // An empty state array makes the level's background colour apply in
                            // every state of the icon background.
                            imageView.backgroundTintList = ColorStateList(arrayOf(IntArray(0)), array)
                        }
                        // The bar only animates open when it was not visible already; its height
                        // is first set to 0 and then it resizes from its current width to the
                        // dimension width in 333 ms.
                        if (warnBar.visibility != View.VISIBLE) {
                            warnBar.visibility = View.VISIBLE
                            val lp = warnBar.layoutParams
                            lp.height = 0
                            warnBar.layoutParams = lp
                            val lbWidth = resources.getDimensionPixelSize(R.dimen.graphWarningContainerWidth)
                            val widthAnim = ResizeAnimation(warnBar, warnBar.layoutParams.width, lbWidth)
                            widthAnim.duration = 333
                            warnBar.startAnimation(widthAnim)
                        }
                        warnBar.setOnClickListener(WarningsClickListener(this, binding))
                    } else {
                        // With no remaining warnings an open bar animates its width to 0, and
                        // HideWarningsAnimationListener is notified when that ends; a bar already
                        // hidden is left alone.
                        if (warnBar.visibility == View.VISIBLE) {
                            val widthAnim = ResizeAnimation(warnBar, warnBar.layoutParams.width, 0)
                            widthAnim.duration = 333
                            widthAnim.setAnimationListener(HideWarningsAnimationListener(binding))
                            warnBar.startAnimation(widthAnim)
                        }
                    }

                    val footerView = binding.footerLayout
                    // Builds one spoken summary for the footer: title, place, long date, time,
                    // weather description, temperature and then each filtered warning.
                    val forecast_container = StringBuilder()
                    forecast_container.append(getString(R.string.forecast_title))
                    forecast_container.append(" ")
                    forecast_container.append(locationName)
                    forecast_container.append(". ")
                    forecast_container.append(DateFormats.formatDayLong(view.time))
                    forecast_container.append(", ")
                    forecast_container.append(DateFormats.formatTime(view.time))
                    forecast_container.append(". ")
                    forecast_container.append(WeatherIcons.descriptionFor(view.icon, resources))
                    forecast_container.append(", ")
                    forecast_container.append(ValueUtil.createValueFloat(view.temperature, 0, "°"))
                    forecast_container.append(". ")
                    if (!filteredWarns.isEmpty()) {
                        for (element in filteredWarns) {
                            val component1 = element.component1()
                            val component2 = element.component2()
                            // Entries with type 8 and level -50 read the no-warnings string; every
                            // other entry reads its warning title, each followed by a comma.
                            if (component1 == 8 && component2 == -50) {
                                forecast_container.append(getString(R.string.forecast_warning_none))
                                forecast_container.append(", ")
                            } else {
                                forecast_container.append(WarningTexts.title(component1, component2, resources))
                                forecast_container.append(", ")
                            }
                        }
                    }
                    footerView.contentDescription = forecast_container.toString()

                    val dayContainer = binding.bottomLayout
                    val forecasts = data.forecast
                    // Existing day rows are reused: extra ones are cut from the end and missing
                    // ones inflated, so the container ends with exactly one row per forecast day.
                    val forecastIndex = forecasts.size
                    while (dayContainer.childCount > forecastIndex) {
                        // Removing at index size repeatedly drops the surplus; with 7 rows and 5
                        // days, index 5 is removed twice.
                        dayContainer.removeViewAt(forecastIndex)
                    }
                    while (dayContainer.childCount < forecastIndex) {
                        DayForecastItemBinding.inflate(layoutInflater, dayContainer, true)
                    }

                    for ((index, forecastEntity) in forecasts.withIndex()) {
                        val forecastBinding = DayForecastItemBinding.bind(dayContainer.getChildAt(index))
                        val iconView = forecastBinding.iconView
                        val dateView = forecastBinding.dateText
                        val weekendView = forecastBinding.weekendMarker

                        // Saturdays and Sundays show the weekend marker; other days hide it.
                        val isWeekend = listOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)
                            .contains(forecastEntity.date.dayOfWeek)
                        weekendView.visibility = if (isWeekend) View.VISIBLE else View.GONE

                        // These patterns use the default locale, so weekday and month names follow
                        // the device language.
                        forecastBinding.weekdayText.text = forecastEntity.date.format(DateTimeFormatter.ofPattern("EEEE"))
                        dateView.text = forecastEntity.date.format(DateTimeFormatter.ofPattern("dd. MMM"))

                        // The spoken date uses the full month name, while the visible text uses
                        // the short form.
                        dateView.contentDescription = forecastEntity.date.format(DateTimeFormatter.ofPattern("dd. MMMM"))
                        iconView.setImageResource(
                            WeatherIcons.drawableFor(forecastEntity.icon, resources)
                        )
                        iconView.contentDescription = WeatherIcons.descriptionFor(forecastEntity.icon, resources)
                        forecastBinding.temperatureText.text = TemperatureFormat.range(forecastEntity.temperatureMax, forecastEntity.temperatureMin)
                        forecastBinding.precipitationText.text = ValueUtil.vaguePrecipitation(forecastEntity.precipitation)
                        forecastBinding.precipitationRangeText.text = ValueUtil.vaguePrecipitationMinMax(
                            forecastEntity.precipitation,
                            forecastEntity.precipitationMin,
                            forecastEntity.precipitationMax
                        )

                        forecastBinding.precipitationLayout.visibility = View.VISIBLE

                        // Each row's listener gets its position, so a tap can be mapped back to
                        // the matching forecast day.
                        forecastBinding.rootLayout.setOnClickListener(
                            DayForecastClickListener(binding, index)
                        )
                    }

                    // Runs last, so the day rows are already built before the warning list and
                    // graphs are filled, perhaps after a delay.
                    showForecastData(data)
                }
                is Resource.ResourceError -> {
                    val throwable = it.exception
                    // The failure is queued, printed, shown in the toolbar and then shown as an
                    // error view in the content frame.
                    pendingCallbacks.enqueue(ForecastErrorEvent(it))
                    throwable.printStackTrace()
                    binding.toolbar.setError(ForecastErrorAction(this, throwable))
                    showError(throwable)
                }
            }
        }
    } // end onViewCreated

    /**
     * Sets up the expandable explanation under the forecast graph, including its bold markup and
     * links.
     */
    private fun initLocalForecastGraphInfo(graphInfoBinding: GraphInfoBinding) {
        // The panel starts expanded when the preference is missing; expanded state shows the
        // content and turns the arrow by 180 degrees.
        val graphInfoExtended = AppPreferences.get(requireContext()).getBoolean("graphinfoexpanded", true)

        graphInfoBinding.expandArrow.rotationX = if (graphInfoExtended) 180f else 0f
        graphInfoBinding.infoContent.visibility = if (graphInfoExtended) View.VISIBLE else View.GONE
        graphInfoBinding.headerLayout.setOnClickListener(GraphInfoToggleListener(graphInfoBinding, this))

        val tooltipText = SpannableString(getString(R.string.tooltip))
        val pattern = Pattern.compile("""\*\*(.*?)\*\*""")
        // Transparent bounds keep matches correct after the region is moved to the middle of the
        // text.
        val matcher = pattern.matcher(tooltipText.toString()).useAnchoringBounds(false).useTransparentBounds(true)
        val builder = SpannableStringBuilder(tooltipText)
        // Replaces every **text** with the same text in bold, without the asterisks
        while (matcher.find()) {
            val mr = matcher.toMatchResult()
            val spannableString = SpannableStringBuilder(mr.group(1))
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Each match from the opening to the closing double asterisk becomes its inner text in
            // bold; the text shrinks by four characters each time.
            builder.replace(mr.start(), mr.end(), spannableString)
            // The matcher is reset onto the edited text and restarted just after the inserted bold
            // part; for "a **b** c" the match spans 2 to 7, the text becomes "a b c" and searching
            // resumes at 3.
            matcher.reset(builder).region(mr.start() + spannableString.length, builder.length)
        }
        graphInfoBinding.infoText.setText(builder)

        // Explaining Text Links
        graphInfoBinding.legendLink.paintFlags = graphInfoBinding.legendLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        graphInfoBinding.legendLayout.setOnClickListener(LegendClickListener(1, graphInfoBinding))
        graphInfoBinding.moreInfoLink.paintFlags = graphInfoBinding.moreInfoLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Both listeners in this panel get 1 as their argument.
        graphInfoBinding.moreInfoLink.setOnClickListener(GraphInfoLinkClickListener(this, 1))
    }

    /**
     * Sets up the same panel layout for the climate graph, with its own text, no legend and a
     * separate expanded preference.
     */
    private fun initClimateGraphInfo(climateInfoBinding: GraphInfoBinding) {
        climateInfoBinding.infoText.text = getString(R.string.climate_text_legend)
        climateInfoBinding.legendLayout.visibility = View.GONE
        val graphInfoExtended = AppPreferences.get(requireContext()).getBoolean("climategraphinfoexpanded", true)
        climateInfoBinding.expandArrow.rotationX = if (graphInfoExtended) 180f else 0f
        climateInfoBinding.infoContent.visibility = if (graphInfoExtended) View.VISIBLE else View.GONE
        climateInfoBinding.headerLayout.setOnClickListener(ClimateInfoToggleListener(climateInfoBinding, this))
    }

    /**
     * Sizes and moves the scroll indicator so that it shows the visible part of the graph scaled
     * to the day container's height.
     */
    fun updateScrollIndicator() {
        val binding = binding
        val containerHeight = binding.bottomLayout.height
        val graphWidth = binding.favoriteGraph.graphWidth
        // A graph width of 0 or 1 means the graph is not measured yet, and returning early also
        // avoids dividing by zero.
        if (graphWidth <= 1) {
            return
        }
        val indicatorLayoutParams = binding.bottomCard.layoutParams as ViewGroup.MarginLayoutParams
        // Multiplying before dividing keeps integer precision; with a height of 400, a visible
        // width of 300 and a graph width of 1200 the indicator is 100 tall, and a scroll position
        // of 600 gives a top margin of 200.
        indicatorLayoutParams.height = containerHeight * binding.favoriteGraph.scrollViewWidth / graphWidth
        indicatorLayoutParams.topMargin = containerHeight * binding.favoriteGraph.scrollViewX / graphWidth
        binding.bottomCard.layoutParams = indicatorLayoutParams
    }

    /**
     * At most one error view is shown in the content frame; when one is already present the call
     * does nothing.
     */
    fun showError(throwable: Throwable?) {
        val errorSnackbar = binding.contentFrame
        if (ViewLookup.containsChildOfType(ErrorView::class.java, errorSnackbar)) {
            return
        }
        // The error view's action is a ReloadForecastAction bound to this fragment.
        ErrorView.show(binding.contentFrame, throwable, ReloadForecastAction(this), false)
    }

    companion object {
        /**
         * Creates the fragment with the numeric id and optional name that onCreate later reads
         * from its arguments.
         */
        fun newInstance(
            place: String,
            name: String?
        ): LocalForecastFragment {
            val padLen = 6
            // Short codes are padded on the right with zeros to six characters, so "3000" becomes
            // 300000; longer strings stay as they are, and non-digits make parseInt throw.
            val paddedPlace = place.padEnd(padLen, '0')
            val id = Integer.parseInt(paddedPlace)
            return LocalForecastFragment().apply {
                arguments = bundleOf(
                    "id" to id,
                    "name" to name
                )
            }
        }
    }
}
