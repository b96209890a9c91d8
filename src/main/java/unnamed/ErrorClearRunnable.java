/*
 * A Runnable that clears the error on the owning fragment's status view, then sends empty message
 * 0 to the handler of the fragment's runnable queue; the binding must exist when it runs, since
 * getClass fails on null.
 */
package unnamed;

public final class ErrorClearRunnable implements Runnable {
    public final DangersOverviewFragment owner;

    public ErrorClearRunnable(DangersOverviewFragment dangersOverviewFragment) {
        this.owner = dangersOverviewFragment;
    }

    @Override
    public final void run() {
        DangersOverviewFragment dangersOverviewFragment = this.owner;
        FragmentDangersOverviewBinding viewBinding = dangersOverviewFragment.getBinding();
        viewBinding.getClass();
        viewBinding.statusView.setError(null);
        dangersOverviewFragment.getRunnableQueue().dispatchHandler.sendEmptyMessage(0);
    }
}
