package unnamed;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishViewModel;
import ch.admin.meteoswiss.shared.map.LatLon;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportLocationLambda implements Function1 {
    public final ValueHolder viewModel;
    public final ReportPublishViewModel callback;

    public ReportLocationLambda(ValueHolder viewModel, ReportPublishViewModel callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        String locationName = (String) obj;
        ReportPublishViewModel callback = this.callback;
        // Reads the current location and name from the callback at call time.
        LatLon reportLocation = callback.reportLocation.getValue();
        // Without a report location the holder is set to null, even when a name exists.
        ReportLocationData data = reportLocation != null ? new ReportLocationData(reportLocation, callback.reportLocationName.getValue()) : null;
        ValueHolder viewModel = this.viewModel;
        viewModel.setValue(data);
        return Unit.INSTANCE;
    }
}
