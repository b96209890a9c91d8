/*
 * Function that, on each call, sets the mediator to a pair of the view model's current report
 * location and location name.
 */
package unnamed;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishViewModel;
import androidx.lifecycle.MediatorLiveData;
import ch.admin.meteoswiss.shared.map.LatLon;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportLocationLambda implements Function1 {
    public final MediatorLiveData viewModel;
    public final ReportPublishViewModel callback;

    public ReportLocationLambda(MediatorLiveData viewModel, ReportPublishViewModel callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        String locationName = (String) obj;
        ReportPublishViewModel callback = this.callback;
        LatLon reportLocation = callback.getReportLocation().getValue();
        // The string argument is not used; the name comes from the view model. With no location
        // set, null is published instead of a pair.
        Pair data = reportLocation != null ? new Pair(reportLocation, callback.getReportLocationName().getValue()) : null;
        MediatorLiveData viewModel = this.viewModel;
        viewModel.setValue(data);
        return Unit.INSTANCE;
    }
}
