/*
 * A client report listener whose recording callbacks do nothing and whose envelope callback
 * returns the envelope unchanged. It also holds a static helper that adds a border to a modifier.
 */
package unnamed;

public final class NoopSentryClientReportListener implements io.sentry.clientreport.g {
    public static Modifier2 withBorder(Modifier2 $this$withBorder, float width, FrameProvider shape, int i) {
        // Bit 2 selects the default shape, bit 4 the default for the flag
        if ((i & 2) != 0) {
            FrameProvider rectangleShape = RectShapes.RECTANGLE;
            shape = rectangleShape;
        }
        boolean z = false;
        if ((i & 4) != 0) {
            // With bit 4 set, the flag becomes true only for a positive width.
            int comparison = Dp2.compare(width, 0.0F);
            z = comparison > 0;
        }
        // The same default color is passed for both color arguments of the border.
        long color = Colors2.DEFAULT;
        long solidColor = color;
        int comparison = Dp2.compare(width, 0.0F);
        // A border is added only for a positive width or a true flag; e.g. width 0 without bit 4
        // returns the modifier unchanged.
        if (comparison > 0 || z) {
            BorderElement borderElement = new BorderElement(width, shape, z, color, solidColor);
            return $this$withBorder.then(borderElement);
        } else {
            return $this$withBorder;

        }
    }

    @Override
    public void a(io.sentry.clientreport.e reason, ReportCategory dataCategory) {
    }

    @Override
    public void b(io.sentry.clientreport.e reason, ReportEnvelope event) {
    }

    @Override
    public ReportEnvelope c(ReportEnvelope event) {
        return event;
    }

    @Override
    public void d(io.sentry.clientreport.e reason, EnvelopeItem category) {
    }

    @Override
    public void e(io.sentry.clientreport.e reason, ReportCategory itemType, long size) {
    }
}
