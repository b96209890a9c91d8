package unnamed;

import android.view.View;
import android.widget.CheckBox;

/** A tap anywhere on the row toggles its checkbox, which also fires the checkbox's listener. */
public final class CheckBoxRowClickListener implements View.OnClickListener {
    public final CheckBox checkBox;

    public CheckBoxRowClickListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        checkBox.toggle();
    }
}
