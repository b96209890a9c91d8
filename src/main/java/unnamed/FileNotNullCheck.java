/*
 * Function1 that returns Boolean true when its argument is a non-null File and false for null. An
 * argument of any other type throws ClassCastException.
 */
package unnamed;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishViewModel;

import java.io.File;
import kotlin.jvm.functions.Function1;

public final class FileNotNullCheck implements Function1 {

    @Override
    public final Object invoke(Object o) {
        File file = (File) o;
        String tag = ReportPublishViewModel.Companion.getTAG();
        return file != null;
    }
}
