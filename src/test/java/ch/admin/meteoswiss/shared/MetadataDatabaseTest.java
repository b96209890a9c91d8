/*
 * Checks lookups against the packaged metadata database: postcodes, heights, stations, webcams,
 * warning regions, mountains and station info. It also checks the update path that swaps in a
 * newer database. In the update test, the callbacks do the copy and download steps with plain
 * files. The packaged copy is a fresh file at version 1. A download writes a file at version 7,
 * which the second callback renames over the live path.
 */
package ch.admin.meteoswiss.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import ch.admin.meteoswiss.shared.map.DbInfo;
import ch.admin.meteoswiss.shared.map.DbUpdateCallbacks;
import ch.admin.meteoswiss.shared.map.FavoriteLocation;
import ch.admin.meteoswiss.shared.map.MetadataDatabase;
import ch.admin.meteoswiss.shared.map.WarnregionType;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.MetadataDatabaseProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetadataDatabaseTest {

    @Test
    public void packagedDatabaseAnswersLookups() {
        MetadataDatabase db = MetadataDatabaseProvider.get(RuntimeEnvironment.getApplication());
        // near Zürich main station
        FavoriteLocation nearest = db.getNearestPlz(47.378, 8.540);
        assertEquals("800100 Zürich 101", nearest.getPlz() + " " + nearest.getName() + " " + nearest.getWarningRegion());
        assertEquals(408, db.getPlzHeight(800100));
        // The test expects 800200 to resolve to the 800100 entry.
        assertEquals("800100", db.getMatchingPlz("800200").getPlz());
        assertEquals("SMA", db.nearestWeatherstationsForPlzDetail(800100, "de").get(0).getIdentifier());
        assertEquals("SAE", db.getClosestWebcams(47.25, 9.34, 1).get(0).getStationId());
        assertEquals("Zürichsee", db.getWarnregionName(501, WarnregionType.MCH));
        assertEquals(List.of(1, 2, 0), List.of(db.getTypeForRegionId(501), db.getTypeForRegionId(601), db.getTypeForRegionId(101)));
        // An empty query near 47.3, 9.3 is expected to rank Säntis first.
        assertEquals("Säntis", db.mountainAutocompletionResults("", 47.3, 9.3, "de").get(0).getName());
        // Integer division by 1000 truncates, so any first coordinate from 600000 up to just under
        // 601000 passes.
        assertEquals(600, (int) (db.getPlzLocation(301100).get(0) / 1000));
        assertTrue(db.getInfoForWeatherstation("SMA", "de").getHasSunshine());
    }

    @Test
    public void newerBackendVersionReplacesTheDatabase() {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File file = new File(dir, "meta.sqlite");
        File download = new File(dir, "new.sqlite");
        // A one-element array lets the anonymous callback record the checksum, since a captured
        // local must be effectively final.
        String[] asked = {null};
        MetadataDatabase db = MetadataDatabase.metadataDatabaseWithPath(file.getPath(), new DbUpdateCallbacks() {
            // Creates the live file with user version 1, the version the first check compares
            // against.
            @Override public void copyPackagedDB() { SQLiteDatabase.openOrCreateDatabase(file, null).setVersion(1); }
            @Override public void copyDownloadedBackendDB() { download.renameTo(file); }
            @Override public boolean downloadNewDBFromBackend(String checksum) {
                asked[0] = checksum;
                SQLiteDatabase.openOrCreateDatabase(download, null).setVersion(7);
                return true;
            }
        });
        // Same version 1 as the current database, so no download is requested and asked stays
        // null.
        db.checkForDBUpdate(new DbInfo(1, "same", 0, null));
        assertNull(asked[0]);
        // Version 7 is newer: the checksum abc is passed to the download, which returns true, and
        // the renamed file then reports version 7.
        db.checkForDBUpdate(new DbInfo(7, "abc", 0, null));
        assertEquals("abc", asked[0]);
        assertEquals(7, db.getCurrentDBVersion());
    }
}
