/*
 * Runnable that moves the fragment's list back to its saved item position, with the item's top at
 * the saved pixel offset.
 */
package ch.admin.meteoswiss;

public final class ScrollPositionRestorer implements Runnable {

    public final BlogEndlessListBaseFragment fragment;

    public ScrollPositionRestorer(BlogEndlessListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BlogEndlessListBaseFragment fragment = this.fragment;
        fragment.listView.setSelectionFromTop(fragment.listPosition, fragment.listOffset);
    }
}
