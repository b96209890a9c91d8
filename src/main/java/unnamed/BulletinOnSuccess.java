package unnamed;

import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto;

/** The warning overview has loaded (its cards are bound one by one): the error state is cleared. */
public final class BulletinOnSuccess implements RequestCallbacks.ViewBinder<WarningOverviewDto, Object> {
    public final DangersOverviewFragment fragment;

    public BulletinOnSuccess(DangersOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(WarningOverviewDto result, Object loader) {
        if (fragment.getView() == null) {
            return;
        }
        AnimationHelper.removeError(fragment.getBinding().content);
        fragment.getBinding().statusView.setError(null);
    }
}
