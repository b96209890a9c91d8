/*
 * Opens the blog post the user taps in an adapter view by passing that post's URL, title and WebP
 * thumbnail URL to BlogOverviewFragment.openBlogPost.
 */
package ch.admin.meteoswiss;

import android.view.View;
import android.widget.AdapterView;

import ch.admin.meteoswiss.net.model.BlogPost;

public final class BlogPostClickListener implements AdapterView.OnItemClickListener {
    public final BlogOverviewFragment fragment;
    public final BlogPost[] posts;

    public BlogPostClickListener(BlogOverviewFragment blogOverviewFragment, BlogPost[] blogPostArr) {
        this.fragment = blogOverviewFragment;
        this.posts = blogPostArr;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter position is used directly as an index into posts, so the array must be in
        // the same order as the adapter's items; a position past its end throws
        // ArrayIndexOutOfBoundsException.
        BlogPost post = this.posts[position];
        String url = post.getBlogPostUrl();
        String title = post.getTitle();
        String imageUrl = post.getThumbnailWebpUrl();
        this.fragment.openBlogPost(url, title, imageUrl);
    }
}
