package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("RedundantVisibilityModifier")
public abstract class ValueUtil {

    /**
     * Value formatting. Nullable parameters take null for absent values.
     */
    public companion object {
        @JvmStatic
        public fun createValueInt(value: Int?, fQ: String?): String = withUnit(value?.toString(), fQ)

        // "-" for a missing value; the unit follows after a space, a lone degree sign directly
        private fun withUnit(value: String?, unit: String?): String =
            if (value == null) "-" else if (unit.isNullOrEmpty()) value else if (unit == "\u00b0") value + unit else "$value $unit"

        @JvmStatic
        public fun createValueFloat(value: Float?, precision: Int, fQ: String?): String =
            withUnit(value?.let { String.format(java.util.Locale.ROOT, "%.${precision}f", it) }, fQ)

        @JvmStatic
        public fun vaguePrecipitation(rr: Float?): String = when {
            rr == null -> "-"
            rr > 0f && rr < 1f -> "< 1 mm"
            else -> "${Math.round(rr)} mm"
        }

        /** The range of a precipitation amount, "min–max mm", or "" when a bound is missing. */
        @JvmStatic
        public fun vaguePrecipitationMinMax(rr: Float?, rrMin: Float?, rrMax: Float?): String =
            if (rr == null || rrMin == null || rrMax == null) "" else "${Math.round(rrMin)}–${Math.round(rrMax)} mm"

        @JvmStatic
        public fun isValidValue(value: Int?): Boolean = value != null
    }
    public class CppProxy: ValueUtil {
        private val nativeRef: Long
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        /**
         * A zero handle is rejected before registration, so every registered proxy holds a nonzero
         * nativeRef.
         */
        private constructor(nativeRef: Long) {
            if (nativeRef == 0L) error("nativeRef is zero")
            this.nativeRef = nativeRef
            NativeObjectManager.register(this, nativeRef)
        }

        public companion object {
            @JvmStatic
            public external fun nativeDestroy(nativeRef: Long)
        }
    }
}
