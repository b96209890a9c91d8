/*
 * Tests the animation layer manager's time stepping and the reading of a corner quad from a WebP
 * buffer. The first test builds an overview with one section from 0 to 15 minutes, holding one
 * radar file, and passes it to the manager with radar active. A recording callback then shows
 * which span was reported and which steps each nextTimeStep call produced. The second test
 * assembles a little-endian RIFF/WEBP buffer by hand, with a QUAD chunk after an image chunk, and
 * checks the decoded corners. It also checks that a short buffer with no QUAD chunk decodes to
 * null.
 */
package ch.admin.meteoswiss.shared.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.ralmetra.layer.animation.animation.AnimationDataSection;
import io.ralmetra.layer.animation.animation.AnimationLayerBitmapDecodingOptions;
import io.ralmetra.layer.animation.animation.AnimationLayerCallbackInterface;
import io.ralmetra.layer.animation.animation.AnimationLayerError;
import io.ralmetra.layer.animation.animation.AnimationOverviewModel;
import io.ralmetra.layer.animation.animation.AnimationRange;
import io.ralmetra.layer.animation.animation.AnimationSectionFile;
import io.ralmetra.layer.animation.animation.AnimationStateUpdate;
import io.ralmetra.layer.animation.animation.RangeModel;
import io.ralmetra.layer.animation.animation.WebpAnimationDecoderInterface;
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface;
import io.ralmetra.mapscore.shared.map.coordinates.Coord;
import io.ralmetra.mapscore.shared.map.coordinates.QuadCoord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class AnimationTimeTest {

    /** Keeps the times of the steps the manager shows and the span of the overview it reports. */
    static class RecordingCallback extends AnimationLayerCallbackInterface {
        /**
         * Every stateChanged time is appended in call order, so the final assertion checks both
         * the step values and the order in which the manager produced them.
         */
        final List<Long> shown = new ArrayList<>();
        /**
         * Each overviewLoaded call adds three entries here: start, end and now, in that order.
         */
        final List<Long> span = new ArrayList<>();

        @Override public void stateChanged(AnimationStateUpdate state) { shown.add(state.getTime()); }
        @Override public void overviewLoaded(String json, long start, long end, long now) { span.addAll(Arrays.asList(start, end, now)); }
        /**
         * The texture factories return null; the assertions read only times and the reported span.
         */
        @Override public TextureHolderInterface getTexture(ByteBuffer data) { return null; }
        @Override public TextureHolderInterface getTextureFromBitmap(ByteBuffer data, AnimationLayerBitmapDecodingOptions options) { return null; }
        @Override public TextureHolderInterface getTextureFromFilePath(String data) { return null; }
        @Override public void setError(String type, AnimationLayerError error) {}
        @Override public void setLoading(String type, boolean loading) {}
        @Override public void setLoadingCurrentState(String type, boolean loading) {}
        @Override public String getCacheDirectory() { return ""; }
        @Override public void setValidityQuad(String type, QuadCoord quad, boolean hasData) {}
        @Override public void dataLoaded(String type, ArrayList<AnimationRange> ranges) {}
    }

    @Test
    public void managerStepsThroughTheTimeStepsOfTheActiveTypes() {
        // One minute in milliseconds. Every time in the overview is a millisecond offset from 0.
        long minute = 60_000L;
        HashMap<String, AnimationSectionFile> files = new HashMap<>();
        // The file map is keyed by the backend identifier that the constants interface returns for
        // RADAR. The list passed in has one element, so the result's first entry is that
        // identifier.
        String radar = AnimationLayerConstantsInterface.getBackendIdentifiers(new ArrayList<>(Arrays.asList(AnimationType.RADAR))).get(0);
        // The last argument is 5 minutes. The expected times 10, 15 and 0 minutes fit steps of
        // that size across the section's 0 to 15 minute span.
        files.put(radar, new AnimationSectionFile("radar.zip", null, null, 5 * minute));
        ArrayList<AnimationDataSection> sections = new ArrayList<>();
        // The section runs from 0 to 15 minutes and carries the radar file map.
        sections.add(new AnimationDataSection(0L, 15 * minute, null, "radar", files));
        // The final 12 minutes comes back as the third overviewLoaded value, the current time.
        AnimationOverviewModel overview = new AnimationOverviewModel(null, sections, new ArrayList<RangeModel>(),
                null, null, null, null, null, null, null, 12 * minute);

        RecordingCallback callback = new RecordingCallback();
        AnimationLayerManagerInterface manager = new AnimationLayerManager(callback);
        // The assertions right after this read the callback without waiting, so the span is
        // reported before the call returns.
        manager.setOverviewWithTypes(overview, new HashSet<>(Arrays.asList(AnimationType.RADAR)));

        // The span is start 0, end 15 minutes and now 12 minutes.
        assertEquals(Arrays.asList(0L, 15 * minute, 12 * minute), callback.span);
        // Radar is the one type that has a file in the section and also the one type requested.
        assertEquals(new HashSet<>(Arrays.asList(AnimationType.RADAR)), manager.getTypesWithData());
        // now (12 min) shows the 10 min step; half a step interval stays, a full one moves on and wraps after the last
        assertEquals(10 * minute, manager.nextTimeStep(AnimationLayerManager.STEP_INTERVAL / 2));
        // Two half intervals make one full STEP_INTERVAL, so this call advances from the 10 minute
        // step to the 15 minute step.
        assertEquals(15 * minute, manager.nextTimeStep(AnimationLayerManager.STEP_INTERVAL / 2));
        // A full interval from the last step, 15 minutes, wraps back to the section start at 0.
        assertEquals(0L, manager.nextTimeStep(AnimationLayerManager.STEP_INTERVAL));
        // Each nextTimeStep call, including the first one that stayed on 10 minutes, produced
        // exactly one stateChanged with the returned time.
        assertEquals(Arrays.asList(10 * minute, 15 * minute, 0L), callback.shown);
    }

    @Test
    public void quadIsReadFromTheWebpQuadChunk() {
        // The capacity adds up as follows. The RIFF header (tag, size, "WEBP") is 12 bytes. The
        // VP8L chunk has an 8 byte header and a 10 byte payload, its declared 9 padded to an even
        // length. The QUAD chunk has an 8 byte header and a 68 byte payload: one 4 byte int plus
        // eight 8 byte doubles. The total is 106 bytes.
        ByteBuffer webp = ByteBuffer.allocate(12 + 8 + 10 + 8 + 68).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its first 8 bytes, here 106 − 8 = 98.
        webp.put("RIFF".getBytes()).putInt(webp.capacity() - 8).put("WEBP".getBytes());
        webp.put("VP8L".getBytes()).putInt(9).put(new byte[10]);
        // The QUAD payload starts with the int 2056, which the assertions expect as the coordinate
        // system of both corners.
        webp.put("QUAD".getBytes()).putInt(68).putInt(2056);
        // The eight doubles form four x/y corner pairs. The asserts take the first pair as top
        // left and the third pair as bottom right.
        for (double v : new double[] {2485000, 1296000, 2834000, 1296000, 2834000, 1075000, 2485000, 1075000}) {
            webp.putDouble(v);
        }
        // The puts left the position at the end of the buffer. Rewinding returns it to 0 for the
        // decoder, and the little-endian order stays set.
        webp.rewind();

        QuadCoord quad = WebpAnimationDecoderInterface.decodeQuad(webp);
        assertEquals(new Coord(2056, 2485000, 1296000, 0), quad.getTopLeft());
        assertEquals(new Coord(2056, 2834000, 1075000, 0), quad.getBottomRight());
        // This buffer has the RIFF and WEBP tags and a "VP8 " chunk tag, but no chunk size and no
        // QUAD chunk. The decoder must return null here rather than throw.
        assertNull(WebpAnimationDecoderInterface.decodeQuad(ByteBuffer.wrap("RIFF\0\0\0\0WEBPVP8 ".getBytes())));
    }
}
