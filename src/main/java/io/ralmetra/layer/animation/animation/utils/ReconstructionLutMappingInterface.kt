/*
 * Exposes static native lookups for reconstruction mappings. One lists every
 * ReconstructionMappingType, and the others return the Float list and the size for a given type.
 * CppProxy holds only its handle and registration.
 */
package io.ralmetra.layer.animation.animation.utils

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.layer.animation.animation.ReconstructionMappingType

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class ReconstructionLutMappingInterface {

    companion object {
        @JvmStatic
        external fun getAllReconstructionMappingTypes(): ArrayList<ReconstructionMappingType>

        @JvmStatic
        external fun getReconstructionMapping(type: ReconstructionMappingType): ArrayList<Float>

        @JvmStatic
        external fun getReconstructionMappingSize(type: ReconstructionMappingType): Int

    }

    // Proxy for a native object referenced by nativeRef
    class CppProxy private constructor(private val nativeRef: Long) : ReconstructionLutMappingInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // Zero handles throw IllegalStateException; nonzero ones are registered for
            // nativeDestroy once the proxy is collected.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
