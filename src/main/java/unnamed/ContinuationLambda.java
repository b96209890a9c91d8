/*
 * One callback class with two behaviours, picked by kind. Kind 0 passes the stored node to first.b
 * and returns Unit. Any other kind builds a cg4 from first, the map argument and second.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;

public final class ContinuationLambda implements q13 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ContinuationLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.q13
    public final Object k(Object p1) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                u75 this_invokeOnCompletion = (u75) obj2;
                x36.a node = (x36.a) obj;
                Throwable th = (Throwable) p1;
                this_invokeOnCompletion.b(node);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, so the constructor's kind only matters as zero
            // or non-zero.
            default:
                mt6 sheetParams = (mt6) obj2;
                ComposableContent body = (ComposableContent) obj;
                Map set = (Map) p1;
                return new cg4(sheetParams, set, body);
        }
    }
}
