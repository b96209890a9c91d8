/*
 * Hosts LocationSearchFragment in a bare AppCompatActivity with a fragment result listener on the
 * key "search", types a padded place name, waits for the results list and checks a places header
 * followed by Bern. Tapping that row must send back the place and the default result code, and
 * leave the fragment removing or already removed.
 */
package unnamed

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import ch.admin.meteoswiss.v3.search.model.ForecastLocation
import ch.admin.meteoswiss.v3.search.model.SearchMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The location search: typing a place name lists it from the metadata database; a tap returns it. */
@RunWith(RobolectricTestRunner::class)
class LocationSearchTest {

    /**
     * Idles the main looper and sleeps 20 ms in turn until the condition holds or about 10 seconds
     * have passed; on timeout it just returns, so the assertions that follow report the failure.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun typedPlaceIsListedAndReturnedOnTap() {
        // Host activity in place of MainActivity's container.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener("search", activity) { _, bundle -> result = bundle }
        val search = LocationSearchFragment.newInstance("search", SearchMode.ALL, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, search).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()

        // The spaces around the name must still lead to the place named exactly "Bern" right after
        // the header.
        search.binding.searchInput.setText("  Bern ")
        val list = search.binding.resultsList
        settle { list.adapter!!.itemCount > 0 && list.childCount > 0 }
        val adapter = list.adapter as BindingRecyclerAdapter<*>
        assertEquals(LocationSearchHeaderItem(ch.admin.meteoswiss.R.string.search_header_places), adapter.items[0])
        val place = adapter.items[1] as SearchLocationItem
        assertEquals("Bern", place.location.name)

        // A layout pass at a fixed size makes sure a view holder exists for position 1 before it
        // is clicked.
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val location = result!!.getSerializable(LocationSearchFragment.RESULT_KEY_LOCATION) as ForecastLocation.Plz
        assertEquals("301100", location.id)
        assertEquals(LocationSearchFragment.DEFAULT_VALUE, result!!.getInt(LocationSearchFragment.RESULT_KEY_RESULT_CODE))
        assertTrue(search.isRemoving || !search.isAdded)
    }
}
