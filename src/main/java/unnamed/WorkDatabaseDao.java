/*
 * Data-access contract for WorkEntry records. It covers insertion, lookups and counts by String id
 * or tag, list queries returned as raw ArrayLists, and per-id updates of state, scheduled time,
 * retries, period and data. It also offers an ObservableResult over all entries.
 * updateScheduledTime and updateState return an int; the other updaters return nothing.
 */
package unnamed;

import java.util.ArrayList;

public interface WorkDatabaseDao {

  void deleteById(String id);

  ArrayList getAll();

  void deleteByTag(String tag);

  int updateScheduledTime(long time, String id);

  ObservableResult observeAll();

  ArrayList getByTime(long time);

  ArrayList getByState(int state);

  ArrayList getEnqueued();

  int updateState(WorkState state, String id);

  void updateTime(long time, String id);

  void updateRetries(int retries, String id);

  ArrayList getPending();

  void updateData(String id, androidx.work.c data);

  ArrayList getRunning();

  void updatePeriod(int time, String id);

  ArrayList getScheduled();

  WorkState getState(String id);

  WorkEntry getWorkInfo(String id);

  int getRetries(String id);

  void insert(WorkEntry workSpec);

  int getPeriod(String id);

  ArrayList getIdsByGroup(String tag);

  int getStateCount(String id);

  int countAll();

  int countRunning();
}
