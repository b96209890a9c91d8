package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A blog post's https link opens the post in the app: its HTML comes from the backend stand-in's
 * blog redirect and is shown in the WebView, with the Android share button unhidden.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {

    @Test
    public void postLinkOpensThePostWithItsText() throws Exception {
        File data = Files.createTempDirectory("blog").toFile();
        File html = new File(data, "v3/blog/redirectToHtml");
        html.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/v3/blog/redirectToHtml"), html.toPath());
        AppHost.startBackend(data);

        AppHost host = new AppHost("https://www.weather-de.example/ueber-uns/wetter-blog/de/2024/05/sommerlicher-mai.html");
        ShadowWebView.LoadDataWithBaseURL[] loaded = new ShadowWebView.LoadDataWithBaseURL[1];
        assertTrue("the post shows in the WebView", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof WebView) loaded[0] = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            }
            return loaded[0] != null;
        }));
        assertTrue(loaded[0].data.contains("Die ersten Sommertage des Jahres."));
        assertTrue(loaded[0].data.contains("class=\"meteoblog__share_android\""));
        assertEquals("www.weather-de.example", loaded[0].baseUrl);
    }
}
