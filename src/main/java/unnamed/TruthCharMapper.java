package unnamed;

import kotlin.jvm.functions.Function1;

public final class TruthCharMapper implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        // Only 'T' or 't' map to true; every other char gives false.
        char charValue = ((Character) obj).charValue();
        return Boolean.valueOf(charValue == 'T' || charValue == 't');
    }
}
