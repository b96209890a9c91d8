/*
 * Shows a paged list of blog posts, where subclasses decide which posts a BlogList provides and
 * which URL each page number loads. refresh fetches page 1 into onResult, which builds the adapter
 * with getPosts, installs a new BlogEndlessScrollListener and posts a ScrollPositionRestorer.
 * loadPage fetches a later page and reports to BlogListLoadCallback or BlogErrorHandler with that
 * page number. Only one request is held in loader; each new request cancels the previous one, and
 * onHide cancels it as well. The list position is saved in onSaveInstanceState and read back into
 * listPosition and listOffset in onCreate.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;
import android.widget.ListView;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.net.model.BlogList;
import ch.admin.meteoswiss.net.model.BlogPost;

import unnamed.AnimationHelper;
import unnamed.BaseLoader;
import unnamed.BlogListAdapter;
import unnamed.CachedFileLoader;
import unnamed.CancelException;
import unnamed.ClickGuard;
import unnamed.RequestCallbacks;
import unnamed.ErrorViewHelper;
import unnamed.ListProvider;
import unnamed.StyledDialog;
import unnamed.ToolbarHolder;
import unnamed.UrlRequest;

abstract class BlogEndlessListBaseFragment extends Fragment implements RequestCallbacks.ViewBinder<BlogList, ListProvider<BlogList>>, RequestCallbacks.ErrorListener {
    public ListView listView;
    public ToolbarHolder toolbar;
    public BlogListAdapter adapter;
    /**
     * Created along with the fragment, and replaced by a fresh instance in each onResult.
     */
    public BlogEndlessScrollListener scrollListener = new BlogEndlessScrollListener(this);

    public CachedFileLoader<BlogList> loader;
    public String baseUrl;
    /**
     * Set when the first page has no posts, and reset by refresh.
     */
    public boolean endReached;
    // Stored list position
    public int listPosition;
    // Stored list offset
    public int listOffset;

    public BlogEndlessListBaseFragment() {
        setRetainView(true);
    }

    /**
     * Chooses which post array of a BlogList fills the list.
     */
    public abstract BlogPost[] getPosts(BlogList blogList);

    /**
     * page is 1-based, and refresh always asks for page 1.
     */
    public abstract String buildPageUrl(int page);

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.legacy_fragment_blogoverview;
    }

    @Override
    public void onSetupViews() {
        listView = (ListView) findViewById(R.id.listview);
        toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(R.string.menu_blog);
        toolbar.setSubtitle(R.string.btn_reload);
    }

    @Override
    public void onShow() {
        // Loads only while the list has no adapter, so coming back to the screen keeps the posts
        // already loaded.
        if (listView.getAdapter() == null) {
            refresh();
        }
    }

    @Override
    public void onHide() {
        if (loader != null) {
            loader.cancellation.cancel();
            loader = null;
        }

        StyledDialog.dismiss(getView());
        AnimationHelper.removeError(getView());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Make sure the list does not lose its position during destroy / recreation
        if(listView != null) {
            outState.putInt("listpos", listView.getFirstVisiblePosition());
            // The offset is the top of the first visible child in pixels, or 0 when the list shows
            // no children.
            outState.putInt("listoffset", listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0);
        } else if (listPosition != 0 || listOffset != 0) {
            outState.putInt("listpos", listPosition);
            outState.putInt("listoffset", listOffset);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restore the stored list position
            listPosition = savedInstanceState.getInt("listpos", 0);
            listOffset = savedInstanceState.getInt("listoffset", 0);
        }
    }

    @Override
    public void onResult(BlogList blogList, ListProvider<BlogList> res) {
        // Dismisses the loading dialog that refresh attached.
        StyledDialog.dismiss(getView());

        baseUrl = blogList.getBaseUrl();

        // Show initial posts in list view
        BlogPost[] posts = getPosts(blogList);
        adapter = new BlogListAdapter(getContext(), posts);
        listView.setAdapter(adapter);

        // An empty first page means no further pages are expected.
        if (posts.length == 0) {
            endReached = true;
        }
        adapter.itemClickListener = new BlogItemClickListener(this);
        listView.setOnScrollListener(scrollListener = new BlogEndlessScrollListener(this));
        // The restore is posted so that it runs after the list has laid out with the new adapter.
        listView.post(new ScrollPositionRestorer(this));
    }

    public static void loadPage(BlogEndlessListBaseFragment fragment, int page) {
        if(fragment.loader != null) {
            fragment.loader.cancellation.cancel();
        }

        // Marks the adapter as loading and clears any earlier retry action and error, then
        // notifies it so the list redraws in that state.
        fragment.adapter.loading = true;
        fragment.adapter.retryAction = null;
        fragment.adapter.error = null;
        fragment.adapter.notifyDataSetChanged();

        String url = fragment.buildPageUrl(page);
        fragment.loader = new CachedFileLoader<>(new UrlRequest(url), BlogList.class);
        BaseLoader pageLoader = new BaseLoader<>();
        pageLoader.onSuccess = new BlogListLoadCallback(fragment, page);
        pageLoader.onError = new BlogErrorHandler(fragment, page);
        pageLoader.start(fragment.loader);
    }

    @Override
    public void onError(Exception ex) {
        // Cancelled requests, from a replaced load or a hidden screen, end here without any error
        // display.
        if (ex instanceof CancelException) {
            return;
        }

        ex.printStackTrace();
        StyledDialog.dismiss(getView());

        // Always show error in toolbar
        toolbar.showError(new ErrorViewRunnable(this, ex));
        // The full error view is added only if one is not already shown.
        if (!ErrorViewHelper.isShown(AnimationHelper.class, getView())) {
            AnimationHelper.showError(getView(), ex, new BlogRefreshRunnable(this), false);
        }
    }

    /**
     * Reloads the first page.
     */
    public final void refresh() {
        endReached = false;
        if(loader != null) {
            loader.cancellation.cancel();
        }

        String url = buildPageUrl(1);
        loader = new CachedFileLoader<>(new UrlRequest(url), BlogList.class);
        BaseLoader firstPageLoader = new BaseLoader<>();
        firstPageLoader.onSuccess = this;
        firstPageLoader.onError = this;
        firstPageLoader.start(loader);
        // The dialog is attached after the request starts; onResult or onError dismisses it.
        StyledDialog.attachDialog(getView());
    }

    public final void openDetail(String id, String title, String category) {
        // Returns without opening anything while ClickGuard reports a block.
        if (ClickGuard.isBlocked()) {
            return;
        }
        androidx.fragment.app.FragmentActivity activity = getActivity();
        androidx.fragment.app.Fragment fragment = new BlogDetailFragment();
        Bundle bundle = new Bundle();
        // baseurl is always put, and it is still null before the first result arrives. The other
        // values are left out when they are null.
        bundle.putString("baseurl", baseUrl);
        if(id != null) {
            bundle.putString("id", id);
        }
        if(title != null) {
            bundle.putString("title", title);
        }
        if(category != null) {
            bundle.putString("category", category);
        }
        fragment.setArguments(bundle);
        MapControllerHelper.pushMapControllerFragment(activity, fragment, false);
    }
}
