package unnamed;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishViewModel;

import java.io.File;

/**
 * Returns true for a non-null File. A non-File argument throws ClassCastException.
 */
public final class FileNotNullCheck implements UnaryFunction {

    @Override
    public final Object apply(Object o) {
        File file = (File) o;
        String tag = ReportPublishViewModel.TAG;
        return file != null;
    }
}
