/*
 * Accessibility delegate that runs the default node setup and then sets a hint text on the node,
 * chosen by whether the view in picker.q is visible.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class DatePickerAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final com.google.android.material.datepicker.e picker;

    public DatePickerAccessibilityDelegate(com.google.android.material.datepicker.e picker) {
        this.picker = picker;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        String string;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.mInfo;
        // The default initialization runs first, so the hint set afterwards is not overwritten by
        // it.
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // A visibility of 0 (View.VISIBLE) selects the year-navigation description; any other
        // visibility selects the day-navigation one.
        if (this.picker.q.getVisibility() == 0) {
            string = this.picker.getString(R.string.mtrl_picker_navigate_to_year_description);
        } else {
            string = this.picker.getString(R.string.mtrl_picker_navigate_to_day_description);
        }
        accessibilityNodeInfo.setHintText(string);
    }
}
