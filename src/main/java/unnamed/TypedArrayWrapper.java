/*
 * Wraps a TypedArray obtained for a context and resolves colors, drawables and fonts from it. Each
 * getter prefers the resource id stored at the index and loads it through a helper. Colors and
 * drawables fall back to the TypedArray's own getter. obtain builds the wrapper from an
 * AttributeSet, and recycle returns the array, after which it must not be read.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class TypedArrayWrapper {
    public final Context context;
    /**
     * Created on the first getFont call that finds a non-zero id, then reused by later calls.
     */
    public TypedValue cachedValue;
    public final TypedArray typedArray;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    public final ColorStateList getColorStateList(int index) {
        int resourceId;
        ColorStateList list;
        TypedArray array = this.typedArray;
        // Uses h81.b for a non-zero resource id and falls back to getColorStateList when the index
        // is unset, holds id 0, or h81.b returns null.
        if (array.hasValue(index) && (resourceId = array.getResourceId(index, 0)) != 0 && (list = h81.b(this.context, resourceId)) != null) {
            return list;
        }
        return array.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        TypedArray array = this.typedArray;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                // A non-zero id always goes to rp.a, even if that returns null; only an unset
                // index or id 0 reaches array.getDrawable.
                return rp.a(this.context, resourceId);
            }
        }
        return array.getDrawable(index);
    }

    /**
     * Unlike getDrawable, this returns null instead of falling back to the array when no resource
     * id is found.
     */
    public final Drawable getCachedDrawable(int index) {
        Drawable drawable;
        Context ctx = this.context;
        TypedArray array = this.typedArray;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                fp manager = fp.a();
                // The lookup holds the monitor of the shared fp.a() instance, so it cannot overlap
                // other code that synchronizes on that instance.
                synchronized (manager) {
                    drawable = manager.a.d(ctx, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public final Typeface getFont(int index, int style, xp.a callback) {
        int resourceId = this.typedArray.getResourceId(index, 0);
        if (resourceId != 0) {
            if (this.cachedValue == null) {
                this.cachedValue = new TypedValue();
            }
            TypedValue value = this.cachedValue;
            // A restricted context or id 0 gives null; otherwise qm6.b is called with the fixed
            // flags true and false.
            if (!this.context.isRestricted()) {
                return qm6.b(this.context, resourceId, value, style, callback, true, false);
            }
        }
        return null;
    }

    public final void recycle() {
        this.typedArray.recycle();
    }
}
