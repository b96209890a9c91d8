/*
 * Groups one SectionFile per layer key under a shared start and end time. applyRangeToFiles copies
 * this section's bounds down to every file. markFileLoadedInRange flags a file as loaded when the
 * section fits inside an animation range. areRequiredLayersLoaded reports whether every required
 * layer that has a file here is loaded.
 */
package ch.admin.meteoswiss.animations;

import ch.admin.meteoswiss.shared.map.Section;
import ch.admin.meteoswiss.shared.map.SectionLayer;

import io.ralmetra.layer.animation.animation.AnimationRange;

import java.util.ArrayList;
import java.util.HashMap;

public class SectionImpl extends Section implements LoadableSection {

    private ArrayList<String> requiredLayers;
    private HashMap<String, SectionFile> files;
    private long previousSectionStart;
    private long start;
    private long end;

    @Override
    public final boolean areRequiredLayersLoaded() {
        // Until setRequiredLayers is called, the section never counts as ready.
        if (this.requiredLayers == null) {
            return false;
        } else {
            Iterable layerKeys = this.requiredLayers;

            for (Object element : layerKeys) {
                String layerKey = (String) element;
                // A required key with no file is skipped rather than failing the check. For
                // example, with required ["a","b"] and only "a" present and loaded, the method
                // returns true.
                if (this.files.containsKey(layerKey)) {
                    SectionFile sectionFile = this.files.get(layerKey);
                    if (!sectionFile.isLoaded()) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    public final SectionFile getSectionFile(String layerKey) {
        return this.files.get(layerKey);
    }

    public final void markFileLoadedInRange(String layerKey, AnimationRange range) {
        SectionFile sectionFile = this.files.get(layerKey);
        // The whole section must lie inside the range, ends included. A section spanning 10–20
        // qualifies for range 0–20, while one spanning 10–25 does not.
        if (sectionFile != null && this.start >= range.getStart() && this.end <= range.getEnd()) {
            sectionFile.setLoaded();
        }

    }

    public final void applyRangeToFiles() {
        Iterable sectionFiles = this.files.values();

        for (Object element : sectionFiles) {
            SectionFile it = (SectionFile) element;
            it.setStart(this.start);
            it.setEnd(this.end);
            it.setPreviousSectionStart(this.previousSectionStart);
        }

    }

    @Override
    public final long getEnd() {
        return this.end;
    }

    @Override
    public final ch.admin.meteoswiss.shared.map.SectionLayer getSectionLayer(String layerKey) {
        return this.files.get(layerKey);
    }

    @Override
    public final ArrayList<String> getSectionLayerKeys() {
        ArrayList<String> keys = new ArrayList<>();
        keys.addAll(files.keySet());
        return keys;
    }

    @Override
    public final long getStart() {
        return start;
    }

    @Override
    public final void setRequiredLayers(ArrayList<String> layers) {
        this.requiredLayers = layers;
    }

    public SectionImpl(long start, long end, HashMap files) {
        // previousSectionStart begins equal to start.
        this.previousSectionStart = start;
        this.start = start;
        this.end = end;
        this.files = files;
    }
}
