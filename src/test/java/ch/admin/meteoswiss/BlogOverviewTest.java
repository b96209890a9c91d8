/*
 * Serves blog resources from a temporary directory, starts the app from the launcher and finds the
 * home's blog card button by scrolling each list to its end and matching the button's id and
 * label. The tests then poll through AppHost.settle: for the overview adapter to reach a post
 * count, for a WebView load, for the error view, or for a file the backend writes when it receives
 * a comment. A test may leave files out to make the first load fail and serve them afterwards,
 * because the backend is expected to read the directory on each request.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AnimationHelper;
import unnamed.BlogListAdapter;

/**
 * The button of the home's blog card (ClickDispatcher type 0, with the home as its host) opens the
 * blog overview, which pages through the stand-in's blog lists; a post opens in the blog detail; a
 * failed first load shows the error view, whose retry loads the list. The comment form and the
 * blog photo viewer, which no screen of the first commit opens, are opened in the started app
 * the way the classic screens open them: a comment sent reaches the stand-in, the photo shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogOverviewTest {
    /**
     * The overview list, two pages of other categories and the HTML of post 102; without them the
     * list request is expected to fail with HTTP 404.
     */
    private static final String[] LISTS = {"v1/blog/blog_overview_de.json", "v1/blog/blog_other_categories_de_0.json",
            "v1/blog/blog_other_categories_de_1.json", "v1/blog/102.html"};

    /**
     * Set by each test before serve, which writes into it.
     */
    private File data;
    private AppHost host;

    private void serve(String... paths) throws Exception {
        for (String path : paths) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            // Copies keep their relative paths, and a call made after the backend has started
            // still adds files, as the retry test relies on.
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
    }

    /** Starts the app on the stand-in and taps the button of the home's blog card. */
    private void openOverviewFromHome(String... paths) throws Exception {
        data = Files.createTempDirectory("blogoverview").toFile();
        serve(paths);
        // The home's blog card data is served in every overview test, even when the lists are left
        // out.
        serve("v1/blogHomescreen_de.json");
        AppHost.startBackend(data);
        host = new AppHost(null);
        View[] button = new View[1];
        assertTrue("the home shows the blog card", host.settle(20_000, () -> {
            for (View view : host.views()) {
                // Scrolling each list to its last item lets the blog card near the end be laid
                // out, so a later pass can find its button.
                if (view instanceof RecyclerView) ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
                // The view with this id is cast to TextView to compare its label.
                if (view.getId() == R.id.home_card_button && "Weather blog".contentEquals(((TextView) view).getText())) button[0] = view;
            }
            return button[0] != null;
        }));
        button[0].performClick();
    }

    /** Waits until the overview's list holds at least count rows of posts. */
    private ListView awaitPosts(int count) throws Exception {
        ListView[] list = new ListView[1];
        assertTrue("the overview lists " + count + " posts", host.settle(20_000, () -> {
            BlogOverviewFragment overview = find(BlogOverviewFragment.class);
            if (overview == null || overview.adapter == null) return false;
            list[0] = overview.listView;
            // The adapter holds one item besides the posts, so count posts need count + 1 items;
            // awaitPosts(3) waits for 4.
            return overview.adapter.getCount() - 1 >= count;
        }));
        return list[0];
    }

    private <T extends Fragment> T find(Class<T> type) {
        // Only the activity's own fragment manager is searched, not child managers.
        for (Fragment fragment : ((FragmentActivity) host.activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void homeOpensTheOverviewWithThePostsOfTwoPages() throws Exception {
        openOverviewFromHome(LISTS);
        // Waits for three posts, then checks the first and third titles and that paging stopped.
        ListView list = awaitPosts(3);
        BlogListAdapter adapter = (BlogListAdapter) find(BlogOverviewFragment.class).adapter;
        assertEquals("Gewitter am Jura", adapter.getItem(0).getTitle());
        assertEquals("Föhnsturm in den Alpen", adapter.getItem(2).getTitle());
        // endReached turns true once a page comes back empty.
        assertTrue("the last page was empty", host.settle(20_000, () -> find(BlogOverviewFragment.class).endReached));
        assertEquals(1, list.getHeaderViewsCount());
    }

    @Test
    public void aPostOpensInTheDetail() throws Exception {
        openOverviewFromHome(LISTS);
        ListView list = awaitPosts(2);
        // getChildAt counts the visible rows including headers, so skipping getHeaderViewsCount
        // gives the first post's row.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("Gewitter am Jura", ((TextView) row.findViewById(R.id.blog_post_title)).getText().toString());
        row.performClick();
        ShadowWebView.LoadDataWithBaseURL[] loaded = new ShadowWebView.LoadDataWithBaseURL[1];
        assertTrue("the post shows in the detail", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof WebView) loaded[0] = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            }
            return loaded[0] != null;
        }));
        assertTrue(loaded[0].data.contains("Heftige Gewitter zogen über den Jura."));
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseRetryLoadsTheList() throws Exception {
        openOverviewFromHome();
        AnimationHelper[] error = new AnimationHelper[1];
        assertTrue("the failed load shows its error", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof AnimationHelper) error[0] = (AnimationHelper) view;
            }
            return error[0] != null;
        }));
        // With no overview file served, the backend answers 404, which the error view shows as its
        // message.
        assertEquals("HTTP 404", error[0].message.getText().toString());
        // Files are served only now, after the failure, so the retry is what loads the list.
        serve(LISTS);
        error[0].retry.performClick();
        assertNotNull(awaitPosts(2));
    }

    @Test
    public void aCommentSentFromTheFormReachesTheStandIn() throws Exception {
        data = Files.createTempDirectory("blogcomment").toFile();
        AppHost.startBackend(data);
        host = new AppHost(null);
        // The form for post id 102 is pushed directly onto the started activity.
        MapControllerHelper.pushMapControllerFragment((FragmentActivity) host.activity, BlogCommentFormFragment.newInstance("102", null), true);
        BlogCommentFormFragment[] form = new BlogCommentFormFragment[1];
        assertTrue("the form shows", host.settle(20_000, () -> (form[0] = find(BlogCommentFormFragment.class)) != null && form[0].getView() != null));
        assertEquals("Your comment", form[0].findTextViewById(R.id.blog_comment_text_label).getText().toString());
        ((EditText) form[0].findViewById(R.id.blog_comment_author)).setText("Anna");
        ((EditText) form[0].findViewById(R.id.blog_comment_text)).setText("Schöne Bilder!");
        form[0].findViewById(R.id.blog_comment_send_button).performClick();
        // The backend is expected to store the first received body under received/, mirroring the
        // request path.
        File body = new File(data, "received/v1/blog/comment/1.body");
        // Also waits for the progress view to be gone, so the app has finished with the response
        // before the body is read.
        assertTrue("the comment reaches the stand-in", host.settle(20_000, () -> body.isFile() && form[0].progressView.getVisibility() == View.GONE));
        String json = new String(Files.readAllBytes(body.toPath()), StandardCharsets.UTF_8);
        // The body text is also the failure message, so a failed check shows the JSON that was
        // sent.
        assertTrue(json, json.contains("\"id\":\"102\"") && json.contains("\"author\":\"Anna\"") && json.contains("\"message\":\"Schöne Bilder!\""));
    }

    @Test
    public void thePhotoViewerShowsAPostsPhoto() throws Exception {
        data = Files.createTempDirectory("blogphoto").toFile();
        serve("static/v1/station360images/BER.jpg");
        AppHost.startBackend(data);
        host = new AppHost(null);
        // The photo's path under static/ matches the file served above, and startBackend has
        // pointed the static URLs at the backend.
        BlogPhotoActivity.start(host.activity, "https://content.forecast-service.example/static/v1/station360images/BER.jpg");
        // Robolectric records the started intent without launching it, so the test builds
        // BlogPhotoActivity from that intent itself.
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        BlogPhotoActivity photo = Robolectric.buildActivity(BlogPhotoActivity.class, intent).setup().get();
        PhotoView view = photo.findViewById(R.id.photoview);
        assertTrue("the photo shows", host.settle(20_000, () -> view.getDrawable() != null));
        // Width expected of the served image once it is decoded.
        assertEquals(16, view.getDrawable().getIntrinsicWidth());
    }
}
