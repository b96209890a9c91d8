/*
 * Non-cancelable dialog fragment that shows a title and message given as string resource ids in
 * its arguments. onCreate reads the ids and onCreateView inflates the layout, caches its views in
 * fields, shows the progress view and binds the texts.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ch.admin.meteoswiss.shared.R;

public class MessageDialogFragment extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public DialogListener listener;
    /**
     * String resource id read from the ARG_TITLE_RES argument in onCreate.
     */
    public int titleRes;
    public int messageRes;
    public View container;
    public Button negativeButton;
    public Button positiveButton;
    public View progressView;
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-cancelable, and so is the dialog when it already exists here.
        setCancelable(false);
        // getArguments() must be set before creation; a missing key makes getInt return 0.
        this.titleRes = getArguments().getInt("ARG_TITLE_RES");
        this.messageRes = getArguments().getInt("ARG_MESSAGE_RES");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_dialog, container, false);
        this.container = view.findViewById(R.id.containerFrameLayout);
        this.progressView = view.findViewById(R.id.progress);
        // Progress is made visible on every view creation; nothing in this class hides it again.
        this.progressView.setVisibility(View.VISIBLE);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.messageView = (TextView) view.findViewById(R.id.message);
        this.negativeButton = (Button) view.findViewById(R.id.negativeButton);
        this.positiveButton = (Button) view.findViewById(R.id.positiveButton);
        // Only the positive button gets a click handler here, built with 0 and this fragment.
        this.positiveButton.setOnClickListener(new ClickHandler2(0, this));
        // setText with a resource id of 0 throws Resources.NotFoundException, so both arguments
        // must hold real ids.
        this.titleView.setText(this.titleRes);
        this.messageView.setText(this.messageRes);
        return view;
    }
}
