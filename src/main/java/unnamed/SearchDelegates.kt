package unnamed

import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import ch.admin.meteoswiss.v3.search.model.FavoriteLocation
import ch.admin.meteoswiss.v3.search.model.ForecastLocation

// The kinds of rows of the location search and how each shows its item.

/** One kind of row: the class of its items, its binding, and how the binding shows an item. */
abstract class SearchResultDelegate<T : SearchResultItem, B : ViewBinding>(val itemClass: Class<T>, val bindingClass: Class<B>) {
    abstract fun bind(binding: B, item: T)
}

/** Shows the items of [delegate]'s kind as it says. */
@Suppress("UNCHECKED_CAST")
fun <T : SearchResultItem, B : ViewBinding> BindingRecyclerAdapter<SearchResultItem>.add(delegate: SearchResultDelegate<T, B>) =
    registerBinding(delegate.itemClass, delegate.bindingClass) { binding, item, _, _ -> delegate.bind(binding as B, item as T) }

/** The section headers. */
class SearchMetaDelegate : SearchResultDelegate<LocationSearchHeaderItem, SearchHeaderBinding>(LocationSearchHeaderItem::class.java, SearchHeaderBinding::class.java) {
    override fun bind(binding: SearchHeaderBinding, item: LocationSearchHeaderItem) = binding.title.setText(item.titleRes)
}

/** A found postcode or mountain; a tap returns it. */
class SearchItemOneDelegate(private val fragment: LocationSearchFragment) :
    SearchResultDelegate<SearchLocationItem, SearchResultBinding>(SearchLocationItem::class.java, SearchResultBinding::class.java) {
    override fun bind(binding: SearchResultBinding, item: SearchLocationItem) {
        val location = item.location
        binding.name.text = location.name
        binding.detail.text = if (location is ForecastLocation.Mountain) "${location.mountain.height} m" else location.id.take(4)
        binding.root.setOnClickListener(SearchResultClickListener(fragment, location))
    }
}

/** The row shown when nothing matches. */
class SearchItemTwoDelegate : SearchResultDelegate<SearchItemThree, SearchNoResultsBinding>(SearchItemThree::class.java, SearchNoResultsBinding::class.java) {
    override fun bind(binding: SearchNoResultsBinding, item: SearchItemThree) = Unit
}

/** A found weather station; a tap returns it. */
class SearchItemThreeDelegate(private val fragment: LocationSearchFragment) :
    SearchResultDelegate<SearchStationItem, SearchResultBinding>(SearchStationItem::class.java, SearchResultBinding::class.java) {
    override fun bind(binding: SearchResultBinding, item: SearchStationItem) {
        binding.name.text = item.station.name
        binding.detail.text = "${item.station.station.height} m"
        binding.root.setOnClickListener(SearchResultClickListener(fragment, item.station))
    }
}

/**
 * Returns the chosen location to the screen that opened the search, under the request key it
 * gave, and closes the search.
 */
class SearchResultClickListener(private val fragment: LocationSearchFragment, private val location: FavoriteLocation) : View.OnClickListener {
    override fun onClick(v: View) {
        val requestKey = checkNotNull(fragment.requireArguments().getString(LocationSearchFragment.ARG_REQUEST_CODE))
        val result = bundleOf(
            LocationSearchFragment.RESULT_KEY_LOCATION to location,
            LocationSearchFragment.RESULT_KEY_RESULT_CODE to LocationSearchFragment.DEFAULT_VALUE
        )
        fragment.parentFragmentManager.setFragmentResult(requestKey, result)
        fragment.parentFragmentManager.popBackStack()
    }
}

/** The stable id of a row (kind 0: the search results), from what it shows. */
class SearchItemIdProvider(private val kind: Int) : (SearchResultItem) -> Long {
    override fun invoke(item: SearchResultItem): Long = when (item) {
        is LocationSearchHeaderItem -> item.titleRes.toLong()
        is SearchLocationItem -> item.location.id.hashCode().toLong() shl 2
        is SearchStationItem -> (item.station.id.hashCode().toLong() shl 2) + 1
        else -> item.viewType.toLong() - 10
    }
}
