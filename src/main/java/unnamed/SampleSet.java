/*
 * Holder for a list of samples; on construction it checks that every sample has as many features
 * as the first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SampleSet {
    public final ArrayList samples;

    public SampleSet(ArrayList samples) {
        this.samples = samples;
        // An empty list passes without any check.
        if (samples.isEmpty()) {
            return;
        }
        for (List sample : (ArrayList<List>) samples) {
            // Example: feature counts of 3, 3 and 2 fail at the third sample with the message
            // below.
            if (sample.size() != ((List) this.samples.get(0)).size()) {
                Checks2.fail("All samples must have the same number of features");
                throw null;
            }
        }
    }
}
