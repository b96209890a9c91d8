/*
 * A function whose behaviour is chosen by kind: kind 0 runs the payload as a Callback and returns
 * Unit, and any other kind treats the payload as a ListParser and parses the argument Row into a
 * list wrapped in ParseResult.Step.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TaggedFunction implements Function1 {

    public final int kind;
    public final Object payload;

    public TaggedFunction(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        int kindValue = kind;
        Object payloadValue = payload;
        switch (kindValue) {
            case 0:
                ((Callback) payloadValue).invoke();
                result = Unit.INSTANCE;
                break;
            default:
                ListParser parser = (ListParser) payloadValue;
                Row row = (Row) obj;
                row.getClass();
                // Each check calls row.next() once, and while hasNext is true the element parser
                // is applied to the row. If the first check is false the result is an empty list,
                // so an empty row still yields a Step.
                if (((Boolean) row.next().hasNext).booleanValue()) {
                    ArrayList list = new ArrayList();
                    list.add(parser.elementParser.invoke(row));
                    while (((Boolean) row.next().hasNext).booleanValue()) {
                        list.add(parser.elementParser.invoke(row));
                    }
                    result = new ParseResult.Step<>(list);
                } else {
                    ArrayList list = new ArrayList();
                    result = new ParseResult.Step<>(list);
                }
        }
        return result;
    }
}
