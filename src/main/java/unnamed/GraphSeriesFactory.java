package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphType;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;

/**
 * Builds the legend entries for one graph type in one time mode. Each entry holds a series kind,
 * two resource ids and an optional label text. Pairs without a legend yield an empty list, never
 * null.
 */
public final class GraphSeriesFactory {
  public static final List<GraphLegendItem> graphSeriesFor(
          MeasurementGraphType graphType, MeasurementGraphTimeMode timeMode, Context context) {
    // Null arguments throw here, before any lookup.
    graphType.getClass();
    timeMode.getClass();
    // Dispatch is by enum ordinal, so reordering MeasurementGraphType constants changes which
    // legend each type receives without any error.
    switch (graphType.ordinal()) {

      // Ordinals 0 to 5 define a legend for every time mode.
      case 0:
        switch (timeMode) {
          case WEEK: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100651, 2131887263, null, 8));
          }
          case YEAR: {
            return CollectionUtils.listOf(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887251, null, 8),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100651, 2131887252, null, 8),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100650, 2131887250, null, 8)
            });
          }
          case OVERALL: {
            return CollectionUtils.listOf(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887273, null, 8),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100651, 2131887274, null, 8),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100650, 2131887272, null, 8)
            });
          }
          // Reached only by a time mode other than WEEK, YEAR or OVERALL. The null return applies
          // only if fail() returns.
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }

      case 1:
        switch (timeMode) {
          case WEEK: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887262, null, 8));
          }
          case YEAR: {
            return CollectionUtils.listOf(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887249, null, 8),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887248, null, 8)
            });
          }
          case OVERALL: {
            return CollectionUtils.listOf(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887271, null, 8),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887270, null, 8)
            });
          }
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }

      case 2:
        switch (timeMode) {
          case WEEK: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887260, null, 8));
          }
          case YEAR: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887244, null, 8));
          }
          case OVERALL: {
            return CollectionUtils.listOf(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887268, null, 8),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887267, null, 8)
            });
          }
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }

      case 3:
        switch (timeMode) {
          case WEEK: {
            return CollectionUtils.listOf(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100652, 2131887265, null, 8),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100653, 2131887264, null, 8)
            });
          }
          case YEAR: {
            return CollectionUtils.listOf(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100652, 2131887254, null, 8),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100653, 2131887253, null, 8)
            });
          }
          case OVERALL: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100652, 2131887275, null, 8));
          }
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }

      case 4:
        switch (timeMode) {
          case WEEK: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887261, null, 8));
          }
          case YEAR: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887245, null, 8));
          }
          case OVERALL: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887269, null, 8));
          }
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }

      case 5:
        switch (timeMode) {
          case WEEK: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887258, null, 8));
          }
          case YEAR: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887242, null, 8));
          }
          case OVERALL: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887266, null, 8));
          }
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }

      // Ordinal 7 has a legend only for YEAR. WEEK and OVERALL leave the switch and get the empty
      // list at the end.
      case 7:
        switch (timeMode) {
          case WEEK:
          case OVERALL:
            break;
          case YEAR: {
            return CollectionUtils.listOf(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100648, 2131887247, null, 8),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100647, 2131887246, null, 8)
            });
          }
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }
        break;

      // Ordinals 6, 8 and 9 have no OVERALL legend, which yields the empty list.
      case 6:
        switch (timeMode) {
          case WEEK: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100648, 2131887255, null, 8));
          }
          case YEAR: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100648, 2131887239, null, 8));
          }
          case OVERALL:
            break;
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }
        break;

      case 8:
        switch (timeMode) {
          case WEEK: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887257, null, 8));
          }
          case YEAR: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887241, null, 8));
          }
          case OVERALL:
            break;
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }
        break;

      case 9:
        switch (timeMode) {
          case WEEK: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100645, 2131887256, null, 8));
          }
          case YEAR: {
            return CollectionUtils.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100645, 2131887240, null, 8));
          }
          case OVERALL:
            break;
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }
        break;

      // Ordinals 10 to 16 share one layout. The label text comes from the matching
      // GraphMeasurementType entry rather than a fixed label resource.
      case 10: case 11:
      case 12: case 13: case 14:
      case 15: case 16: {
        GraphMeasurementType.Companion.getClass();
        Iterator iterator = GraphMeasurementType.entries.iterator();
        GraphMeasurementType selectedType;
        // Linear search for the first entry whose graphType equals the requested type. If no entry
        // matches, NoSuchElement is thrown.
        do {
          if (!iterator.hasNext()) {
            ExceptionsKt.throwNoSuchElement("Collection contains no element matching the predicate.");
            return null;
          }
          selectedType = (GraphMeasurementType) iterator.next();
        } while (selectedType.graphType != graphType);
        // Null from getString would throw on the next line.
        String typeLabel = context.getString(selectedType.labelRes);
        typeLabel.getClass();
        switch (timeMode) {
          case WEEK: {
            // Passes label resource 0 with explicit text, together with 4 instead of the 8 used by
            // fixed entries. Example: typeLabel "A" and mode text "B" give "A; B".
            return CollectionUtils.singletonList(new GraphLegendItem(GraphSeriesKind.LINE, 2131100651, 0,
                    Polynomial.join(typeLabel, "; ", context.getString(2131887259)), 4));
          }
          case YEAR: {
            return CollectionUtils.singletonList(new GraphLegendItem(GraphSeriesKind.LINE, 2131100651, 0,
                    Polynomial.join(typeLabel, "; ", context.getString(2131887243)), 4));
          }
          // No OVERALL legend for these types, so this falls through to the empty list.
          case OVERALL:
            break;
          default: {
            IllegalStateHelper.fail();
            return null;
          }
        }
        break;
      }

      // Any ordinal above 16 fails.
      default:
        IllegalStateHelper.fail();
        return null;
    }
    // Shared result for every type and mode pair without a legend.
    return EmptyList.INSTANCE;
  }
}
