/*
 * Opens LocationsSettingsFragment in forecast-location mode inside a bare AppCompatActivity and
 * checks that the saved forecast locations in UserPreferences follow the UI. Adding goes through
 * LocationSearchFragment, reordering through the ItemTouchHelper callback's onMove, and removal
 * through its onSwiped. The lists fill asynchronously, so settle polls the main looper until a
 * condition holds. relayout lays the list out at a fixed size so view holders exist for
 * findViewHolderForAdapterPosition. rows reads the adapter's items and savedIds reads the stored
 * ids; the test compares the two.
 */
package ch.admin.meteoswiss

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import ch.admin.meteoswiss.v3.search.model.ForecastLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import unnamed.BindingRecyclerAdapter
import unnamed.LocationFooterItem
import unnamed.LocationSearchFragment
import unnamed.LocationsSettingsFragment
import unnamed.ManualLocationItem
import unnamed.MetadataDatabaseProvider
import unnamed.UserPreferences

/** The saved places: a searched place is added; rows are reordered by drag and removed by swipe. */
@RunWith(RobolectricTestRunner::class)
class SavedLocationsTest {
    /**
     * Set by openSettings so endActivity can destroy the activity; it stays null if a test never
     * opened settings, hence the safe call.
     */
    private var host: ActivityController<AppCompatActivity>? = null

    /** AppCompat keeps live activities in a static list; a later night mode change would recreate this one. */
    @After
    fun endActivity() {
        host?.destroy()
    }

    private fun settle(until: () -> Boolean) {
        // Gives up after 10 seconds without failing; the caller's own asserts report what is
        // missing.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openSettings(): RecyclerView {
        // Host activity in place of MainActivity's container.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { host = it }.get()
        val settings = LocationsSettingsFragment().apply {
            // The mode has to be in the arguments before the fragment is added.
            arguments = bundleOf(LocationsSettingsFragment.ARG_TYPE to LocationsSettingsFragment.SettingsMode.FORECAST_LOCATION)
        }
        // The CANONICAL_NAME tag lets the first test find this fragment again after the search
        // fragment has been shown.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings, LocationsSettingsFragment.CANONICAL_NAME).commit()
        // commit() is asynchronous; idling runs the transaction so that binding exists on the next
        // line.
        shadowOf(Looper.getMainLooper()).idle()
        val list = settings.binding.recyclerView
        // RecyclerView creates view holders only while laying out, so the list is measured and
        // laid out explicitly here.
        relayout(list)
        return list
    }

    private fun relayout(list: RecyclerView) {
        // EXACTLY specs force 1080×1920 pixels regardless of any parent size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * Assumes the adapter is a BindingRecyclerAdapter; any other adapter makes the cast throw.
     */
    private fun rows(list: RecyclerView) = (list.adapter as BindingRecyclerAdapter<*>).items

    private fun savedIds() = UserPreferences.getInstance(RuntimeEnvironment.getApplication()).forecastLocations.value.map { it.id }

    @Test
    fun searchedPlaceIsAddedToTheSavedPlaces() {
        val list = openSettings()
        settle { rows(list).contains(LocationFooterItem) }
        // Rows added after the previous layout have no view holders yet, so the list is laid out
        // again.
        relayout(list)
        // The footer row's click opens LocationSearchFragment, which is looked up by its
        // CLASS_NAME tag below.
        list.findViewHolderForAdapterPosition(rows(list).indexOf(LocationFooterItem))!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val activity = list.context as AppCompatActivity
        val search = activity.supportFragmentManager.findFragmentByTag(LocationSearchFragment.CLASS_NAME) as LocationSearchFragment
        search.binding.searchInput.setText("Bern")
        val results = search.binding.resultsList
        // Position 1 is clicked, so at least two items are awaited.
        settle { results.adapter!!.itemCount > 1 }
        results.layout(0, 0, 1080, 1920)
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        settle { savedIds().isNotEmpty() }
        // Exactly one id is saved, the one for the chosen Bern result.
        assertEquals(listOf("301100"), savedIds())
        val settings = activity.supportFragmentManager.findFragmentByTag(LocationsSettingsFragment.CANONICAL_NAME) as LocationsSettingsFragment
        // The view check comes first, so binding is only read while the fragment has a view.
        settle { settings.view != null && rows(settings.binding.recyclerView).any { it is ManualLocationItem } }
        // single() fails unless there is exactly one saved-place row.
        val row = rows(settings.binding.recyclerView).filterIsInstance<ManualLocationItem>().single()
        assertEquals("301100", row.location.id)
    }

    @Test
    fun savedPlacesAreReorderedByDragAndRemovedBySwipe() {
        val db = MetadataDatabaseProvider.get(RuntimeEnvironment.getApplication())
        // Each name is looked up in the metadata database's autocompletion, and its first result
        // is wrapped as a ForecastLocation.Plz. The asserts below expect the ids 301100, 800100
        // and 405100.
        val places = listOf("Bern", "Zürich", "Basel").map { ForecastLocation.Plz(db.plzAutocompletionResults(it, null, null)[0]) }
        UserPreferences.getInstance(RuntimeEnvironment.getApplication()).apply {
            // Both the flow and the stored list are set, so the screen and savedIds start from the
            // same three places.
            forecastLocationsFlow.value = places
            saveForecastLocations(places)
        }
        val list = openSettings()
        settle { rows(list).count { it is ManualLocationItem } == 3 }
        // The saved rows sit at first, first + 1 and first + 2; any rows before them are other
        // items.
        val first = rows(list).indexOfFirst { it is ManualLocationItem }
        relayout(list)
        // ItemTouchHelper registers itself as an item decoration when attached; the cast fails if
        // index 0 holds another decoration.
        val touch = list.getItemDecorationAt(0) as ItemTouchHelper
        // The callback is read by reflection from the private mCallback field, because
        // ItemTouchHelper has no getter for it.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback

        // Basel dragged to the top of the saved places; then Zürich swiped away.
        callback.onMove(list, list.findViewHolderForAdapterPosition(first + 2)!!, list.findViewHolderForAdapterPosition(first)!!)
        // Moving Basel from first + 2 to first gives Basel, Bern, Zürich. The check runs without
        // idling, so the new order is already stored when onMove returns.
        assertEquals(listOf("405100", "301100", "800100"), savedIds())
        // Waits until the adapter shows Zürich at first + 2, then lays out again so the holder at
        // that position is current.
        settle { (rows(list)[first + 2] as? ManualLocationItem)?.location?.id == "800100" }
        relayout(list)
        // Swiping START removes Zürich, leaving 405100 and 301100.
        callback.onSwiped(list.findViewHolderForAdapterPosition(first + 2)!!, ItemTouchHelper.START)
        assertEquals(listOf("405100", "301100"), savedIds())
    }
}
