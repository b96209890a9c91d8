package unnamed;

import android.view.View;
import android.widget.CheckBox;

/** A row that toggles its checkbox when tapped (kind 0, the only one). */
public final class CheckBoxToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final CheckBox checkBox;

    public CheckBoxToggleClickListener(int kind, CheckBox checkBox) {
        this.kind = kind;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        checkBox.toggle();
    }
}
