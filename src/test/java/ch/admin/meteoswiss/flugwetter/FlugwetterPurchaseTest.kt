/*
 * Opens the flight-weather purchase screen inside a dialog and checks that its buy view stays
 * disabled until the confirmation row is clicked, which ticks the checkbox. With no store on the
 * test host, the billing singleton's preferences must show the subscription as not purchased, and
 * the first offer must stay visible.
 */
package ch.admin.meteoswiss.flugwetter

import android.os.Looper
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import ch.admin.meteoswiss.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BillingManager
import unnamed.FragmentDialogs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlugwetterPurchaseTest {
    @Test
    fun purchaseNeedsTheConfirmationAndTheStoreLeavesItUnpaid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val purchase = FlugwetterPurchaseFragment()
        FragmentDialogs.wrapInDialog(purchase).show(activity.supportFragmentManager, null)
        // Runs the dialog's show transaction now and then drains the main looper, so requireView()
        // below returns the inflated content.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        val buy = purchase.requireView().findViewById<android.view.View>(R.id.textview_data_cache)
        assertFalse(buy.isEnabled)
        // The click goes to the whole confirmation row, not to the checkbox itself; the test
        // expects that to tick the box and enable buying.
        purchase.requireView().findViewById<android.view.View>(R.id.layout_purchase_confirmation).performClick()
        assertTrue(purchase.requireView().findViewById<CheckBox>(R.id.checkbox).isChecked)
        assertTrue(buy.isEnabled)

        // no store on this host: the product is not owned, so the purchase stays on offer
        val product = activity.getString(R.string.product_id_flugwetter_subscription)
        val billing = BillingManager.Companion.getInstance(activity) as BillingManager
        // The key is "purchased_" plus the product id; false is the fallback when the key is
        // absent.
        assertFalse(billing.prefs.getBoolean("purchased_$product", false))
        assertTrue(purchase.optionOneView.visibility == android.view.View.VISIBLE)
    }
}
