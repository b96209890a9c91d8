package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ColorResolver;

/**
 * The dangers deep link opens the overview: the storm bulletin and the warnings overview come from
 * the weather-backend stand-in; the bulletin shows in the header and each card takes the colour of
 * the highest level among its danger types.
 */
@RunWith(RobolectricTestRunner.class)
public class DangersOverviewTest {

    @Test
    public void deepLinkShowsTheBulletinAndColoursEachCardByItsHighestLevel() throws Exception {
        File data = Files.createTempDirectory("dangers").toFile();
        for (String path : new String[]{"v1/warnings/v5/all_overviews.json", "v1/storm_bulletin_en.json"}) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://dangers");
        List<Integer> colours = new ArrayList<>();
        String[] bulletin = new String[1];
        assertTrue("the bulletin shows and the cards take their colours", host.settle(20_000, () -> {
            colours.clear();
            for (View view : host.views()) {
                if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
                    bulletin[0] = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
                }
                if (view.getId() == R.id.danger_card_map && view.getBackground() instanceof ColorDrawable) {
                    colours.add(((ColorDrawable) view.getBackground()).getColor());
                }
            }
            return bulletin[0] != null && colours.size() == 7;
        }));
        assertTrue(bulletin[0].contains("westerly gusts of 100 km/h"));
        // Cards: avalanches, floods, earthquakes, forest fires, drought, severe weather, lakes and
        // airports. all_overviews.json: forest fire level 1, thunderstorm 3 and rain 2, lakes 1
        // and airports 2.
        List<Integer> expected = new ArrayList<>();
        for (int level : new int[]{0, 0, 0, 1, 0, 3, 2}) {
            expected.add(ColorResolver.resolveColor(level, host.activity.getResources()));
        }
        assertEquals(expected, colours);
    }
}
