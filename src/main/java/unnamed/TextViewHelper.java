/*
 * Connects a TextView to an EmojiTextViewHelper. It reads the all-caps flag from the AppCompat
 * text view styleable and forwards all-caps settings and input filters to the helper's
 * implementation.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewHelper {
    public final TextView mTextView;
    public final EmojiTextViewHelper mEmojiHelper;

    public TextViewHelper(TextView t) {
        this.mTextView = t;
        this.mEmojiHelper = new EmojiTextViewHelper(t);
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = this.mTextView.getContext().obtainStyledAttributes(attrs, Styleables.APP_COMPAT_TEXT_VIEW, defStyleAttr, 0);

        boolean allCaps;
        try {
            // When the attribute at index 14 is absent, all caps defaults to true.
            allCaps = attributes.hasValue(14) ? attributes.getBoolean(14, true) : true;
        } finally {
            // recycle runs in finally, so the TypedArray is released even when reading it throws.
            attributes.recycle();
        }

        // The value read from the attributes goes to setAllCapsEnabled, not to setAllCaps.
        this.setAllCapsEnabled(allCaps);
    }

    public final void setAllCaps(boolean allCaps) {
        this.mEmojiHelper.impl.setAllCaps(allCaps);
    }

    public final void setAllCapsEnabled(boolean enabled) {
        this.mEmojiHelper.impl.setAllCapsEnabled(enabled);
    }

    public final InputFilter[] getFilters(InputFilter[] filters) {
        return this.mEmojiHelper.impl.getFilters(filters);
    }
}
