/*
 * Click listener base that forwards to onSafeClick only while ClickGuard.isBlocked() is false.
 * onClick is final, so subclasses cannot bypass the check.
 */
package unnamed;

import android.view.View;

/**
 * 安全点击监听器：点击被拦截时不处理
 */
public abstract class SafeOnClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (ClickGuard.isBlocked()) return;

        onSafeClick(view);
    }

    public abstract void onSafeClick(View view);
}
