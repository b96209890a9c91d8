package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A blog post's https link opens the post in the app: its HTML comes from the backend stand-in's
 * blog redirect and is shown in the WebView, with the Android share button unhidden. A photo that
 * the post links opens in the photo detail, loaded from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {
    private static final String POST = "https://www.weather-de.example/ueber-uns/wetter-blog/de/2024/05/sommerlicher-mai.html";

    private AppHost host;
    private WebView webView;

    /** Opens the post's link as Android would and waits for the post in the WebView. */
    private ShadowWebView.LoadDataWithBaseURL openPost() throws Exception {
        File data = Files.createTempDirectory("blog").toFile();
        for (String path : new String[]{"v3/blog/redirectToHtml", "v1/station360images/BER.jpg"}) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + (path.startsWith("v1/") ? "static/" : "") + path), file.toPath());
        }
        AppHost.startBackend(data);

        host = new AppHost(POST);
        ShadowWebView.LoadDataWithBaseURL[] loaded = new ShadowWebView.LoadDataWithBaseURL[1];
        assertTrue("the post shows in the WebView", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof WebView) loaded[0] = shadowOf(webView = (WebView) view).getLastLoadDataWithBaseURL();
            }
            return loaded[0] != null;
        }));
        return loaded[0];
    }

    @Test
    public void postLinkOpensThePostWithItsText() throws Exception {
        ShadowWebView.LoadDataWithBaseURL loaded = openPost();
        assertTrue(loaded.data.contains("Die ersten Sommertage des Jahres."));
        assertTrue(loaded.data.contains("class=\"meteoblog__share_android\""));
        assertEquals("www.weather-de.example", loaded.baseUrl);
    }

    @Test
    public void photoOfThePostOpensInThePhotoDetail() throws Exception {
        openPost();
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "metimage://https://content.forecast-service.example/v1/station360images/BER.jpg"));

        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
        PhotoDetailActivity photo = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        PhotoView view = photo.findViewById(R.id.imageview_photo);
        host.settle(20_000, () -> view.getDrawable() != null);
        assertEquals(16, view.getDrawable().getIntrinsicWidth());
    }
}
