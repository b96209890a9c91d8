/*
 * Opens the detail screen for a tapped blog row by looking the post up in the fragment's adapter
 * and passing its id, title and category to openDetail.
 */
package ch.admin.meteoswiss;

import android.view.View;
import android.widget.AdapterView;

import ch.admin.meteoswiss.net.model.BlogPost;

public final class BlogItemClickListener implements AdapterView.OnItemClickListener {

    public final BlogEndlessListBaseFragment fragment;

    public BlogItemClickListener(BlogEndlessListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BlogEndlessListBaseFragment fragment = this.fragment;
        // The row position is used directly as the adapter index, so list rows and adapter items
        // must be in the same order.
        BlogPost item = fragment.adapter.getItem(position);
        fragment.openDetail(item.getBlogPostId(), item.getTitle(), item.getCategory());
    }
}
