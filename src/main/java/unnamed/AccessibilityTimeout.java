/*
 * Computes how long a timed element should stay shown, from its current timeout and whether it has
 * actions. On API 29 and above it asks AccessibilityHelper with a flag mask. Below API 29 it
 * returns Long.MAX_VALUE only when the element has actions and touch exploration is enabled;
 * otherwise it keeps the given timeout.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

/**
 * 超时策略（带无障碍支持）
 */
public final class AccessibilityTimeout implements TimeoutPolicy {
    public final AccessibilityManager accessibilityManager;

    public AccessibilityTimeout(Context context) {
        // "accessibility" is the system service name for AccessibilityManager, which makes the
        // cast below valid.
        Object systemService = context.getSystemService("accessibility");
        this.accessibilityManager = (AccessibilityManager) systemService;
    }

    @Override
    public final long getRecommendedTimeoutMillis(long currentTimeoutMillis, boolean hasActions) {
        // 最大超时时间
        long longMaxValue = Integer.MAX_VALUE;
        // 超出 int 范围时原样返回
        if (currentTimeoutMillis >= longMaxValue) return currentTimeoutMillis;
        int startTimeoutWithoutA11yMillisFlag = 3;
        int originalTimeoutMillisFlag = 4;
        // The mask is 3 without actions and 3 | 4 = 7 with them.
        int flags = startTimeoutWithoutA11yMillisFlag |
                (hasActions ? originalTimeoutMillisFlag : 0);

        // API 29 及以上使用系统推荐的超时时间
        if (Build.VERSION.SDK_INT >= 29) {
            // The int cast cannot truncate, because values at or above Integer.MAX_VALUE were
            // already returned above.
            int recommendedTimeoutMillis = AccessibilityHelper.getRecommendedTimeoutMillis(
                accessibilityManager,
                (int) currentTimeoutMillis,
                flags
            );
            // A helper result of Integer.MAX_VALUE is widened to Long.MAX_VALUE, the same value
            // the pre-29 path returns; any other value passes through.
            if (recommendedTimeoutMillis != Integer.MAX_VALUE)
                return recommendedTimeoutMillis;
            // 返回最大超时时间
            return Long.MAX_VALUE;
        }

        if (!hasActions || !accessibilityManager.isTouchExplorationEnabled())
            // 返回默认超时时间
            return currentTimeoutMillis;
        // 返回最大超时时间
        return Long.MAX_VALUE;
    }
}
