package w4;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import ch.admin.meteoswiss.GpsWeatherOnboardingBaseFragment;

/**
 * Shows onboarding pages one after another in a container. A page whose requirement is already
 * met is skipped; a page that reports true leads to the next one, one that reports false ends the
 * onboarding unfinished. After the last page the listener hears that all pages finished.
 */
public class OnboardingPager {
    public interface Listener {
        void onOnboardingFinished(boolean allFinished);
    }

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<? extends GpsWeatherOnboardingBaseFragment> pages;
    private final Listener listener;
    private int index = -1;

    public OnboardingPager(Context context, FragmentManager fragmentManager, int containerId,
                           List<? extends GpsWeatherOnboardingBaseFragment> pages, Listener listener) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.pages = pages;
        this.listener = listener;
    }

    public void start() {
        index = -1;
        showNext();
    }

    private void showNext() {
        do {
            index++;
        } while (index < pages.size() && pages.get(index).isOnboardingComplete(context));
        if (index >= pages.size()) {
            listener.onOnboardingFinished(true);
            return;
        }
        GpsWeatherOnboardingBaseFragment page = pages.get(index);
        page.setListener(this::onPageResult);
        fragmentManager.beginTransaction().replace(containerId, page).commit();
    }

    private void onPageResult(boolean result) {
        if (result) {
            showNext();
        } else {
            listener.onOnboardingFinished(false);
        }
    }
}
