/*
 * Tests the short-term GPS manager. It checks how a WGS84 position maps to a square of the CH1903
 * grid. It also checks how the manager reports nearby places, requests that square's zip, reads
 * one pixel from it and passes on the resulting phrase. The delegate records each callback as text
 * so the whole sequence can be compared in one assertion. The map renderer is a do-nothing
 * subclass.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.FavoriteLocation;
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.TouchEventMch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.MetadataDatabaseProvider;
import unnamed.PhraseCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KurzfristGpsTest {

    @Test
    public void quadrantOfAPositionIsTheGridSquareItLiesIn() {
        // Zürich main station, E 683304 / N 247926 in CH1903
        assertEquals("q10_680_240", KurzfristGpsManager.quadrantIdentifier(47.3769, 8.5417, true));
        // With 20 km squares the floors stay 680 and 240, both multiples of 20; false gives the
        // q20 prefix.
        assertEquals("q20_680_240", KurzfristGpsManager.quadrantIdentifier(47.3769, 8.5417, false));
    }

    @Test
    public void phraseIsTheCodeAtThePositionsPixelOfTheLoadedQuadrant() {
        List<String> heard = new ArrayList<>();
        PhraseCallback delegate = new PhraseCallback() {
            // Only records the request; the manager learns of a finished load through the
            // finishedLoadingZip calls below.
            @Override public void startLoadingZip(String quadrantIdentifier) { heard.add("load " + quadrantIdentifier); }
            @Override public void updatePhrase(KurzfristGpsWeather weather) { heard.add("phrase " + weather.getValue()); }
            @Override public int getPhraseValue(int pixelX, int pixelY) {
                heard.add("pixel " + pixelX + "," + pixelY);
                // The manager reduces this pixel value to phrase code 7, as the assertion shows.
                return 0xFF070707;
            }
            @Override public void updateNearbyViews(ArrayList<FavoriteLocation> plz, ArrayList<FavoriteWeatherstation> stations) {
                // Records only the first postcode of the nearby list.
                heard.add("near " + plz.get(0).getPlz());
            }
        };
        KurzfristGpsManager manager = KurzfristGpsManager.kurzfristGpsManager(
                MetadataDatabaseProvider.INSTANCE.get(RuntimeEnvironment.getApplication()), "de", delegate, new NoMap(), true);

        // Setting the position is expected to report nearby postcodes, 800100 first, and then
        // request the zip for q10_680_240.
        manager.setPosition(47.3769, 8.5417);
        // A zip for a quadrant other than the one requested; the test expects no pixel to be read
        // from it.
        manager.finishedLoadingZip("q10_0_0", false);
        // The square's north-west corner is E 680000, N 250000; 3304 m and 2074 m at 100 m per
        // pixel give pixel 33, 20.
        manager.finishedLoadingZip("q10_680_240", false);
        // the zip of another quadrant is ignored; the code is the red channel at 3304 m east, 2074 m south of the corner
        assertEquals(List.of("near 800100", "load q10_680_240", "pixel 33,20", "phrase 7"), heard);
    }

    /** The legacy map renderer, which the manager only positions. */
    static class NoMap extends MapViewRenderer {
        @Override public float getX() { return 0; }
        @Override public float getY() { return 0; }
        @Override public float getZoom() { return 0; }
        @Override public void doPause() {}
        @Override public void hideMap() {}
        @Override public void initPosition(float lat, float lon, boolean showSwitzerland) {}
        @Override public void onDrawFrame() {}
        @Override public void onSurfaceChanged(int width, int height) {}
        @Override public void onSurfaceCreated() {}
        @Override public void onTouchEvent(TouchEventMch event) {}
        @Override public void onWheelScroll(float x, float y, float linesScrolled) {}
        @Override public void resetBoundsAndZoomToMax() {}
        @Override public void resetPositionInitialization() {}
        @Override public void runBitmapLoaderThread() {}
        @Override public void runTimerThread() {}
        @Override public void setBounds(BoundsType bounds) {}
        @Override public void setBoundsEpsg21781(float left, float top, float right, float bottom) {}
        @Override public void setBoundsPaddingBottom(int padding) {}
        @Override public void setBoundsPaddingLeft(int padding) {}
        @Override public void setBoundsPaddingRight(int padding) {}
        @Override public void setBoundsPaddingTop(int padding) {}
        @Override public void setDarkMode(boolean dark) {}
        @Override public void setGreen(boolean green) {}
        @Override public void setPosition(float x, float y) {}
        @Override public void setUseAndroid4Shaders(boolean useAndroid4) {}
        @Override public void setZoom(float zoom) {}
        @Override public void shutdown() {}
    }
}
