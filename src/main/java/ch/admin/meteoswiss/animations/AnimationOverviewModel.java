/*
 * Adds to the inherited section timeline the reference times of several data sources and the
 * flight distance day data, all exposed only through getters. getFirstValidTimestamp keeps only
 * the sections that pass ValidSectionFilter before taking the smallest time key, unlike the base
 * class minimum, which looks at every section.
 */
package ch.admin.meteoswiss.animations;

import java.util.stream.Stream;

import unnamed.SectionTimeExtractor;
import unnamed.ValidSectionFilter;

public class AnimationOverviewModel extends AnimationDataModel {
    /**
     * These are boxed Longs, so each getter can return null, and callers that unbox to long must
     * check for null first.
     */
    private Long firstBlitz;
    private Long firstBlitzFlugwetter;
    private Long firstIncaWithoutGewitterHagel;
    private Long firstPrecipitationCosmo;
    private Long firstPrecipitationInca;
    private Long incaRun;
    private Long lastBlitz;
    private Long lastBlitzFlugwetter;
    private Long lastGewitterHagel;
    private Long lastIncaPrecipitationType;
    private Long lastPollenMeasurement;
    private Long lastPrecipitationRadar;
    private PotentialFlightDistanceDayData potentialFlightDistanceDayData;

    public final Long getFirstBlitz() {
        return this.firstBlitz;
    }

    public final Long getFirstBlitzFlugwetter() {
        return this.firstBlitzFlugwetter;
    }

    public final Long getFirstValidTimestamp() {
        Stream<SectionImpl> stream = getData().stream();
        ValidSectionFilter filter = new ValidSectionFilter();
        SectionTimeExtractor extractor = new SectionTimeExtractor();
        // -42 is returned when no section passes the filter, which includes an empty list. This
        // differs from getEarliestTimestamp, which falls back to 0, so callers must test for -42.
        Long l = -42L;
        // Filtering happens before mapping, so invalid sections never affect the minimum. For
        // example, keys 300 (invalid), 500 and 400 give 400.
        java.util.OptionalLong min = stream.filter(filter).mapToLong(extractor).min();
        if (min.isPresent()) {
            return Long.valueOf(min.getAsLong());
        }
        return l;
    }

    public final Long getFirstIncaWithoutGewitterHagel() {
        return this.firstIncaWithoutGewitterHagel;
    }

    public final Long getFirstPrecipitationCosmo() {
        return this.firstPrecipitationCosmo;
    }

    public final Long getFirstPrecipitationInca() {
        return this.firstPrecipitationInca;
    }

    public final Long getIncaRun() {
        return this.incaRun;
    }

    public final Long getLastBlitz() {
        return this.lastBlitz;
    }

    public final Long getLastBlitzFlugwetter() {
        return this.lastBlitzFlugwetter;
    }

    public final Long getLastIncaPrecipitationType() {
        return this.lastIncaPrecipitationType;
    }

    public final Long getLastPollenMeasurement() {
        return this.lastPollenMeasurement;
    }

    public final Long getLastPrecipitationRadar() {
        return this.lastPrecipitationRadar;
    }

    public final PotentialFlightDistanceDayData getPotentialFlightDistanceDayData() {
        return this.potentialFlightDistanceDayData;
    }
}
