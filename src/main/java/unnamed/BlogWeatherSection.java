package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The blog's weather-today section; a click on it (BlogWeatherClickListener) opens the
 * weather-today list in owner.
 */
public final class BlogWeatherSection {
    public final FragmentActivity owner;

    public BlogWeatherSection(FragmentActivity owner) {
        this.owner = owner;
    }
}
