// Stand-in for the djinni support library's NativeObjectManager (no registry serves it).
// There is no native side here: the registry only keeps which proxy holds which native handle.
package com.snapchat.djinni;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class NativeObjectManager {
    private static final Map<Object, Long> registered = Collections.synchronizedMap(new WeakHashMap<>());

    private NativeObjectManager() {
    }

    public static void register(Object proxy, long nativeRef) {
        registered.put(proxy, nativeRef);
    }
}
