/*
 * List item that wraps a non-null survey request. Its item type is fixed at 9999, and equality and
 * hashing depend only on the request.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlusSurveyItem extends ServerConfig {
    public final SurveyRequest request;

    public PlusSurveyItem(SurveyRequest request) {
        // getClass() throws NullPointerException for a null request, so the field is never null
        // and hashCode can call it directly.
        request.getClass();
        this.request = request;
    }

    @Override
    public final int getItemType() {
        return 9999;
    }

    @Override
    public final String toString() {
        return "PlusSurveyItem(request=" + request + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlusSurveyItem)) return false;
        return Intrinsics.areEqual(request, ((PlusSurveyItem) other).request);
    }

    @Override
    public final int hashCode() {
        return request.hashCode();
    }
}
