/*
 * Immutable value record for a resolved link survey. equals compares all seven fields, hashCode
 * mixes them in declaration order with the multiplier 31, and toString lists them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResolvedLinkSurvey {
    /**
     * ID of the associated survey.
     */
    public final String surveyId;
    /**
     * Must not be null: equals calls its equals method directly, and hashCode calls hashCode on it
     * and on every other string field.
     */
    public final String languageCode;
    public final String title;
    public final String text;
    public final String linkUrl;
    public final long endDate;
    /**
     * Compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f count as different.
     */
    public final float probability;

    public ResolvedLinkSurvey(String surveyID, String languageCode, String title, String text, String linkUrl, long endDate, float probability) {
        this.surveyId = surveyID;
        this.languageCode = languageCode;

        this.title = title;
        this.text = text;
        this.linkUrl = linkUrl;
        this.endDate = endDate;
        this.probability = probability;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ResolvedLinkSurvey) {
            ResolvedLinkSurvey other = (ResolvedLinkSurvey) obj;
            // surveyId, title, text and linkUrl use null-tolerant comparison, while languageCode
            // is dereferenced on this side.
            return Intrinsics.areEqual(this.surveyId, other.surveyId) && this.languageCode.equals(other.languageCode) &&
                    Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.text, other.text) &&
                    Intrinsics.areEqual(this.linkUrl, other.linkUrl) && this.endDate == other.endDate &&
                    Float.compare(this.probability, other.probability) == 0;

        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Field order matters. Swapping title and text changes the hash even though the same
        // values are present.
        int result = this.surveyId.hashCode();
        result = 31 * result + this.languageCode.hashCode();
        result = 31 * result + this.title.hashCode();
        result = 31 * result + this.text.hashCode();
        result = 31 * result + this.linkUrl.hashCode();
        result = 31 * result + Long.hashCode(this.endDate);
        return 31 * result + Float.hashCode(this.probability);
    }

    @Override
    public final String toString() {
        // Prints the id under the label "surveyID", matching the constructor parameter rather than
        // the field name.
        return "ResolvedLinkSurvey(surveyID=" + this.surveyId + ", " +
                "languageCode=" + this.languageCode + ", " +
                "title=" + this.title + ", " +
                "text=" + this.text + ", " +
                "linkUrl=" + this.linkUrl + ", " +
                "endDate=" + this.endDate + ", " +
                "probability=" + this.probability + ")";
    }

}
