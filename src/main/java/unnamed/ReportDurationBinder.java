/*
 * A function that takes a Long time, formats it with DateFormatter.formatDate into the binding's
 * duration text, and returns Unit.
 */
package unnamed;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportDurationBinder implements Function1 {
    public final ReportBinding binding;

    public ReportDurationBinder(ReportBinding binding) {
        this.binding = binding;
    }

    @Override
    public Object invoke(Object obj) {
        Long time = (Long) obj;
        String tag = ReportPublishFragment.TAG;
        // A null argument throws NullPointerException when it is unboxed here.
        this.binding.duration.setText(DateFormatter.formatDate(time.longValue()));
        return Unit.INSTANCE;
    }
}
