package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import ch.admin.meteoswiss.push.MetFirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import backend.WeatherBackendStub;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push: what FCM hands to the app's messaging service (a message, a new token) becomes a
 * notification or a registration at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = FcmStandIn.class)
public class PushTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void favouriteWarningShowsNotification() {
        MetFirebaseMessagingService service = Robolectric.setupService(MetFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("plz", "800100");
        data.put("name", "Zürich");
        data.put("warnType", "1");
        data.put("warnLevel", "3");
        data.put("headLine", "Warning of level 3");
        data.put("validTo", Long.toString(System.currentTimeMillis() + 3_600_000L));
        service.onMessageReceived(new RemoteMessage.Builder("device@fcm").setData(data).build());

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) shown = n;
        }
        assertEquals("Warning for Zürich: Thunderstorms, level 3", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("pushnotifications", shown.getChannelId());
        assertEquals("meteoswiss://localForecast?plz=800100&name=Z%C3%BCrich",
                shadowOf(shown.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void newTokenRegistersFavouritesAndThresholds() throws Exception {
        WeatherBackendStub backend = AppHost.startBackend(tmp.newFolder("backend"));
        try {
            SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE);
            push.edit().putString("current_locations", "[{\"plz\":\"800100\",\"name\":\"Zürich\"}]").commit();
            Robolectric.setupService(MetFirebaseMessagingService.class).onNewToken(FcmStandIn.TOKEN);

            for (int i = 0; i < 200 && !push.contains("lastreg_json_hash"); i++) Thread.sleep(50);
            assertTrue("the backend took the registration", push.contains("lastreg_json_hash"));
            File body = new File(backend.dataDir, "received/v1/register/1.body");
            JSONObject json = new JSONObject(new String(Files.readAllBytes(body.toPath()), "UTF-8"));
            assertEquals(FcmStandIn.TOKEN, json.getString("pushToken"));
            assertEquals("800100", json.getJSONArray("plzs").getJSONObject(0).getString("plz"));
            assertEquals(11, json.getJSONArray("config").length());
        } finally {
            backend.stop();
            System.clearProperty("meteoswiss.backend");
        }
    }
}
