/*
 * Adds a bare Fragment to an AppCompatActivity given a Material3 theme and asks
 * InfoTabFragment.showInfoTab to open the CurrentWeatherTemperature entry from it. After the main
 * looper idles, the sheet is the only child fragment of that screen, and the InfoTabFragment sits
 * inside the sheet. The WebView's last loadDataWithBaseURL must hold the temperature text and a
 * white background rule, with the infoTabs asset folder as its base URL.
 */
package ch.admin.meteoswiss

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ContentSheetDialogFragment

/**
 * An info sheet: the info action of a screen shows, in a bottom sheet, the page of the info
 * sheet it names, styled with the app's colours.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InfoSheetTest {
    @Test
    fun infoActionShowsTheNamedInfoPageInASheet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The sheet's Material components need a Material theme to inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_Material3_DayNight)
        val screen = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        InfoTabFragment.showInfoTab(screen, "CurrentWeatherTemperature")
        // Idling runs the transaction the call posted, so the sheet and its page exist for the
        // lookups below.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = screen.childFragmentManager.fragments.single() as ContentSheetDialogFragment
        val info = sheet.childFragmentManager.fragments.filterIsInstance<InfoTabFragment>().single()
        val page = shadowOf(info.binding.webView).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("Air temperature measured 2 m above the ground"))
        assertTrue(page.data.contains("background-color:#FFFFFF"))
        // With this base URL, relative links and images in the page resolve inside the app's
        // infoTabs assets.
        assertTrue(page.baseUrl == "file:///android_asset/infoTabs/")
    }
}
