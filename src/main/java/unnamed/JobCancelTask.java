/*
 * Runs one of two deferred actions chosen by kind. Kind 0 runs the Runnable held in data. Every
 * other kind treats data as a WorkManagerHandle: it cancels pending platform jobs and then
 * schedules work again. Jobs are cleared before database.t().y() and SchedulerRunner.schedule run,
 * so the scheduling step comes after every cancel.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class JobCancelTask implements Function0 {
	public final int kind;
	public final Object data;

	public JobCancelTask(int kind, Object data) {
		this.kind = kind;
		this.data = data;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		Object data = this.data;
		switch (kind) {
		case 0:
			((Runnable) data).run();
			return Unit.INSTANCE;
		default:
			WorkManagerHandle handle = (WorkManagerHandle) data;
			WorkDatabase database = handle.database;
			Context context = handle.context;
			// On API level 34 and above, the JobScheduler from JobSchedulerProvider also gets a
			// cancelAll, on top of the per-job cancels below.
			if (Build.VERSION.SDK_INT >= 34) {
				JobSchedulerProvider.get(context).cancelAll();
			}

			JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");
			ArrayList jobs = JobSchedulerUtils.getPendingJobs(context, scheduler);
			// A null or empty pending-job list skips the loop. Otherwise each listed job is
			// cancelled by its id.
			if (jobs != null && !jobs.isEmpty()) {
				Iterator iterator = jobs.iterator();

				while (iterator.hasNext()) {
					JobInfo info = (JobInfo) iterator.next();
					JobSchedulerUtils.cancelJob(scheduler, info.getId());
				}
			}

			database.t().y();
			// Uses the handle's settings and schedulers, with the same database, to schedule work
			// after the cancels above.
			SchedulerRunner.schedule(handle.settings, database, handle.schedulers);
			return Unit.INSTANCE;
		}
	}
}
