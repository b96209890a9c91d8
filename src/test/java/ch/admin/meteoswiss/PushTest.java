/*
 * Drives MetFirebaseMessagingService and PushSettingsFragment under Robolectric and checks what
 * they produce. An incoming data message must become a posted notification, and a new token or
 * saved settings must become a registration body that reaches a WeatherBackendStub.
 * registrations() starts that backend lazily, once for the whole class, and counts the register
 * bodies already on disk. awaitRegistration then polls for the next numbered body while idling the
 * main looper. Each registration test therefore calls registrations() before triggering anything,
 * so the body it waits for is before + 1. FcmStandIn is installed as a shadow through @Config and
 * supplies TOKEN.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.appcompat.app.AppCompatActivity;

import ch.admin.meteoswiss.push.MetFirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import backend.WeatherBackendStub;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.PushSettingsFragment;

/**
 * Push: what FCM hands to the app's messaging service (a message, a new token) becomes a
 * notification or a registration at the backend stand-in; so do the levels saved in the push
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = FcmStandIn.class)
public class PushTest {
    @Test
    public void favouriteWarningShowsNotification() {
        // setupService creates the service and runs its onCreate, so it is attached to the
        // application before onMessageReceived is called.
        MetFirebaseMessagingService service = Robolectric.setupService(MetFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("plz", "800100");
        data.put("name", "Zürich");
        data.put("warnType", "1");
        data.put("warnLevel", "3");
        data.put("headLine", "Warning of level 3");
        // validTo is epoch milliseconds one hour (3,600,000 ms) after the current time.
        data.put("validTo", Long.toString(System.currentTimeMillis() + 3_600_000L));
        service.onMessageReceived(new RemoteMessage.Builder("device@fcm").setData(data).build());

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = null;
        // Only notifications without FLAG_GROUP_SUMMARY are kept, and the last one wins, so a
        // summary posted alongside is skipped. If no such notification exists, shown stays null
        // and the first assert throws a NullPointerException.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) shown = n;
        }
        // The title combines the name, the text for warnType 1 and the level from the data map.
        assertEquals("Warning for Zürich: Thunderstorms, level 3", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("pushnotifications", shown.getChannelId());
        // The name is percent-encoded as UTF-8 in the link's query, so ü appears as %C3%BC.
        assertEquals("meteoswiss://localForecast?plz=800100&name=Z%C3%BCrich",
                shadowOf(shown.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void newTokenRegistersFavouritesAndThresholds() throws Exception {
        // Counted before anything is triggered; on the first call this also starts the backend.
        int before = registrations();
        SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE);
        // The value is a JSON array of objects with plz and name. commit() writes synchronously,
        // so the value is stored before the service is created.
        push.edit().putString("current_locations", "[{\"plz\":\"800100\",\"name\":\"Zürich\"}]").commit();
        Robolectric.setupService(MetFirebaseMessagingService.class).onNewToken(FcmStandIn.TOKEN);

        // With, say, 2 bodies before, this waits for 3.body.
        JSONObject json = awaitRegistration(before + 1);
        assertEquals(FcmStandIn.TOKEN, json.getString("pushToken"));
        assertEquals("800100", json.getJSONArray("plzs").getJSONObject(0).getString("plz"));
        // Only the length of config is checked here; its entries carry warnType and warnLevel, as
        // the next test reads them.
        assertEquals(11, json.getJSONArray("config").length());
    }

    @Test
    public void savedPushSettingsRegisterTheChosenLevels() throws Exception {
        int before = registrations();
        // Granted on the shadow application before the fragment exists, so any permission check it
        // makes finds the permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, because views inflated afterwards take
        // their attributes from it.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        PushSettingsFragment fragment = new PushSettingsFragment();
        // commitNow adds the fragment synchronously, so its views and sliders exist before the
        // looper is idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the work the fragment posted to the main looper while starting, before its sliders
        // are touched.
        shadowOf(Looper.getMainLooper()).idle();

        // thunderstorms (warn type 1) from level 2 on
        fragment.sliders[1].setItem(0);
        // Lets the slider change settle before the save button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The click is what sends the registration awaited below.
        fragment.getBinding().button.performClick();

        JSONArray config = awaitRegistration(before + 1).getJSONArray("config");
        int thunderstormLevel = -1;
        // Keeps the warnLevel of the last entry with warnType 1. If there is none,
        // thunderstormLevel stays -1 and the assert fails.
        for (int i = 0; i < config.length(); i++) {
            if (config.getJSONObject(i).getInt("warnType") == 1) thunderstormLevel = config.getJSONObject(i).getInt("warnLevel");
        }
        assertEquals(2, thunderstormLevel);
    }

    /** One backend for the class: the app's HTTP clients are singletons that keep the first backend's URL. */
    private static WeatherBackendStub backend;

    /**
     * The backend is static, so all tests in the class share one stub and one temp directory.
     * list() returns null while received/v1/register does not exist yet, which counts as 0.
     */
    private static int registrations() throws Exception {
        if (backend == null) backend = AppHost.startBackend(Files.createTempDirectory("push-backend").toFile());
        String[] bodies = new File(backend.dataDir, "received/v1/register").list();
        return bodies == null ? 0 : bodies.length;
    }

    /** The n-th registration the backend received, waiting for it while the main looper runs. */
    private static JSONObject awaitRegistration(int n) throws Exception {
        // Bodies are numbered by arrival, so with 0 earlier bodies the next one is 1.body.
        File body = new File(backend.dataDir, "received/v1/register/" + n + ".body");
        // Polls at most 400 times with 50 ms sleeps, about 20 seconds. If the body never appears,
        // readAllBytes throws NoSuchFileException.
        for (int i = 0; i < 400 && !body.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The stand-in writes a body while holding its lock, so once the file is there, taking the
        // lock waits for the whole body.
        synchronized (backend) {
            // Decoded as UTF-8 so that non-ASCII names such as Zürich survive.
            return new JSONObject(new String(Files.readAllBytes(body.toPath()), "UTF-8"));
        }
    }
}
