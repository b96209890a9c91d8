/*
 * Function object whose behaviour is chosen by kind. Kind 0 rebuilds a ShadowStyle from a saved
 * list holding color, offset and blur radius. Every other kind passes the string
 * weather_station_interaction to the Function1 it receives and returns Unit. The argument must
 * match the branch, a List for kind 0 and a Function1 otherwise, or the cast throws
 * ClassCastException.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StationInteractionMapper implements Function1 {

    public final int kind;

    public StationInteractionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object target) {
        switch (this.kind) {
            case 0:
                {
                    // Restores a shadow from its saved [color, offset, blur radius] list.
                    List list = (List) target;
                    Object companion = ShadowStyle.companion;
                    Object colorValue = list.get(0);
                    int stable = PackedColor.stable;
                    StateSaver colorSaver = SaverRegistry.colorSaver;
                    Boolean falseValue = Boolean.FALSE;
                    Intrinsics.areEqual(colorValue, falseValue);
                    Number blurRadius = null;
                    PackedColor color;
                    // A saved color of Boolean.FALSE stands for PackedColor.Unspecified. Any other
                    // non-null value must be an Integer, which ColorUtils.fromArgb converts into
                    // the packed form.
                    if (colorValue != null) {
                        if (Intrinsics.areEqual(colorValue, Boolean.FALSE)) {
                            long unspecified = PackedColor.Unspecified;
                            color = new PackedColor(unspecified);
                        } else {
                            long packed = ColorUtils.fromArgb((Integer) colorValue);
                            color = new PackedColor(packed);
                        }
                    } else {
                        color = null;
                    }
                    long colorPacked = color.packedValue;
                    Object offsetValue = list.get(1);
                    LambdaSaver offsetSaver = SaverRegistry.offsetSaver;
                    Intrinsics.areEqual(offsetValue, falseValue);
                    PackedOffset offset;
                    if (offsetValue != null) {
                        // The offset is rebuilt by the restore function of
                        // SaverRegistry.offsetSaver, and only its packed long goes into the
                        // ShadowStyle.
                        offset = (PackedOffset) offsetSaver.restore.invoke(offsetValue);
                    } else {
                        offset = null;
                    }
                    long offsetPacked = offset.packedValue;
                    Object radiusValue = list.get(2);
                    if (radiusValue != null) {
                        // The blur radius must have been saved as a Float; it is unboxed into the
                        // float argument of ShadowStyle.
                        blurRadius = (Float) radiusValue;
                    }
                    float floatValue = blurRadius.floatValue();
                    return new ShadowStyle(colorPacked, offsetPacked, floatValue);
                }
            default:
                {
                    // Every kind other than 0 ends up here, including negative values.
                    Function1 update = (Function1) target;
                    update.invoke("weather_station_interaction");
                    return Unit.INSTANCE;
                }
        }
    }
}
