/*
 * Creates an Android ContentInfo.Builder from clip data and an integer source through one static
 * factory method.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoBuilders {

    static public ContentInfo.Builder createBuilder(ClipData payload, int source) {
        return new ContentInfo.Builder(payload, source);
    }
}
