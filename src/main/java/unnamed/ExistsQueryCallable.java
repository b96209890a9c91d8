/*
 * Callable that runs a Room query through the DAO's database and turns the first column of the
 * first row into a Boolean.
 */
package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class ExistsQueryCallable implements Callable {
  public final RoomSQLiteQuery query;

  public final DatabaseDao dao;

  public ExistsQueryCallable(final DatabaseDao dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    final Cursor cursor = dao.database.query(query);
    try {
      final Boolean result;
      if (cursor.moveToFirst()) {
        final int tmp;
        tmp = cursor.getInt(0);
        result = tmp != 0;
      } else {
        result = false;
      }
      return result;
    } finally {
      // Runs even when getInt throws, so the cursor is never left open.
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    query.release();
  }
}
