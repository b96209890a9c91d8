/*
 * Robolectric tests that start SettingsFragment in a bare FragmentActivity, click its views and
 * check both the widgets and the values written to storage. The first test covers the night-mode
 * and text-language check boxes. The second checks whether the Flugwetter box is offered, which
 * depends on a redeem-code expiry written to the default shared preferences before a second
 * fragment is started.
 */
package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * commitNow attaches the fragment at once, and idling the main looper runs what it posted on
     * start, so callers can read binding straight away.
     */
    private fun start(activity: FragmentActivity): SettingsFragment {
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun nightModeAndTextLanguageBoxesWriteThePreferencesTheAppReads() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = start(activity)
        val binding = fragment.binding
        val preferences = UserPreferences.getInstance(activity)

        // the stored night mode is applied app-wide; the active box can't be unticked
        binding.thirdCheckBox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, preferences.prefs.getInt("darkmode_setting", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(binding.thirdCheckBox.isChecked)
        // The checked night-mode box stops taking clicks, so a mode is left only by choosing
        // another box, as the first box does next.
        assertFalse(binding.thirdCheckBox.isClickable)
        assertFalse(binding.firstCheckBox.isChecked)
        binding.firstCheckBox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // The sixth box selects Italian for text products and unchecks the fifth, as the
        // radio-like night-mode boxes do.
        binding.sixthCheckBox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TextProductsLanguage.IT, preferences.textProductLanguage.value)
        assertTrue(binding.sixthCheckBox.isChecked)
        assertFalse(binding.fifthCheckBox.isChecked)
    }

    @Test
    fun flugwetterIsOfferedUnlessBoughtOrACodeIsStillValid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val offered = start(activity).binding
        assertFalse(offered.titleView.isShown)
        assertEquals(activity.getString(ch.admin.meteoswiss.R.string.benefits), offered.subtitleView.text.toString())
        offered.roundedContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment })

        // Simulates a code that is still valid: an expiry one day (86 400 000 ms) after now.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putLong("redeemCodeExpireDate", System.currentTimeMillis() + 86_400_000L).commit()
        // A fresh activity and fragment read the stored expiry when they start; the first fragment
        // is not checked again.
        val redeemed = start(Robolectric.buildActivity(FragmentActivity::class.java).setup().get()).binding
        assertTrue(redeemed.titleView.isShown)
        assertFalse(redeemed.roundedContainer.isClickable)
        assertEquals(activity.getString(ch.admin.meteoswiss.R.string.customer_expire_date), redeemed.titleView.text.toString())
    }
}
