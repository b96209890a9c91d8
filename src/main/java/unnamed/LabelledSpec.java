/*
 * A LabelledSpecBase built from one string, sharing one static Gson.
 */
package unnamed;

import com.google.gson.Gson;

public final class LabelledSpec extends LabelledSpecBase {
    public static final Gson sharedHolder = new Gson();

    public LabelledSpec(String str) {
        super(str);
    }
}
