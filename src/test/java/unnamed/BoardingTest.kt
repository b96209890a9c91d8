/*
 * Hosts BoardingFragment in a bare FragmentActivity and drives it through its buttons. Both tests
 * start with start(), which adds the fragment with a back stack entry and drains the main looper.
 * The first test pages to the year page, selects last year in the year picker and submits. It then
 * checks the stored year, both onboarding flags and that the fragment is gone. The second test
 * closes at once and checks that only the finished flag is set.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ch.admin.meteoswiss.view.year.YearPickerView
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BoardingTest {
    /**
     * executePendingTransactions applies the commit at once so the fragment's binding exists.
     * Idling then runs whatever the fragment posted while starting.
     */
    private fun start(): Pair<FragmentActivity, BoardingFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BoardingFragment.newInstance(true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, BoardingFragment.TAG)
            .addToBackStack(BoardingFragment.TAG).commit()
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun yearOfBirthIsSubmittedAfterTheContentPages() {
        val (activity, fragment) = start()
        val binding = fragment.binding
        // Two clicks advance the pager from page 0 to page 2, the year page.
        binding.actionButton.performClick()
        binding.actionButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, binding.pager.currentItem)
        // the button waits for a year
        assertFalse(binding.actionButton.isEnabled)
        // The raw ints are MeasureSpecs with mode bits 0, which is UNSPECIFIED, and sizes 1080 and
        // 1920. Layout then gives the pager real bounds so its pages get view holders.
        binding.pager.measure(1080, 1920); binding.pager.layout(0, 0, 1080, 1920)
        // The pager's first child is the RecyclerView holding its pages; adapter position 2 is the
        // year page.
        val recycler = binding.pager.getChildAt(0) as RecyclerView
        val picker = recycler.findViewHolderForAdapterPosition(2)!!.itemView as YearPickerView
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // one more frame, as a device draws, lays the list out on the row it starts on, "not specified"
        picker.requestLayout()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // a tap on a shown year's row scrolls it under the bar; at rest the picker names it
        val year = Calendar.getInstance().get(Calendar.YEAR) - 1
        // The picker's second child is the scrolling list of year rows.
        val years = picker.getChildAt(1) as RecyclerView
        // Takes the first row whose first child's text equals the year. first throws if no
        // laid-out row shows it.
        years.children.first { ((it as ViewGroup).getChildAt(0) as TextView).text.toString() == "$year" }.performClick()
        // Two seconds of looper time let the scroll settle, so the picker reports a chosen year
        // and the button becomes enabled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(binding.actionButton.isEnabled)
        binding.actionButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val prefs = UserPreferences.getInstance(activity).prefs
        // The default of 0 would show that no year was stored.
        assertEquals(year, prefs.getInt("plus_year_of_birth", 0))
        assertTrue(prefs.getBoolean("onboarded_to_plus", false))
        assertTrue(prefs.getBoolean("finished_plus_update_onboarding", false))
        // After submitting, no fragment is found under the tag.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(BoardingFragment.TAG))
    }

    @Test
    fun closingLeavesWithoutTakingPart() {
        val (activity, fragment) = start()
        fragment.binding.closeButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val prefs = UserPreferences.getInstance(activity).prefs
        // Closing stores no year and leaves onboarded_to_plus false, but still records the update
        // onboarding as finished.
        assertFalse(prefs.contains("plus_year_of_birth"))
        assertFalse(prefs.getBoolean("onboarded_to_plus", false))
        assertTrue(prefs.getBoolean("finished_plus_update_onboarding", false))
    }
}
