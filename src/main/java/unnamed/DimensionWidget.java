/*
 * Dependency node that holds a resolved size for a widget run. It is typed as horizontal for a
 * HorizontalWidgetRun and as vertical otherwise.
 */
package unnamed;

import java.util.ArrayList;

public class DimensionWidget extends DependencyNode
{
    public int orientationFlag;
    
    public DimensionWidget(final WidgetRun run) {
        super(run);
        if (run instanceof HorizontalWidgetRun) {
            super.type = DependencyNode.Type.HORIZONTAL_DIMENSION;
        }
        else {
            super.type = DependencyNode.Type.VERTICAL_DIMENSION;
        }
    }
    
    @Override
    public final void setSize(final int value) {
        // While resolved is true, later calls are ignored, so the first size wins and dependents
        // are not notified again.
        if (super.resolved) {
            return;
        }
        super.resolved = true;
        super.value = value;
        for (final Dependency dependency : (ArrayList<Dependency>) super.dependencies) {
            dependency.update(dependency);
        }
    }
}
