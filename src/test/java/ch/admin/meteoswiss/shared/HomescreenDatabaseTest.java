/*
 * Exercises the homescreen database. The first test covers postcode favourites and their tile
 * settings, the health request mode, lake and airport push registrations, and the push
 * configuration JSON built from all of them. The second test opens the same file through another
 * SQLite connection and deletes rows behind the first connection's back. It then checks that the
 * database reports itself invalidated and rereads.
 */
package ch.admin.meteoswiss.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;
import ch.admin.meteoswiss.shared.homescreen.HomescreenSettingsKeys;
import ch.admin.meteoswiss.shared.homescreen.PlzInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.HomescreenDatabaseHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomescreenDatabaseTest {

    @Test
    public void favouritesSettingsAndPushRegistration() throws Exception {
        // Clears the holder's singleton so getInstance builds a fresh database instead of reusing
        // one left by another test.
        HomescreenDatabaseHolder.instance = null;
        HomescreenDatabase db = HomescreenDatabaseHolder.getInstance(RuntimeEnvironment.getApplication());
        db.addPlzFavorite("800100", "Zürich");
        db.addPlzFavorite("301100", "Bern");
        long bern = db.tileIdOfPlzFavorite("301100");
        assertEquals(List.of("800100"), db.plzList(false));
        // Of the two favourites, the test expects the first only in the false list and the second
        // only in the true list.
        assertEquals(List.of("301100"), db.plzList(true));
        assertEquals("Bern", db.tileSettingValue(bern, HomescreenSettingsKeys.plzNameKey()));
        // A postcode that was never added yields -1 rather than an id.
        assertEquals(-1, db.tileIdOfPlzFavorite("120100"));

        assertEquals("automatic", db.healthRequestMode());
        // Writing the health mode setting on tile 5 is expected to change what healthRequestMode
        // returns from its default.
        db.updateTileSettingValue(5, HomescreenSettingsKeys.healthModeKey(), "pollen");
        assertEquals("pollen", db.healthRequestMode());

        db.registerLakeAirportPush(501, "Zürichsee");
        db.registerLakeAirportPush(601, "Zürich-Kloten");
        // After 601 is deregistered only 501 remains, which is why the regions array below lists
        // Zürichsee alone.
        db.deregisterLakeAirportPush(601);
        assertFalse(db.isAirportLakeRegisteredForPush(601));

        ArrayList<PlzInfo> plzs = new ArrayList<>(List.of(new PlzInfo("800100", "Zürich")));
        JSONObject json = new JSONObject(db.pushConfigurationWithPlzs("token", "user", 1, plzs, "[{\"warnType\":1,\"warnLevel\":4,\"withOutlook\":true}]"));
        // The expected string fixes the key order, and the config argument reappears unchanged as
        // a JSON array.
        assertEquals("{\"pushToken\":\"token\",\"userId\":\"user\",\"osType\":1,\"language\":\"en\","
                + "\"plzs\":[{\"plz\":\"800100\",\"name\":\"Zürich\"}],\"regions\":[{\"regionId\":501,\"name\":\"Zürichsee\"}],"
                + "\"config\":[{\"warnType\":1,\"warnLevel\":4,\"withOutlook\":true}]}", json.toString());
        // Without an explicit plz list, the second plz entry is expected to carry its own config
        // array of 11 entries.
        assertEquals(11, new JSONObject(db.pushConfiguration("t", "u", 1)).getJSONArray("plzs").getJSONObject(1).getJSONArray("config").length());
    }

    @Test
    public void invalidatedAfterAnotherConnectionWrites() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hs.sqlite");
        HomescreenDatabase db = HomescreenDatabase.homescreenDatabaseWithPath(file.getPath(), "de");
        db.addPlzFavorite("800100", "Zürich");
        assertFalse(db.invalidated());
        // A separate connection with its own handle, so the delete happens outside db.
        SQLiteDatabase other = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        other.execSQL("DELETE FROM tile");
        other.close();
        // The write from the other connection is enough for invalidated() to turn true, and the
        // next read sees the emptied tile table.
        assertTrue(db.invalidated());
        assertEquals(List.of(), db.plzList(false));
    }
}
