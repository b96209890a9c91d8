/*
 * Base for one onboarding step: it reports its outcome to a ResultListener and says, for a given
 * context, whether the step is already complete.
 */
package ch.admin.meteoswiss;

import android.content.Context;

import ch.admin.meteoswiss.app.Fragment;

public abstract class GpsWeatherOnboardingBaseFragment extends Fragment {
    public ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public abstract boolean isOnboardingComplete(Context context);

    public interface ResultListener {
        void onResult(boolean result);
    }

}
