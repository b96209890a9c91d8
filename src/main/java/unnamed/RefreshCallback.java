/*
 * Completion callback for a widget refresh job. It is invoked with whether the refresh succeeded
 * and tells the service the job is finished, asking for a reschedule only on failure.
 */
package unnamed;

import android.app.job.JobParameters;

import ch.admin.meteoswiss.widget.common.WidgetRefreshService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RefreshCallback implements Function1 {
    public final WidgetRefreshService service;
    public final JobParameters params;

    public RefreshCallback(WidgetRefreshService service, JobParameters params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean refreshSuccess = ((Boolean) obj).booleanValue();
        int defaultId = WidgetRefreshService.DEFAULT_ID;
        // The second argument of jobFinished requests a reschedule, so false (success) means the
        // job is not run again.
        this.service.jobFinished(this.params, !refreshSuccess);
        return Unit.INSTANCE;
    }
}
