/*
 * Dialog screen where the user types a code, redeems it with a JSON POST and then sees whether it
 * was valid. Typing enables the submit button only while the field is not empty. Submitting hides
 * the previous status and info, shows the loading view and disables the button. onResponse and
 * onError both end in showState, which re-enables the button and sets the checkmark, texts, icon
 * and colours. After a valid code a further click closes the dialog, and leaving the view cancels
 * any request that was started.
 */
package ch.admin.meteoswiss.flugwetter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.net.model.FlugwetterRedeemCode;
import ch.admin.meteoswiss.net.model.FlugwetterRedeemCodeStatus;

import com.google.android.material.internal.TextWatcherAdapter;

import f8.Request;

import g5.Haptics;

import p5.RequestFactory;

import unnamed.FragmentDialogs;

import s9.RequestBuilder;
import s9.TypedRequest;

import u9.JsonBody;

public class FlugwetterRedeemCodeFragment extends Fragment implements RequestBuilder.ResponseListener<FlugwetterRedeemCodeStatus, TypedRequest<FlugwetterRedeemCodeStatus>>, RequestBuilder.ErrorListener {
    public View loadingView;
    public View checkmark;
    public TextView statusText;
    public ImageView infoIcon;
    public TextView infoText;
    public View submitButton;

    /**
     * Latest request, kept so onDestroyView can cancel it. It stays null until the first submit.
     */
    public TypedRequest<FlugwetterRedeemCodeStatus> request;

    /**
     * Returns the fragment wrapped in a dialog; callers show the returned DialogFragment rather
     * than this fragment.
     */
    public static androidx.fragment.app.DialogFragment createScreen() {
        return FragmentDialogs.wrapInDialog(new FlugwetterRedeemCodeFragment());
    }

    private void onCloseClicked(View view) {
        navigateBack();
    }

    private void onContinueClicked(View view) {
        navigateBack();
    }

    /**
     * Close and continue both end here, closing the dialog wrapper.
     */
    public final void navigateBack() {
        FragmentDialogs.close(this);
    }

    /**
     * Sends the text the field holds at click time as the code. Only the latest request is stored,
     * so a later submit replaces the reference to an earlier one.
     */
    private void submitCode(EditText codeEditText, View view) {
        final FlugwetterRedeemCode code = new FlugwetterRedeemCode(codeEditText.getText().toString());
        Request rawRequest = RequestFactory.createPost(new JsonBody("https://app-prod-ws.weather-service.example/v1/redeemcode", code));
        rawRequest.setHeader("Content-Type", "application/json");
        final TypedRequest<FlugwetterRedeemCodeStatus> typedRequest = new TypedRequest<>(rawRequest, FlugwetterRedeemCodeStatus.class);
        this.request = typedRequest;
        new RequestBuilder<FlugwetterRedeemCodeStatus, TypedRequest<FlugwetterRedeemCodeStatus>>()
                .setResponseListener(this)
                .setErrorListener(this)
                .setRetry(true)
                .execute(request);
        // Clears earlier results and disables the button while the request runs; showState
        // reverses both.
        loadingView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.INVISIBLE);
        infoIcon.setVisibility(View.GONE);
        infoText.setVisibility(View.INVISIBLE);
        submitButton.setEnabled(false);
    }

    @Override
    public void onResponse(FlugwetterRedeemCodeStatus object, TypedRequest<FlugwetterRedeemCodeStatus> typedRequest) {
        this.loadingView.setVisibility(View.GONE);
        if (object.isValid()) {
            showState(RedeemState.VALID);
            Haptics.success(getContext());
            submitButton.setOnClickListener(this::onContinueClicked);
        } else {
            showState(RedeemState.INVALID);
        }
    }

    /**
     * CONNECTIONERROR is produced only by onError; the other two states come from the server's
     * answer.
     */
    public enum RedeemState {
        VALID,
        INVALID,
        CONNECTIONERROR
    }

    /**
     * Each case sets the checkmark, status text and info text. The icon drawable is chosen in the
     * switch and applied after it, so VALID and the default case clear the icon. The info text
     * becomes visible in every case.
     */
    public final void showState(RedeemState redeemState) {
        submitButton.setEnabled(true);
        this.loadingView.setVisibility(View.GONE);
        final int errorColor = ContextCompat.getColor(getContext(), R.color.text_error_red);
        final int successColor = ContextCompat.getColor(getContext(), R.color.text_success_green);
        final Drawable img;
        switch (redeemState) {
            case VALID:
                this.checkmark.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                infoText.setText(R.string.flugwetter_redeem_code_valid);
                infoText.setTextColor(successColor);
                img = null;
                infoIcon.setVisibility(View.GONE);
                break;
            case INVALID:
                this.checkmark.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.VISIBLE);
                // Both failure cases put the retry label on the button and tint the icon with the
                // error colour. They differ only in icon and message.
                statusText.setText(R.string.loading_overlay_retry);
                img = getContext().getDrawable(R.drawable.toast_close);
                infoIcon.setColorFilter(errorColor, PorterDuff.Mode.SRC_IN);
                infoText.setText(R.string.flugwetter_redeem_code_invalide);
                infoText.setTextColor(errorColor);
                infoIcon.setVisibility(View.VISIBLE);
                break;
            case CONNECTIONERROR:
                this.checkmark.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.loading_overlay_retry);
                img = getContext().getDrawable(R.drawable.ic_alert);
                infoIcon.setColorFilter(errorColor, PorterDuff.Mode.SRC_IN);
                infoText.setText(R.string.error_network_possible);
                infoText.setTextColor(errorColor);
                infoIcon.setVisibility(View.VISIBLE);
                break;
            default:
                img = null;
        }
        infoIcon.setImageDrawable(img);
        infoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        showState(RedeemState.CONNECTIONERROR);
    }

    @Override
    public void onDestroyView() {
        // Cancels the request so that a late response does not update views that have already been
        // released.
        super.onDestroyView();
        if (this.request != null) {
            this.request.cancel();
        }
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_flugwetter_redeem_code;
    }

    @Override
    public void onSetupViews() {
        findViewById(R.id.flugwetter_redeem_close).setOnClickListener(this::onCloseClicked);
        EditText codeEditText = findViewById(R.id.flugwetter_redeem_code_edit_text);
        codeEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the button enabled only while the field holds at least one character.
                submitButton.setEnabled(editable.length() > 0);
            }
        });
        this.loadingView = findViewById(R.id.flugwetter_redeem_code_button_loading);
        this.checkmark = findViewById(R.id.flugwetter_redeem_code_checkmark);
        this.checkmark.setVisibility(View.INVISIBLE);
        this.statusText = findViewById(R.id.flugwetter_redeem_code_text);
        this.infoText = findViewById(R.id.flugwetter_redeem_code_info_text);
        this.infoText.setVisibility(View.INVISIBLE);
        this.infoIcon = findViewById(R.id.flugwetter_redeem_code_info_icon);
        this.infoIcon.setVisibility(View.GONE);
        this.submitButton = findViewById(R.id.flugwetter_redeem_code_submit_button);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(view -> submitCode(codeEditText, view));
    }
}
