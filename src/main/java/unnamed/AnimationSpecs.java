/*
 * Holds three shared LruCache3 specs built once in the static initializer: two with 120 and one
 * with 150 as first argument, and two of them sharing the cubic Bezier curve (0.4, 0, 0.6, 1).
 */
package unnamed;

/**
 * 动画规范常量
 */
public final class AnimationSpecs {
    public static final LruCache3 defaultSpec;
    public static final LruCache3 slowSpec;
    public static final LruCache3 fastSpec;

    static {
        CubicBezierEasing slowFastFastSlow = new CubicBezierEasing(0.4f, 0f, 0.6f, 1f);
        defaultSpec = new LruCache3(120, Easings.DEFAULT, 2);
        slowSpec = new LruCache3(150, slowFastFastSlow, 2);
        fastSpec = new LruCache3(120, slowFastFastSlow, 2);
    }
}
