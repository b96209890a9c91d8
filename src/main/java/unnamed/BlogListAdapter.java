package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.model.BlogPost;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rows of a paged blog list: one per post, then a footer row that shows the next page
 * loading, or its error with a retry (retryAction). A tap on a post goes to itemClickListener with
 * the post's position in this adapter, whatever header the list shows above it.
 */
public final class BlogListAdapter extends ArrayAdapter<BlogPost> {
    public AdapterView.OnItemClickListener itemClickListener;
    public boolean loading;
    public Exception error;
    public Runnable retryAction;

    public BlogListAdapter(Context context, BlogPost[] posts) {
        super(context, 0, new ArrayList<>(Arrays.asList(posts)));
    }

    /** The footer row is always there, so a page that is asked for does not change the count until it arrives. */
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < super.getCount() ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (position >= super.getCount()) {
            View footer = convertView != null ? convertView : inflater.inflate(R.layout.item_blog_footer, parent, false);
            footer.findViewById(R.id.blog_footer_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
            footer.findViewById(R.id.blog_footer_error).setVisibility(error != null ? View.VISIBLE : View.GONE);
            if (error != null) {
                ((TextView) footer.findViewById(R.id.blog_footer_message)).setText(AnimationHelper.describe(error));
            }
            footer.findViewById(R.id.blog_footer_retry).setOnClickListener(v -> retryAction.run());
            return footer;
        }
        View row = convertView != null ? convertView : inflater.inflate(R.layout.item_blog_post, parent, false);
        BlogPost post = getItem(position);
        ((TextView) row.findViewById(R.id.blog_post_title)).setText(post.getTitle());
        ((TextView) row.findViewById(R.id.blog_post_lead)).setText(post.getLead());
        row.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick((AdapterView<?>) parent, v, position, getItemId(position));
            }
        });
        return row;
    }
}
