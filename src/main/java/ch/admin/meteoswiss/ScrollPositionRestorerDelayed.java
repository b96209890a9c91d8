/*
 * Runnable that BlogListLoadCallback posts to the list after appending a page. It moves the list
 * to the fragment's saved item position and top offset.
 */
package ch.admin.meteoswiss;

public final class ScrollPositionRestorerDelayed implements Runnable {

    public final BlogEndlessListBaseFragment fragment;

    public ScrollPositionRestorerDelayed(BlogEndlessListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BlogEndlessListBaseFragment fragment = this.fragment;
        fragment.listView.setSelectionFromTop(fragment.listPosition, fragment.listOffset);
    }
}
