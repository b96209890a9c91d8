/*
 * Creates the top header graph each time it is invoked. The renderer's companion builds it from
 * the view's display density and a new CalendarDateUtils.
 */
package unnamed;

import ch.admin.meteoswiss.shared.graphs.HomescreenHeaderGraphRenderer;
import ch.admin.meteoswiss.view.graphs.HomescreenHeaderGraphView;
import kotlin.jvm.functions.Function0;

public final class TopGraphProvider implements Function0 {
    public final HomescreenHeaderGraphView view;

    public TopGraphProvider(HomescreenHeaderGraphView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int i = HomescreenHeaderGraphView.DEFAULT_SIZE;
        // Density is read from the view's resources, so the graph is sized for the display the
        // view uses.
        return HomescreenHeaderGraphRenderer.Companion.createTopGraph(this.view.getResources().getDisplayMetrics().density,
                new CalendarDateUtils());
    }
}
