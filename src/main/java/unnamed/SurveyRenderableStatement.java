/*
 * Value object for one survey statement: an id, its text and two optional overwrite strings.
 * equals and hashCode both use all four fields, treating two null overwrites as equal and hashing
 * a null overwrite as 0, so equal instances hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyRenderableStatement {
    public final String id;
    public final String overwriteEnd;
    public final String overwriteStart;
    public final String text;

    public SurveyRenderableStatement(String id, String text, String overwriteStart, String overwriteEnd) {
        // A null id throws a NullPointerException here.
        id.getClass();
        this.id = id;
        this.text = text;
        this.overwriteStart = overwriteStart;
        this.overwriteEnd = overwriteEnd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurveyRenderableStatement)) {
            return false;
        }
        SurveyRenderableStatement statement = (SurveyRenderableStatement) obj;
        return Intrinsics.areEqual(this.id, statement.id) && this.text.equals(statement.text) && Intrinsics.areEqual(this.overwriteStart, statement.overwriteStart) && Intrinsics.areEqual(this.overwriteEnd, statement.overwriteEnd);
    }

    @Override
    public final int hashCode() {
        // The 31-multiplier chain runs over id, text, overwriteStart and overwriteEnd in that
        // order; e.g. hash codes 1 and 2 with both overwrites null give ((1*31+2)*31+0)*31+0 =
        // 31713.
        int hash = (this.id.hashCode() * 31 + this.text.hashCode()) * 31;
        String overwriteStart = this.overwriteStart;
        int result = (hash + (overwriteStart == null ? 0 : overwriteStart.hashCode())) * 31;
        String overwriteEnd = this.overwriteEnd;
        return result + (overwriteEnd != null ? overwriteEnd.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // A null overwrite prints as the text null, as StringBuilder.append does for a null
        // String.
        StringBuilder builder = new StringBuilder("SurveyRenderableStatement(id=").append(this.id).append(", text=").append(this.text).append(", overwriteStart=");
        builder.append(this.overwriteStart).append(", overwriteEnd=").append(this.overwriteEnd).append(")");
        return builder.toString();
    }
}
