/*
 * Static holder for one cached pair of reflected methods; cachedPair starts null, and MethodPair
 * only keeps the two Method objects together.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodCache {
    public static MethodPair cachedPair;

    public static final class MethodPair {
        public final Method getterMethod;
        public final Method setterMethod;

        public MethodPair(Method method, Method method2) {
            this.getterMethod = method;
            this.setterMethod = method2;
        }
    }
}
