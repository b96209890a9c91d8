/*
 * Supplies pieces for the home screen's recycler of cards. HomeImageLoaderCoroutine loads one
 * server image into an image card at a fixed size. The five item binders share one shape: they run
 * the common DelegateBinder step first, then cast the view binding and item to their card's types
 * and hand them to that card's binder. ScrollToTopCoroutine receives each new item list, submits
 * it to the adapter and then consumes the fragment's pending scroll, if any.
 */
package ch.admin.meteoswiss.v3.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.databinding.V3FragmentHomeBinding
import ch.admin.meteoswiss.push.PushRegistrationController
import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.home.ColorBandDecoration
import ch.admin.meteoswiss.v3.home.HomeAlertInvoker
import ch.admin.meteoswiss.v3.search.model.FavoriteLocation
import ch.admin.meteoswiss.v3.search.model.WeatherStation
import com.squareup.moshi.adapter
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AggregateItem
import unnamed.BindingRecyclerAdapter
import unnamed.BindingViewHolder
import unnamed.CoordinateConstants
import unnamed.DelegateBinder
import unnamed.FavoritesItem
import unnamed.FifthCardBinder
import unnamed.FifthCardBinding
import unnamed.FifthCardItem
import unnamed.ForecastBinder
import unnamed.ForecastBinderOne
import unnamed.FourthCardBinder
import unnamed.FourthCardBinding
import unnamed.FourthCardItem
import unnamed.GeoPoint
import unnamed.HomeBinding
import unnamed.HomeCardsBinder
import unnamed.HomeCardsBinding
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
import unnamed.ImageCardBinding
import unnamed.ImageItem
import unnamed.ImageTitleBinding
import unnamed.ImageTitleItem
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
import unnamed.LightningFragment
import unnamed.LocalForecastFragment
import unnamed.LocalForecastItem
import unnamed.LocationSearchFragment
import unnamed.MapPagerItem
import unnamed.MapPreviewBinder
import unnamed.MapPreviewDetailItem
import unnamed.MapPreviewItem
import unnamed.MeteoMapPagerBinder
import unnamed.MeteoMapPagerBinding
import unnamed.NearestStationItem
import unnamed.NetatmoItem
import unnamed.NewsItem
import unnamed.PlzDetailItem
import unnamed.PlzInfoComparator
import unnamed.PrivacyItem
import unnamed.RadarItem
import unnamed.RecyclerViewAnimator
import unnamed.RemoteImageLoadJob
import unnamed.Resource
import unnamed.SeparatorNewsItem
import unnamed.ServerConfig
import unnamed.ServerWarningItem
import unnamed.SharedViewModel
import unnamed.SixthCardBinder
import unnamed.SixthCardBinding
import unnamed.SixthCardItem
import unnamed.StationMeasurement
import unnamed.TextReportItem
import unnamed.UserPreferences
import unnamed.ViewBindingFragment
import unnamed.WeatherStationsItem
import unnamed.WeatherViewModel
import unnamed.WeatherstationFragment
import unnamed.fadeIn
import unnamed.launchInLifecycle

/*
 * The rest of the helpers of another shape of HomeFragment that nothing calls: the card binders of
 * the V3FragmentHomeBinding layout and the push locations saver. Kept out of
 * the build; HomeFragment.kt holds the fragment that MainActivity shows and the helpers that compile.
 */

class HomeImageLoaderCoroutine(
  private val binding: ImageCardBinding,
  private val value: ServerConfig,
  private val context: Context
) : suspend (CoroutineScope) -> Unit {
  /**
   * Loads the image at the configured url with its label into the card's image view.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    val imageView = binding.image
    // Pixels per dp of the current display.
    val pxPerDp = context.resources.displayMetrics.density
    // The image size is fixed at 212 x 130 dp and converted to pixels. At density 2.0 this gives
    // 424 x 260 px, and fractions are truncated.
    val width = (212f * pxPerDp).toInt()
    val height = (130f * pxPerDp).toInt()
    // Loading runs on the IO dispatcher, and this call suspends until the job finishes.
    withContext(Dispatchers.IO, RemoteImageLoadJob(value.label, imageView, value.url, width, height))
  }
}

/**
 * Binds the map pager card; a binding or item of another type makes the casts throw
 * ClassCastException.
 */
class SecondItemBinder(
  private val binder: MeteoMapPagerBinder
) : (ViewBinding, Any?, BindingViewHolder, List<Any>) -> Unit {
  /**
   * The shared step runs before the card-specific one, for every card type here.
   */
  override fun invoke(v: ViewBinding, item: Any?, holder: BindingViewHolder, payloads: List<Any>) {
    DelegateBinder.bind(v, item, holder, payloads)
    binder.bind(v as MeteoMapPagerBinding, item as MapPagerItem, holder, payloads)
  }
}

/**
 * Binds the image-title binding and item through the forecast binder.
 */
class ThirdItemBinder(
  private val binder: ForecastBinder
) : (ViewBinding, Any?, BindingViewHolder, List<Any>) -> Unit {
  override fun invoke(v: ViewBinding, item: Any?, holder: BindingViewHolder, payloads: List<Any>) {
    DelegateBinder.bind(v, item, holder, payloads)
    binder.bind(v as ImageTitleBinding, item as ImageTitleItem, holder, payloads)
  }
}

/**
 * Binds the fourth card's binding and item through its own binder.
 */
class FourthItemBinder(
  private val binder: FourthCardBinder
) : (ViewBinding, Any?, BindingViewHolder, List<Any>) -> Unit {
  override fun invoke(v: ViewBinding, item: Any?, holder: BindingViewHolder, payloads: List<Any>) {
    DelegateBinder.bind(v, item, holder, payloads)
    binder.bind(v as FourthCardBinding, item as FourthCardItem, holder, payloads)
  }
}

/**
 * Binds the fifth card's binding and item through its own binder.
 */
class FifthItemBinder(
  private val binder: FifthCardBinder
) : (ViewBinding, Any?, BindingViewHolder, List<Any>) -> Unit {
  override fun invoke(v: ViewBinding, item: Any?, holder: BindingViewHolder, payloads: List<Any>) {
    DelegateBinder.bind(v, item, holder, payloads)
    binder.bind(v as FifthCardBinding, item as FifthCardItem, holder, payloads)
  }
}

/**
 * Binds the sixth card's binding and item through its own binder.
 */
class SixthItemBinder(
  private val binder: SixthCardBinder
) : (ViewBinding, Any?, BindingViewHolder, List<Any>) -> Unit {
  override fun invoke(v: ViewBinding, item: Any?, holder: BindingViewHolder, payloads: List<Any>) {
    DelegateBinder.bind(v, item, holder, payloads)
    binder.bind(v as SixthCardBinding, item as SixthCardItem, holder, payloads)
  }
}

/**
 * Collects home item lists for the adapter and, after a list, the fragment's one pending scroll.
 */
class ScrollToTopCoroutine(
  private val adapter: BindingRecyclerAdapter<HomeItem>,
  private val home: HomeFragment,
  private val binding: V3FragmentHomeBinding
) : suspend (List<HomeItem>) -> Unit {
  /**
   * The new list goes to the adapter before any scroll is applied.
   */
  override suspend fun invoke(items: List<HomeItem>) {
    adapter.submitList(items)
    // A pending scroll is applied once, after the next list update.
    val scroll = home.pendingScroll ?: return
    // The field is cleared before scrolling, so a failed or repeated call cannot apply the same
    // scroll twice.
    home.pendingScroll = null
    // This cast assumes the recycler uses a LinearLayoutManager; any other manager throws
    // ClassCastException here.
    val lm = binding.recycler.layoutManager as LinearLayoutManager
    // Hands the layout manager to the stored scroll, which positions the list.
    scroll.applyTo(lm)
  }
}

