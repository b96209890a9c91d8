/*
 * Opens BlogWeatherTodayListFragment on click by pushing it with MapControllerHelper onto the host
 * section's owner, with the flag true; host is read only at click time.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.BlogWeatherTodayListFragment;
import ch.admin.meteoswiss.MapControllerHelper;

public final class BlogWeatherClickListener extends SafeOnClickListener {
  public final BlogWeatherSection host;

  public BlogWeatherClickListener(BlogWeatherSection host) {
    this.host = host;
  }

  @Override
  public final void onSafeClick(View view) {
    MapControllerHelper.pushMapControllerFragment(
        host.owner, new BlogWeatherTodayListFragment(), true);
  }
}
