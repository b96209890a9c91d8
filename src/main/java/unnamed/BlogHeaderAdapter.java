/*
 * Inflates a header page for each position the pager asks for, fills it with that post's title and
 * lead, and attaches it to the container; destroyItem detaches it again when the pager drops the
 * page.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.model.BlogPost;

/**
 * The pages of the blog overview's header, one post each (half the width on a tablet, so two
 * show side by side); a tap on a page goes to clickListener with the post's position.
 */
public final class BlogHeaderAdapter extends PagerAdapter {
    public final Activity activity;
    public final BlogPost[] posts;
    public final AdapterView.OnItemClickListener clickListener;
    public final boolean tablet;

    public BlogHeaderAdapter(Activity activity, BlogPost[] posts, AdapterView.OnItemClickListener clickListener, boolean tablet) {
        this.activity = activity;
        this.posts = posts;
        this.clickListener = clickListener;
        this.tablet = tablet;
    }

    @Override
    public int getCount() {
        // An empty posts array gives a pager with no pages.
        return posts.length;
    }

    @Override
    public float getPageWidth(int position) {
        return tablet ? 0.5f : 1f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = activity.getLayoutInflater().inflate(R.layout.item_blog_header_page, container, false);
        ((TextView) page.findViewById(R.id.blog_post_title)).setText(posts[position].getTitle());
        ((TextView) page.findViewById(R.id.blog_post_lead)).setText(posts[position].getLead());
        // The listener receives a null AdapterView and gets the position twice, as position and as
        // id, so a tap on page 2 reports position 2 and id 2.
        page.setOnClickListener(v -> clickListener.onItemClick(null, v, position, position));
        container.addView(page);
        // The page view itself is the key object, so isViewFromObject compares by reference and
        // destroyItem casts it back to View.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
