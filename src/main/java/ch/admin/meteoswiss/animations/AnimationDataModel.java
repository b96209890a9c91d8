/*
 * Base model for an animation timeline made of sections. The earliest and latest timestamps are
 * derived from the section list by comparing the long key that SectionTimeExtractor yields for
 * each section. distributeRanges marks, for one layer, the sections that loaded ranges fall into.
 */
package ch.admin.meteoswiss.animations;

import io.ralmetra.layer.animation.animation.AnimationRange;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.stream.Stream;

import unnamed.SectionTimeExtractor;
import unnamed.SectionTimeMapper;

public abstract class AnimationDataModel {
    private ArrayList<SectionImpl> data;

    public final ArrayList<SectionImpl> getData() {
        return this.data;
    }

    public final long getEarliestTimestamp() {
        Stream<SectionImpl> stream = this.data.stream();
        // Sections are ordered by SectionTimeExtractor's long key, and SectionTimeMapper turns the
        // chosen section into the result. An empty list gives an empty Optional, so 0 is returned.
        Comparator comparingLong = Comparator.comparingLong(new SectionTimeExtractor());
        return ((Long) stream.min(comparingLong).map(new SectionTimeMapper()).orElse(0L)).longValue();
    }

    public final long getLatestTimestamp() {
        Stream<SectionImpl> stream = this.data.stream();
        Comparator comparingLong = Comparator.comparingLong(new SectionTimeExtractor());
        return ((Long) stream.max(comparingLong).map(new SectionTimeMapper()).orElse(0L)).longValue();
    }

    /**
     * Each range is checked against every section, so one range can mark several sections. A
     * section is marked when the range start lies in [start, end) or the range end lies in [start,
     * end]. For a section from 100 to 200, a range from 50 to 150 matches by its end and a range
     * from 150 to 250 matches by its start.
     */
    public final void distributeRanges(String layerKey, ArrayList<AnimationRange> ranges) {
        Iterator<AnimationRange> rangeIterator = ranges.iterator();
        while (rangeIterator.hasNext()) {
            AnimationRange range = rangeIterator.next();
            Iterator<SectionImpl> sectionIterator = this.data.iterator();
            while (sectionIterator.hasNext()) {
                SectionImpl section = sectionIterator.next();
                if (range.getStart() >= section.getStart() && range.getStart() < section.getEnd()
                        || range.getEnd() >= section.getStart() && range.getEnd() <= section.getEnd()) {
                    section.markFileLoadedInRange(layerKey, range);
                }
            }
        }
    }
}
