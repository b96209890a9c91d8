/*
 * Hosts ImprintFragment in a plain FragmentActivity, with a push token stored in the "push"
 * preferences beforehand. The test checks the version line, which embeds the live metadata
 * database version, and the shown token. It then drives the cookie-settings dialog twice. Its
 * positive button must close it, and recreating the activity while the dialog is open must leave
 * no ConfirmedMeteoSwissDialog behind.
 */
package ch.admin.meteoswiss

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ConfirmedMeteoSwissDialog
import unnamed.ImprintFragment
import unnamed.MetadataDatabaseProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImprintTest {
    @Test
    fun imprintShowsVersionWithDatabaseVersionAndPushToken() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        // The token is stored with a synchronous commit before the fragment is added; the
        // assertion below expects only its trailing 1234567 to show.
        activity.getSharedPreferences("push", 0).edit().putString("fcmtoken", "token-abcdefg1234567").commit()
        val fragment = ImprintFragment()
        // commitNow creates the fragment's view at once, so its binding can be read on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val binding = fragment.binding
        // The expected text is built from the database's current version rather than a fixed
        // number.
        val dbVersion = MetadataDatabaseProvider.get(activity).getCurrentDBVersion()
        assertEquals("MeteoSwiss, Version 3.6.0, DBv$dbVersion", binding.versionText.text.toString())
        assertEquals("1234567", binding.fcmTokenText.text.toString())

        // cookie settings: the dialog opens with its title, and saving closes it
        binding.cookieSettingsButton.performClick()
        // Runs the transaction queued by the click, so the dialog fragment is attached before the
        // lookup.
        activity.supportFragmentManager.executePendingTransactions()
        // single() throws unless exactly one such dialog is attached.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmedMeteoSwissDialog>().single()
        val alert = dialog.dialog as android.app.AlertDialog
        assertTrue(alert.isShowing)
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the dismissal posted by the button click.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(alert.isShowing)

        // recreated while open, it closes: its title, content and actions are not kept
        binding.cookieSettingsButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // Recreation destroys and rebuilds the activity; the check that follows expects no dialog
        // fragment in the new activity.
        val recreated = controller.recreate().get()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(recreated.supportFragmentManager.fragments.filterIsInstance<ConfirmedMeteoSwissDialog>().isEmpty())
    }
}
