/*
 * Follows a warning survey from trigger to upload. The test enables plus with a birth year and
 * gender, marks the network online, runs the startup initializers, and records a level-4
 * WarningMetric whose validFrom lies after its issuedAt. It then launches MainActivity from the
 * launcher intent. answerFromTheHome waits for the analytics configuration and looks for a
 * PlusSurveyItem with a Warning request in any RecyclerView. If the card does not appear within
 * five seconds, it recreates the activity once. It clicks the card, answers the Compose
 * questionnaire by invoking semantics actions, stops the activity and checks the uploaded answers.
 * The companion writes a v1/config that sets probabilityPerSession to 1 and serves it from a
 * WeatherBackendStub.
 */
package ch.admin.meteoswiss

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.WeatherBackendStub
import ch.admin.meteoswiss.v3.MainActivity
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.BindingRecyclerAdapter
import unnamed.CacheControl
import unnamed.ComposeUtils
import unnamed.ConfigKeys
import unnamed.Gender
import unnamed.PlusSurveyItem
import unnamed.SurveyFragment
import unnamed.SurveyRequest
import unnamed.UserMetric
import unnamed.UserPreferences
import unnamed.WarningMetric

/**
 * A warning survey from its trigger to its answers: a level-4 warning that the app tracked before
 * it is valid makes SurveyController request the pre-warning survey, the home shows its plus-survey
 * card, a tap opens the questionnaire of the packaged definition, and the answers reach the
 * stand-in's analytics.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyTest {
    /**
     * Each round advances the main looper by 50 ms, checks done, then sleeps 20 ms of real time.
     * At the deadline it returns false instead of failing, so callers choose whether to assert.
     */
    private fun idle(end: Long, done: () -> Boolean): Boolean {
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun warningSurveyIsAnsweredFromTheHome() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = UserPreferences.getInstance(app)
        // Written straight into the preferences; commit() makes it synchronous.
        preferences.prefs.edit().putBoolean("plus_enabled", true).commit()
        preferences.setPlusYearOfBirth(1980)
        preferences.setPlusGender(Gender.Female)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ch.admin.meteoswiss.androidx-startup")

        // The trigger: a warning issued three hours ago, valid from in an hour (stored once the app's
        // analytics start, before the home's first screen view).
        val now = System.currentTimeMillis()
        // Times are epoch milliseconds as strings. issuedAt is now − 10,800,000 ms, validFrom is
        // now + 3,600,000 ms and validTo is now + 21,600,000 ms, with warnLevel "4" and warnType
        // "1".
        UserMetric.launchCollection(
            WarningMetric, CacheControl.DEFAULT, mapOf(
                "issuedAt" to (now - 3.hours.inWholeMilliseconds).toString(), "validFrom" to (now + 1.hours.inWholeMilliseconds).toString(),
                "validTo" to (now + 6.hours.inWholeMilliseconds).toString(), "warnLevel" to "4", "warnType" to "1",
            )
        )
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        try {
            // Once answerFromTheHome has paused and stopped the activity, it is no longer RESUMED,
            // so the finally block does not stop it twice. On a failure earlier in the flow, the
            // activity is still stopped here.
            answerFromTheHome(controller)
        } finally {
            if (controller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) controller.pause().stop()
        }
    }

    private fun answerFromTheHome(controller: org.robolectric.android.controller.ActivityController<MainActivity>) {
        // One 40-second deadline shared by every UI wait; the upload wait adds 20 seconds to it.
        val end = System.currentTimeMillis() + 40_000
        var activity = controller.get()
        // Walks the tree depth-first from the current activity's decor view. It reads activity on
        // each call, so it follows the new activity after recreate.
        fun views(): List<View> = buildList {
            fun add(view: View) { this.add(view); if (view is android.view.ViewGroup) (0 until view.childCount).forEach { add(view.getChildAt(it)) } }
            add(activity.window.decorView)
        }
        // The home's plus-survey card.
        var card: View? = null
        // Scrolls to the card's index and takes its holder's view. The holder can still be null
        // before layout, in which case a later call picks it up. card is never reset, so once
        // found it stays found.
        fun findCard(): Boolean {
            views().filterIsInstance<RecyclerView>().forEach { list ->
                val items = (list.adapter as? BindingRecyclerAdapter<*>)?.items ?: return@forEach
                val index = items.indexOfFirst { it is PlusSurveyItem && it.request is SurveyRequest.Warning }
                if (index >= 0) { list.scrollToPosition(index); card = list.findViewHolderForAdapterPosition(index)?.itemView }
            }
            return card != null
        }
        // Waits, at most until end, for a value under ConfigKeys.KEY; the outcome is not asserted.
        idle(end) { runBlocking { ComposeUtils.lookupValue(ConfigKeys.KEY) } != null }
        if (!idle(System.currentTimeMillis() + 5_000) { findCard() }) {
            // The home decided before this start had fetched the analytics configuration (an earlier
            // run's was stored): a new home, as after a rotation, decides on this one.
            controller.recreate()
            // The recreated activity replaces the captured one, so views() and the fragment check
            // below read the new one.
            activity = controller.get()
        }
        val shown = idle(end) { findCard() }
        // On failure, the message lists the recorded telemetry keys with their tags.
        assertTrue("the home shows the survey card; events: " + runBlocking { ComposeUtils.queryTelemetry().first().map { it.key + it.tags } }, shown)
        card!!.performClick()

        // The questionnaire, answered page by page.
        fun nodes(): List<SemanticsNode> = views().filterIsInstance<ComposeView>().flatMap { view ->
            (view.getChildAt(0) as? RootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
        }
        // Returns the node's Text values, or nothing when it has none.
        fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // Waits for a node whose texts include exactly this text and that has an OnClick action,
        // then invokes that action directly instead of dispatching a touch.
        fun tap(text: String) {
            var node: SemanticsNode? = null
            assertTrue("the survey shows $text", idle(end) {
                node = nodes().firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
                node != null
            })
            node!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The card's click must have added a SurveyFragment.
        assertTrue(idle(end) { activity.supportFragmentManager.fragments.any { it is SurveyFragment } })
        tap("Start survey")
        tap("Yes")
        tap("Next")
        tap("Push notification")
        tap("Next")
        tap("4")
        tap("Next")
        // The free-text field is found by its SetText action; the first such node receives the
        // text.
        assertTrue(idle(end) { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Stayed at home"))
        tap("Send")
        assertTrue(idle(end) { nodes().any { "Thank you for taking part." in it.texts() } })

        // The answers, uploaded when the app goes to the background.
        controller.pause().stop()
        val events = File(backend.dataDir, "received/v1/event")
        fun bodies() = synchronized(backend) { events.listFiles { f -> f.name.endsWith(".body") }.orEmpty().map { it.readText() } }
        // Gives the upload up to 20 seconds past the UI deadline; the assert below reports if
        // nothing arrived.
        idle(end + 20_000) { bodies().any { it.contains("surveyAnswers") } }
        val sent = bodies().filter { it.contains("surveyAnswers") }
        // A single body must carry every answer: noticed yes from "Yes", source push from "Push
        // notification", action 4, the typed concern, and WARNING_PRE_SURVEY.
        assertTrue(bodies().toString(), sent.any {
            it.contains("\"noticed\":\"yes\"") && it.contains("\"source\":\"push\"") && it.contains("\"action\":\"4\"") &&
                it.contains("\"concern\":\"Stayed at home\"") && it.contains("WARNING_PRE_SURVEY")
        })
    }

    companion object {
        private lateinit var backend: WeatherBackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val data = Files.createTempDirectory("survey").toFile()
            File(data, "v1").mkdirs()
            // The analytics configuration: a warning survey at every start.
            File(data, "v1/config").writeText("""{"enabled":true,"featureConfigs":{"warningSurveys":{"values":{"probabilityPerSession":"1"}}}}""")
            // Written next to v1/config; its one line is a Content-Type header for JSON.
            File(data, "v1/config.headers").writeText("Content-Type: application/json\n")
            backend = AppHost.startBackend(data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
