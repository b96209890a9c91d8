/*
 * Serves two unrelated callback roles on one stored target: as a SQLite helper factory it builds a
 * framework open helper from the configuration's name and callback, and as a scroll listener it
 * marks a table row cell and forwards the scroll to that cell's own callback.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;

/**
 * Target must be a Context for create and a TableRowItem for scroll events. Any other
 * type fails the cast.
 */
public final class DelegatingCallback implements ObservableHorizontalScrollView.OnScrollChangedListener, SupportSQLiteOpenHelper.Factory {
   public final Object target;


   public DelegatingCallback( Object target ) {
      this.target = target;
   }


   @Override
   public SupportSQLiteOpenHelper create( SupportSQLiteOpenHelper.Configuration configuration ) {
      Context context = (Context) this.target;
      String name = configuration.name;
      SupportSQLiteOpenHelper.Callback callback = configuration.callback;
      // A null or empty name goes to Checks.fail instead of building a helper.
      if (name != null && name.length() != 0) {
         return new FrameworkSQLiteOpenHelper(
                 context,
                 name,
                 callback,
                 true, true
         );
      }
      Checks.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
      return null;
   }

   @Override
   public void onScrollChanged2(int l, int t, int oldl, int oldt) {
      TableRowItem cell = (TableRowItem) this.target;
      // The flag is set before forwarding, so it is already true while the cell's callback runs.
      cell.ignoreScroll = true;
      cell.callback.onScrollChanged2(l, t, oldl, oldt);
   }
}
