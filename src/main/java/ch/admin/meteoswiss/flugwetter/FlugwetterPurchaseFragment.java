/*
 * Purchase screen for the Flugwetter subscription, hosted inside a parent DialogFragment. onCreate
 * obtains the billing manager and the product id. onSetupViews wires the close button and the
 * confirmation checkbox, the latter also toggled by tapping its layout. It then connects billing
 * with a PurchaseStateCallback that holds this fragment, the checkbox and the data item.
 * finishWithResult delivers a result code to whoever requested the screen and dismisses the parent
 * dialog.
 */
package ch.admin.meteoswiss.flugwetter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.app.Fragment;

import unnamed.ProductStateTask;
import unnamed.CloseClickListener;
import unnamed.EnableOnCheckedListener;
import unnamed.CheckBoxToggleClickListener;
import unnamed.BillingManager;
import unnamed.FragmentClickListener2;
import unnamed.PurchaseStateCallback;

public class FlugwetterPurchaseFragment extends Fragment {

    public boolean confirmed;

    public View optionOneView;
    public View optionTwoView;
    public View optionThreeView;
    public String productName;

    /**
     * Set in onCreate, which runs before onSetupViews uses it.
     */
    public BillingManager purchaseManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        purchaseManager = (BillingManager) BillingManager.Companion.getInstance(requireContext());
        productName = getString(R.string.product_id_flugwetter_subscription);
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.flugwetter_purchase;
    }

    @Override
    public final void onSetupViews() {
        findViewById(R.id.button_close).setOnClickListener(new CloseClickListener(0, this));

        View dataCacheItem = findViewById(R.id.textview_data_cache);
        optionOneView = findViewById(R.id.text_option_one);
        optionTwoView = findViewById(R.id.text_option_two);
        optionThreeView = findViewById(R.id.text_option_three);

        View purchaseConfirmationLayout = findViewById(R.id.layout_purchase_confirmation);
        CheckBox purchaseConfirmationCheckbox = (CheckBox) findViewById(R.id.checkbox);
        // The checkbox's change listener receives the data item view.
        purchaseConfirmationCheckbox.setOnCheckedChangeListener(new EnableOnCheckedListener(dataCacheItem));
        // Tapping anywhere on the confirmation layout goes through CheckBoxToggleClickListener
        // with the checkbox.
        purchaseConfirmationLayout.setOnClickListener(new CheckBoxToggleClickListener(0, purchaseConfirmationCheckbox));

        // The item starts out disabled, so its click listener cannot fire until the view is
        // enabled again.
        dataCacheItem.setEnabled(false);
        dataCacheItem.setOnClickListener(new FragmentClickListener2(this, 0));

        Context context = requireContext();
        PurchaseStateCallback callback = new PurchaseStateCallback(this, purchaseConfirmationCheckbox, dataCacheItem);
        // Receives the application context rather than the fragment's own context.
        purchaseManager.connect(context.getApplicationContext(), new ProductStateTask(purchaseManager, productName, callback));
    }

    /**
     * Requires both arguments and a parent fragment. requireArguments throws if there are no
     * arguments, and the cast at the end fails unless the parent is a DialogFragment.
     */
    public final void finishWithResult() {
        String targetRequestKey = requireArguments().getString("ARG_REQUEST_CODE");

        if (targetRequestKey != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESULT_KEY_RESULT_CODE", 1);

            // The result, with RESULT_KEY_RESULT_CODE set to 1, goes to the fragment manager that
            // hosts the parent dialog, under the key taken from ARG_REQUEST_CODE.
            requireParentFragment().getParentFragmentManager().setFragmentResult(targetRequestKey, bundle);
        } else {
            // noinspection deprecation
            getParentFragment().getTargetFragment().onActivityResult(getParentFragment().getTargetRequestCode(), -1, null);
        }

        // The parent is dismissed only after the result has been sent.
        DialogFragment parentFragment = (DialogFragment) getParentFragment();
        parentFragment.dismiss();
    }
}
