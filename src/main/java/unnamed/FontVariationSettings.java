/*
 * Builds a font variation settings string from a list of axis settings, shifting the weight axis
 * by the font weight adjustment from the Android configuration.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class FontVariationSettings {
    public static final String buildFontVariationSettings(VariationSettings settingsList, Context context) {
        ArrayList settings = settingsList.settings;
        DensityInfo density = SetCreator.densityOf(context);
        int i = 0;
        // The adjustment is taken only on SDK 31 or later and only when it differs from
        // Integer.MAX_VALUE; otherwise it is 0.
        int userFontWeight = Build.VERSION.SDK_INT >= 31 && (context.getResources().getConfiguration().fontWeightAdjustment > Integer.MAX_VALUE ? 1 : (context.getResources().getConfiguration().fontWeightAdjustment == Integer.MAX_VALUE ? 0 : -1)) != 0 ? context.getResources().getConfiguration().fontWeightAdjustment : 0;
        if (userFontWeight == 0) {
            // With no adjustment, the list is joined by CollectionJoiner through a
            // VariationFormatter built from the context's density.
            return CollectionJoiner.join(settings, null, new VariationFormatter(density), 31);
        }
        int size = settings.size();
        String str = "";
        boolean hasWeight = false;
        while (i < size) {
            VariationSetting setting = (VariationSetting) settings.get(i);
            float value = setting.getValue();
            if (Intrinsics.areEqual(setting.getAxisName(), "wght")) {
                // Example: 'wght' 600 with an adjustment of 300 gives 900.0, while 800 plus 300 is
                // clamped to 1000.0.
                value = MathUtils3.clamp(setting.getValue() + userFontWeight, 1.0f, 1000.0f);
                hasWeight = true;
            }
            if (i != 0) {
                str = str.concat(",");
            }
            str = str + "'" + setting.getAxisName() + "' " + value;
            i++;
        }
        if (hasWeight) {
            return str;
        }
        // When no 'wght' axis was listed, one is appended at 400 plus the adjustment; adjustment
        // 300 on ['wdth' 100] yields 'wdth' 100.0,'wght' 700.0.
        float weight = MathUtils3.clamp(userFontWeight + 400.0f, 1.0f, 1000.0f);
        if (!settings.isEmpty()) {
            str = str.concat(",");
        }
        return str + "'wght' " + weight;
    }
}
