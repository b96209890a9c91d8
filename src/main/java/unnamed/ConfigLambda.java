/*
 * A q13 function whose k does one of three things chosen by kind: 0 picks a value depending on
 * whether the device reports the leanback feature, 1 builds a uf4 from a list, and any other kind
 * appends a new q71.a entry to the given config's list b.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;
import kotlin.Unit;

public final class ConfigLambda implements q13 {
    public final int kind;

    public ConfigLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object k(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) ((g31) obj).a(AndroidCompositionLocals_androidKt.b_3);
                if (!context.getPackageManager().hasSystemFeature("android.software.leanback")) {
                    kc0.a_4.getClass();
                    return kc0.a.c;
                }
                return mc0.b;
            case 1:
                List list = (List) obj;
                // The list must hold at least two Number elements, or get throws
                // IndexOutOfBoundsException; for example [3, 4] yields uf4(3, 4).
                return new uf4(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            default:
                q71 config = (q71) obj;
                wy3 parsedConfig = zy3.a(new jv5());
                int code = k04.a;
                a81 a = ((a81.a) null).a;
                g84 converter = new g84(parsedConfig);
                b81 b = a.u(a) ? sx3.a_4 : new r71(a);
                q71.a aVar = new q71.a(converter, a, b);
                config.b.add(aVar);
                return Unit.INSTANCE;
        }
    }
}
