package unnamed;

import androidx.viewbinding.ViewBinding;

public final class LoginErrorCallback implements RequestCallbacks.ErrorListener {

	public final WeatherstationFragment presenter;

	public LoginErrorCallback(WeatherstationFragment presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onError(Exception e) {
		// A stale-cache failure only shows the stale hint. Every other exception is also logged,
		// queues a retry, is shown and gets a retry action on the toolbar.
		if (e instanceof CachedFileLoader2.StaleCacheException) {
			ViewBinding viewBinding = this.presenter.getBinding();
			// getClass() here only forces a NullPointerException when binding is null.
			viewBinding.getClass();
			StyledDialog.attachDialog(((WeatherStationBinding) viewBinding).contentLayout);
		} else {
			e.printStackTrace();
			ViewBinding viewBinding = this.presenter.getBinding();
			viewBinding.getClass();
			StyledDialog.dismiss(((WeatherStationBinding) viewBinding).contentLayout);
			this.presenter.getRequestQueue().enqueue(new RetryCallback(2, this.presenter));
			this.presenter.showError(e);
			ViewBinding viewBinding2 = this.presenter.getBinding();
			viewBinding2.getClass();
			((WeatherStationBinding) viewBinding2).toolbar.setError(new ErrorRetryAction(this.presenter, e));
		}

	}
}
