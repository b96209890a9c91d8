/*
 * Maps a measurement graph type and a time mode to the ordered list of legend series a graph
 * shows, where each GraphLegendItem pairs a line or bar kind with fixed integers or, for some
 * types, a built label string. An outer switch selects by the graph type's ordinal and an inner
 * switch selects by the time mode. Combinations without series fall through to a shared empty
 * list, and unrecognised ones go to Checks.fail. Every returned list is fixed-size or immutable,
 * so callers must copy it before changing it.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphType;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;

public final class GraphSeriesFactory {
  public static final List<GraphLegendItem> graphSeriesFor(
          MeasurementGraphType graphType, MeasurementGraphTimeMode timeMode, Context context) {
    // Both getClass calls throw NullPointerException on a null argument before any lookup.
    graphType.getClass();
    timeMode.getClass();
    // Cases are keyed by ordinal rather than by constant, so reordering or inserting constants in
    // MeasurementGraphType silently changes which legend each type gets; case order inside this
    // switch does not matter, which is why 7 can precede 6.
    switch (graphType.ordinal()) {

      // Ordinal 0: one line series for WEEK; for YEAR and OVERALL, a line followed by two bars.
      case 0:
        switch (timeMode) {
          case WEEK: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100651, 2131887263));
          }
          case YEAR: {
            return java.util.Arrays.asList(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887251),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100651, 2131887252),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100650, 2131887250)
            });
          }
          case OVERALL: {
            return java.util.Arrays.asList(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887273),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100651, 2131887274),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100650, 2131887272)
            });
          }
          // Any other time mode reaches Checks.fail, and null comes back only if that call returns
          // normally; the same holds for every inner default below.
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }

      // Ordinal 1: a single bar for WEEK, and a bar then a line for YEAR and OVERALL.
      case 1:
        switch (timeMode) {
          case WEEK: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887262));
          }
          case YEAR: {
            return java.util.Arrays.asList(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887249),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887248)
            });
          }
          case OVERALL: {
            return java.util.Arrays.asList(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887271),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887270)
            });
          }
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }

      // Ordinal 2: one bar for WEEK and YEAR; OVERALL adds a line after the bar.
      case 2:
        switch (timeMode) {
          case WEEK: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887260));
          }
          case YEAR: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887244));
          }
          case OVERALL: {
            return java.util.Arrays.asList(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887268),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887267)
            });
          }
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }

      // Ordinal 3: two lines for WEEK and YEAR, and only the first of them for OVERALL.
      case 3:
        switch (timeMode) {
          case WEEK: {
            return java.util.Arrays.asList(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100652, 2131887265),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100653, 2131887264)
            });
          }
          case YEAR: {
            return java.util.Arrays.asList(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100652, 2131887254),
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100653, 2131887253)
            });
          }
          case OVERALL: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100652, 2131887275));
          }
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }

      // Ordinal 4: a single line in every mode, differing only in its second integer.
      case 4:
        switch (timeMode) {
          case WEEK: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887261));
          }
          case YEAR: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887245));
          }
          case OVERALL: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100645, 2131887269));
          }
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }

      // Ordinal 5: a single bar in every mode.
      case 5:
        switch (timeMode) {
          case WEEK: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887258));
          }
          case YEAR: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887242));
          }
          case OVERALL: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100646, 2131887266));
          }
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }

      // Ordinal 7 has series only for YEAR; WEEK and OVERALL break out and end with the empty
      // list.
      case 7:
        switch (timeMode) {
          case WEEK:
          case OVERALL:
            break;
          case YEAR: {
            return java.util.Arrays.asList(new GraphLegendItem[]{
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100648, 2131887247),
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100647, 2131887246)
            });
          }
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }
        // This break leaves the outer switch, so control reaches the shared empty-list return.
        break;

      // Ordinals 6, 8 and 9 each give one series for WEEK and YEAR and an empty list for OVERALL.
      case 6:
        switch (timeMode) {
          case WEEK: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100648, 2131887255));
          }
          case YEAR: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.LINE, 2131100648, 2131887239));
          }
          case OVERALL:
            break;
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }
        break;

      case 8:
        switch (timeMode) {
          case WEEK: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887257));
          }
          case YEAR: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100649, 2131887241));
          }
          case OVERALL:
            break;
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }
        break;

      case 9:
        switch (timeMode) {
          case WEEK: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100645, 2131887256));
          }
          case YEAR: {
            return java.util.Collections.singletonList(
                    new GraphLegendItem(GraphSeriesKind.BAR, 2131100645, 2131887240));
          }
          case OVERALL:
            break;
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }
        break;

      // Ordinals 10 to 16 share one path: the matching GraphMeasurementType supplies a label
      // prefix, and each mode gives a single line with 0 as its third integer and a built label.
      case 10: case 11:
      case 12: case 13: case 14:
      case 15: case 16: {
        Iterator iterator = GraphMeasurementType.getEntries().iterator();
        GraphMeasurementType selectedType;
        // Linear search for the first entry whose graphType equals the argument; if none matches,
        // a NoSuchElementException is thrown instead of returning a fallback legend.
        do {
          if (!iterator.hasNext()) {
            throw new java.util.NoSuchElementException("Collection contains no element matching the predicate.");
          }
          selectedType = (GraphMeasurementType) iterator.next();
        } while (selectedType.graphType != graphType);
        // The label is read through the Context, so it follows the current locale; the getClass
        // check throws if getString returned null.
        String typeLabel = context.getString(selectedType.labelRes);
        typeLabel.getClass();
        switch (timeMode) {
          case WEEK: {
            // The label is the type text joined to a mode-specific string, e.g. a type label X
            // gives "X; " followed by the WEEK text.
            return java.util.Collections.singletonList(new GraphLegendItem(GraphSeriesKind.LINE, 2131100651, 0,
                    typeLabel + "; " + context.getString(2131887259)));
          }
          case YEAR: {
            return java.util.Collections.singletonList(new GraphLegendItem(GraphSeriesKind.LINE, 2131100651, 0,
                    typeLabel + "; " + context.getString(2131887243)));
          }
          // OVERALL has no series for these types and ends with the empty list.
          case OVERALL:
            break;
          default: {
            Checks.fail("unknown time mode or graph type");
            return null;
          }
        }
        break;
      }

      // Ordinals outside 0 to 16 go to Checks.fail.
      default:
        Checks.fail("unknown time mode or graph type");
        return null;
    }
    // Reached only through the break statements above, for type and mode combinations that have no
    // series.
    return EmptyList.INSTANCE;
  }
}
