/*
 * Creates radar icon layers from Kotlin and wraps a native factory object. radarLayer builds a
 * RadarLayer from a texture holder and a dark-mode flag and returns it as an IconLayerInterface.
 * CppProxy only checks its native reference and registers it with NativeObjectManager; it forwards
 * no calls.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.map.layers.icon.IconLayerInterface
import java.util.concurrent.atomic.AtomicBoolean

abstract class RadarOverlayFactory {
    companion object {
        @JvmStatic
        fun radarLayer(
                textureHolder: TextureHolderInterface,
                darkMode: Boolean,
        ): IconLayerInterface = RadarLayer(textureHolder, darkMode)
    }

    class CppProxy private constructor(private val nativeRef: Long) : RadarOverlayFactory() {

        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero reference fails with IllegalStateException before registration.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {

            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
