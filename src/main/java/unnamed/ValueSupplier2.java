/*
 * One Function0 for four suppliers, chosen by kind. Kind 0 records a MESSWERTE_LISTE navigation
 * event and returns Unit; kinds 1 and 2 each build a String-to-String LinkedHashMap serializer;
 * any other kind builds an offset formatter.
 */
package unnamed;

import java.time.format.DateTimeFormatterBuilder;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ValueSupplier2 implements Function0 {
    public final int kind;

    public ValueSupplier2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Lazy koinLazy = SurveyEvents.lazyEventLabel;
                SurveyEvents.trackNavigation(ScreenId.MESSWERTE_LISTE);
                return Unit.INSTANCE;
            case 1:
                StringSerializer serializer = StringSerializer.INSTANCE;
                return new LinkedHashMapSerializer<>(serializer, serializer);
            case 2:
                StringSerializer serializer2 = StringSerializer.INSTANCE;
                return new LinkedHashMapSerializer<>(serializer2, serializer2);
            default:
                // Parses offsets case-insensitively as +HHMM, with "+0000" as the text for a zero
                // offset; "+0130" reads as one hour thirty minutes.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter();
        }
    }
}
