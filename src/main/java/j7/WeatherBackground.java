/*
 * Paints a flat colour chosen from a visualization name, optionally reduced to grey, and fades it
 * in as an Animatable. The constructor picks the colour once through colorOf and grey and hands it
 * to ColorDrawable. After that the ValueAnimator drives only alpha, so start, stop and isRunning
 * all act on that one animator.
 */
package j7;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;

import ch.admin.meteoswiss.net.model.RuleModel;

/**
 * The background of a weather visualization (RuleModel.VISUALIZATION_*): a colour for the
 * weather it names, grey in the monochrome form. start() fades it in.
 */
public class WeatherBackground extends ColorDrawable implements Animatable {
    /**
     * Its values 0..255 match the range setAlpha takes, so the last frame leaves the drawable
     * fully opaque.
     */
    private final ValueAnimator fadeIn = ValueAnimator.ofInt(0, 255).setDuration(800);

    public WeatherBackground(Context context, String visualization, boolean monochrome) {
        super(monochrome ? grey(colorOf(visualization)) : colorOf(visualization));
        fadeIn.addUpdateListener(animator -> setAlpha((Integer) animator.getAnimatedValue()));
    }

    private static int colorOf(String visualization) {
        // A null name gets the same colour as an unknown one in default.
        if (visualization == null) {
            return Color.rgb(0xE0, 0xE6, 0xEC);
        }
        switch (visualization) {
            case RuleModel.VISUALIZATION_SUNNY:
                return Color.rgb(0x4A, 0x9B, 0xE8);
            case RuleModel.VISUALIZATION_SUNNYCLOUD:
                return Color.rgb(0x7F, 0xB2, 0xDE);
            case RuleModel.VISUALIZATION_CLOUD:
                return Color.rgb(0x9A, 0xA5, 0xB1);
            case RuleModel.VISUALIZATION_RAIN:
            case RuleModel.VISUALIZATION_CLOUDRAIN:
            case RuleModel.VISUALIZATION_CLOUDRAINCHANGING:
                return Color.rgb(0x5E, 0x6B, 0x7A);
            case RuleModel.VISUALIZATION_CLOUD_LIGHTNING:
                return Color.rgb(0x4B, 0x3F, 0x6B);
            case RuleModel.VISUALIZATION_CLOUDSNOW:
            case RuleModel.VISUALIZATION_CLOUDSNOWRAIN:
                return Color.rgb(0xB8, 0xC8, 0xD8);
            default:
                return Color.rgb(0xE0, 0xE6, 0xEC);
        }
    }

    private static int grey(int color) {
        // Integer weighted average whose weights sum to 100, so level stays in 0..255; e.g. 0x4A,
        // 0x9B, 0xE8 (74, 155, 232) gives (2220 + 9145 + 2552) / 100 = 139.
        int level = (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100;
        return Color.rgb(level, level, level);
    }

    @Override
    public void start() {
        fadeIn.start();
    }

    @Override
    public void stop() {
        // cancel stops the fade at its current alpha instead of jumping to opaque.
        fadeIn.cancel();
    }

    @Override
    public boolean isRunning() {
        return fadeIn.isRunning();
    }
}
