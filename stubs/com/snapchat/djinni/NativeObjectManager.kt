// Stand-in for djinni's support library (com.snapchat.djinni), which frees native objects when
// their Kotlin proxies are collected. The app's native libraries are replaced by Kotlin
// implementations, so no proxy is ever made and there is nothing to free.
package com.snapchat.djinni

object NativeObjectManager {
    @JvmStatic
    fun register(proxy: Any, nativeRef: Long) {}
}
