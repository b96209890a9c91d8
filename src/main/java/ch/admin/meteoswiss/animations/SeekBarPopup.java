/*
 * A View subclass that only calls the base constructor and holds a TextView field that no code
 * here assigns.
 */
package ch.admin.meteoswiss.animations;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SeekBarPopup extends View {
    private TextView popUp;

    public SeekBarPopup(Context context) {
        super(context);
    }
}
