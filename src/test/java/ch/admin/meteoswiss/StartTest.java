package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Android's way in (the manifest's launcher intent) opens v3.MainActivity, whose home
 * screen shows data that it loaded from the weather-backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Ignore("until Application, v3.MainActivity and HomeFragment compile (issue 9)")
    @Test
    public void launcherIntentOpensHomeWithStandInData() throws Exception {
        AppHost host = new AppHost(null);
        assertEquals("ch.admin.meteoswiss.v3.MainActivity", host.activity.getClass().getName());
        boolean loaded = host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
                    for (View row : host.views()) {
                        if (row instanceof TextView && ((TextView) row).getText().toString().contains("°")) return true;
                    }
                }
            }
            return false;
        });
        assertTrue("the home list shows a forecast from the stand-in", loaded);
    }
}
