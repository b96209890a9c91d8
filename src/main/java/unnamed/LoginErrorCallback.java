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
		// posts a DispatchRunnable, is reported and gets a retry action on the toolbar.
		if (e instanceof CachedFileLoader2.StaleCacheException) {
			ViewBinding viewBinding = this.presenter.binding;
			// getClass() here only forces a NullPointerException when binding is null.
			viewBinding.getClass();
			StyledDialog.showStaleHint(((WeatherStationBinding) viewBinding).contentLayout);
		} else {
			e.printStackTrace();
			ViewBinding viewBinding = this.presenter.binding;
			viewBinding.getClass();
			StyledDialog.showErrorHint(((WeatherStationBinding) viewBinding).contentLayout);
			this.presenter.requestQueue.post(new DispatchRunnable(1, this.presenter));
			this.presenter.showError(e);
			ViewBinding viewBinding2 = this.presenter.binding;
			viewBinding2.getClass();
			((WeatherStationBinding) viewBinding2).toolbar.setError(new ErrorRetryAction(this.presenter, e));
		}

	}
}
