package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AnimationHelper;

/**
 * The home screen's blog card sends the post's https link, which the manifest routes back to the
 * app: the post's HTML comes from the backend stand-in's blog redirect and is shown in the
 * WebView, with the Android share button unhidden. A photo that the post links opens in the photo
 * detail, loaded from the stand-in; the toolbar's share action offers the post's link; a failed
 * load shows its error, whose retry loads the post.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {
    private static final String POST = "https://www.weather-de.example/ueber-uns/wetter-blog/de/2024/05/sommerlicher-mai.html";

    private File data;
    private AppHost host;
    private WebView webView;

    /**
     * Starts the app, taps the home screen's blog card and opens the link that it sends as Android
     * would (through the manifest), then waits for the post in the WebView.
     */
    private ShadowWebView.LoadDataWithBaseURL openPostFromHome() throws Exception {
        serve();

        AppHost home = new AppHost(null);
        View[] card = new View[1];
        assertTrue("the home screen shows the blog card", home.settle(20_000, () -> {
            for (View view : home.views()) {
                if (view instanceof RecyclerView) ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
                if (view.getId() == R.id.home_card_title && "Sommerlicher Mai".contentEquals(((TextView) view).getText())) card[0] = (View) view.getParent();
            }
            return card[0] != null;
        }));
        card[0].performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(POST, link.getDataString());

        host = new AppHost(link.getDataString());
        return awaitPost();
    }

    /** Starts the backend stand-in on the home's blog posts, the post and its photo. */
    private void serve() throws Exception {
        data = Files.createTempDirectory("blog").toFile();
        for (String path : new String[]{"v1/blogHomescreen_de.json", "v3/blog/redirectToHtml", "static/v1/station360images/BER.jpg"}) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);
    }

    /** Opens the post's link as Android would (through the manifest) and waits for the post. */
    private ShadowWebView.LoadDataWithBaseURL openPost() throws Exception {
        serve();
        host = new AppHost(POST);
        return awaitPost();
    }

    /** Waits for the post in the WebView of the screen that the link opened. */
    private ShadowWebView.LoadDataWithBaseURL awaitPost() throws Exception {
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
    public void blogCardOpensThePostWithItsText() throws Exception {
        ShadowWebView.LoadDataWithBaseURL loaded = openPostFromHome();
        assertTrue(loaded.data.contains("Die ersten Sommertage des Jahres."));
        assertTrue(loaded.data.contains("class=\"meteoblog__share_android\""));
        assertEquals("www.weather-de.example", loaded.baseUrl);
    }

    @Test
    public void photoOfThePostOpensInThePhotoDetail() throws Exception {
        openPost();
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "metimage://https://content.forecast-service.example/static/v1/station360images/BER.jpg"));

        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
        PhotoDetailActivity photo = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        PhotoView view = photo.findViewById(R.id.imageview_photo);
        host.settle(20_000, () -> view.getDrawable() != null);
        assertEquals(16, view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void shareActionOffersThePostLink() throws Exception {
        openPost();
        ImageView share = null;
        for (View view : host.views()) {
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                    && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.ic_sandwich_share) share = (ImageView) view;
        }
        assertNotNull("the toolbar offers sharing", share);
        share.performClick();

        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(POST, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedLoadShowsTheErrorAndItsRetryLoadsThePost() throws Exception {
        data = Files.createTempDirectory("blog").toFile();
        AppHost.startBackend(data);
        host = new AppHost(POST);
        AnimationHelper[] error = new AnimationHelper[1];
        assertTrue("the failed load shows its error", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof AnimationHelper) error[0] = (AnimationHelper) view;
            }
            return error[0] != null;
        }));
        assertEquals("HTTP 404", error[0].message.getText().toString());

        File html = new File(data, "v3/blog/redirectToHtml");
        html.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/v3/blog/redirectToHtml"), html.toPath());
        error[0].retry.performClick();
        assertTrue(awaitPost().data.contains("Die ersten Sommertage des Jahres."));
    }
}
