package unnamed;

import android.content.DialogInterface;

import ch.admin.meteoswiss.widget.common.BaseWidgetConfigFragment;

/**
 * OK on the background location dialog of a widget configuration: asks for background location,
 * answered under request code 16.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final BaseWidgetConfigFragment fragment;

    public DialogOkListener(BaseWidgetConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 16);
    }
}
