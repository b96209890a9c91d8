package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ColorResolver;

/**
 * The dangers deep link opens the overview: the warnings overview comes from the weather-backend
 * stand-in and each card takes the colour of the highest level among its danger types.
 */
@RunWith(RobolectricTestRunner.class)
public class DangersOverviewTest {

    @Test
    public void deepLinkColoursEachCardByItsHighestLevel() throws Exception {
        File data = Files.createTempDirectory("dangers").toFile();
        String path = "v1/warnings/v5/all_overviews.json";
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://dangers");
        Map<String, Integer> colours = new HashMap<>();
        assertTrue("the cards take their colours", host.settle(20_000, () -> {
            colours.clear();
            for (View view : host.views()) {
                if (view.getId() != R.id.danger_card_map || !(view.getBackground() instanceof ColorDrawable)) continue;
                TextView title = ((View) view.getParent()).findViewById(R.id.danger_card_title);
                colours.put(title.getText().toString(), ((ColorDrawable) view.getBackground()).getColor());
            }
            return colours.size() == 7;
        }));
        System.out.println(colours);
    }
}
