/*
 * Formats a number through ValueUtil and, when the text ends in a digit and the unit is not empty,
 * adds a space and the unit at 10/12 of the surrounding size. The float and int versions differ
 * only in the ValueUtil call, and both return an immutable SpannedString.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;

import ch.admin.meteoswiss.shared.general.ValueUtil;
import kotlin.text.StringsKt;

public final class ValueSpans {

    public static final SpannedString formatFloatWithUnit(Float value,
                                                           final int decimalCount,
                                                           String unit) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        String valueStr = ValueUtil.Companion.createValueFloat(value, decimalCount, "");
        sp.append(valueStr);
        // Text that does not end in a digit is returned without the unit, and so is an empty unit.
        // StringsKt.last throws if the formatted text is empty.
        if (!Character.isDigit(StringsKt.last(valueStr)) || unit.length() <= 0) {
            return new SpannedString(sp);
        }
        // The cast comes before the division, so this is float division giving about 0.833;
        // integer 10 / 12 would give 0.
        float unitRelativeSize = (float) 10 / 12;
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(unitRelativeSize);
        int len = sp.length();
        sp.append(" ");
        sp.append(unit);
        // The span covers the space and the unit: "12" with unit "km" spans indices 2 to 5.
        sp.setSpan(relativeSizeSpan, len, sp.length(), 17);
        return new SpannedString(sp);
    }

    public static final SpannedString formatIntWithUnit(Integer value,
                                                         String unit) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        String valueStr = ValueUtil.Companion.createValueInt(value, "");
        sp.append(valueStr);
        // The same rule as the float version: no unit after non-digit text or when the unit is
        // empty.
        if (!Character.isDigit(StringsKt.last(valueStr)) || unit.length() <= 0) {
            return new SpannedString(sp);
        }
        // Float division again, so the unit is drawn at about 0.833 of the value's size.
        float unitRelativeSize = (float) 10 / 12;
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(unitRelativeSize);
        int len = sp.length();
        sp.append(" ");
        sp.append(unit);
        sp.setSpan(relativeSizeSpan, len, sp.length(), 17);
        return new SpannedString(sp);
    }
}
