/*
 * A one-argument callback whose behaviour is chosen by a kind code fixed at construction. Kind 0
 * places the stored Placeable inside the placement scope it is given, at start and top offsets
 * converted from dp to pixels. Any other kind pushes a pair into a live-data destination: the
 * report view model's selected attribute and its additional attributes. Both branches return Unit,
 * and the two stored objects are cast by kind, so a kind paired with the wrong objects fails with
 * a ClassCastException.
 */
package unnamed;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    public ActionCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                DrawParams drawParams = (DrawParams) first;
                Placeable placeable = (Placeable) second;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                // The flag only selects placeNormal or placeReversed. Both receive the same pixel
                // offsets, derived from startDp and topDp through the scope's own density.
                boolean normalPlacement = drawParams.normalPlacement;
                float startDp = drawParams.startDp;
                if (normalPlacement) {
                    Placeable.PlacementScope.placeNormal(scope, placeable, scope.toPx(startDp), scope.toPx(drawParams.topDp));
                } else {
                    Placeable.PlacementScope.placeReversed(scope, placeable, scope.toPx(startDp), scope.toPx(drawParams.topDp));
                }
                return Unit.INSTANCE;
            }
            default: {
                // The incoming argument is ignored in this branch. The pair is built from the view
                // model's values at the moment the callback runs, not when it was created.
                androidx.lifecycle.MutableLiveData destination = (Emitter) first;
                final ReportPublishViewModel reportPublishViewModel = (ReportPublishViewModel) second;
                destination.setValue(new ClassPathEntry<>(reportPublishViewModel.selectedAttribute.getValue(), reportPublishViewModel.additionalAttributesView.getValue()));
                return Unit.INSTANCE;
            }
        }
    }
}
