/*
 * Acts as one of three unrelated Kotlin functions chosen at construction, casting its single
 * argument to the type that mode needs: a callback, a Character or a Context. A wrong argument
 * type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessTextFilter implements Function1 {
    // Selects what invoke does: 0 passes the blacklist key on, 1 tests for '-', others list PROCESS_TEXT activities
    public final int kind;

    public ProcessTextFilter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 1;
        int i2 = this.kind;
        int i3 = 0;
        if (i2 == 0) {
            Function1 function1 = (Function1) obj;
            // The callback's own result is discarded; this mode always returns Unit.
            function1.invoke("favorite_blacklist");
            return Unit.INSTANCE;
        } else if (i2 != 1) {
            Context context = (Context) obj;
            // Flags 0 asks for every activity that handles PROCESS_TEXT for plain text.
            List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
            // Sized to the number of matches; kept activities stay in query order.
            ArrayList arrayList = new ArrayList(queryIntentActivities.size());
            int size = queryIntentActivities.size();
            while (i3 < size) {
                Object obj2 = queryIntentActivities.get(i3);
                ResolveInfo resolveInfo = (ResolveInfo) obj2;
                // Own activities are always kept; others must be exported and their permission granted
                if (context.getPackageName().equals(resolveInfo.activityInfo.packageName) || (resolveInfo.activityInfo.exported && (resolveInfo.activityInfo.permission == null || context.checkSelfPermission(resolveInfo.activityInfo.permission) == 0))) {
                    // checkSelfPermission returns 0 for a granted permission, so an exported
                    // activity that requires an ungranted permission is dropped.
                    arrayList.add(obj2);
                }
                i3++;
            }
            return arrayList;
        } else {
            // For example, '-' gives TRUE and 'a' gives FALSE.
            if (((Character) obj).charValue() != '-') {
                i = 0;
            }
            return Boolean.valueOf(i != 0);
        }
    }
}
