package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("RedundantVisibilityModifier")
public abstract class ValueUtil {

    /**
     * Native entry points. Nullable parameters cross as boxed objects, so the native side receives
     * null for absent values.
     */
    public companion object {
        @JvmStatic
        public external fun createValueInt(value: Int?, fQ: String?): String

        @JvmStatic
        public external fun createValueFloat(value: Float?, precision: Int, fQ: String?): String

        @JvmStatic
        public external fun vaguePrecipitation(rr: Float?): String

        @JvmStatic
        public external fun vaguePrecipitationMinMax(rr: Float?, rrMin: Float?, rrMax: Float?): String

        @JvmStatic
        public external fun isValidValue(value: Int?): Boolean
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
