package unnamed;

public final class ErrorClearRunnable implements Runnable {
    public final DangersOverviewFragment owner;

    public ErrorClearRunnable(DangersOverviewFragment dangersOverviewFragment) {
        this.owner = dangersOverviewFragment;
    }

    @Override
    public final void run() {
        DangersOverviewFragment dangersOverviewFragment = this.owner;
        ScreenBinding viewBinding = dangersOverviewFragment.viewBinding;
        viewBinding.getClass();
        ((FragmentDangersOverviewBinding) viewBinding).inputLayout.setError((CharSequence) null);
        dangersOverviewFragment.errorHandler.callback.run();
    }
}
