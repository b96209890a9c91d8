/*
 * Handles a click by sending the typed code to the server and switching the fragment into its
 * loading state. The code is wrapped in a model object, serialized to JSON with the shared Gson,
 * and placed in a request spec together with headers. The resulting JSON request is stored on the
 * fragment, which also acts as result and error callback of the loader that runs it. The
 * fragment's views are updated afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import ch.admin.meteoswiss.flugwetter.FlugwetterRedeemCodeFragment;
import ch.admin.meteoswiss.net.model.FlugwetterRedeemCode;
import ch.admin.meteoswiss.net.model.FlugwetterRedeemCodeStatus;

import java.nio.charset.Charset;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

public final class RedeemCodeClickListener implements View.OnClickListener {
    public final EditText codeInput;
    public final FlugwetterRedeemCodeFragment fragment;

    public RedeemCodeClickListener(EditText editText, FlugwetterRedeemCodeFragment flugwetterRedeemCodeFragment) {
        this.codeInput = editText;
        this.fragment = flugwetterRedeemCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        String string = this.codeInput.getText().toString();
        FlugwetterRedeemCode flugwetterRedeemCode = new FlugwetterRedeemCode(string);
        Gson floatHolder = LabelledSpec.sharedHolder;
        LabelledSpec labelledSpec = new LabelledSpec("https://app-ws.example/v1/redeemcode");
        labelledSpec.addHeader("Content-Type", "application/json");
        String json = floatHolder.toJson(flugwetterRedeemCode);
        // The charset is passed explicitly only when UTF-8 is not the platform default; otherwise
        // null is given.
        ContentType contentType = ContentType.of(ContentType.JSON.mimeType, !CharsetUtils.isDefaultCharset("UTF-8") ? Charset.forName("UTF-8") : null);
        labelledSpec.body = new StringBody(json, contentType);
        String defaultString = StringFormatter.defaultLanguage;
        // Only the language code is sent, taken from the default locale at click time.
        labelledSpec.addHeader("Accept-Language", Locale.getDefault().getLanguage());
        labelledSpec.addHeader("Content-Type", "application/json");
        JsonRequest<FlugwetterRedeemCodeStatus> jsonRequest = new JsonRequest<>(labelledSpec, FlugwetterRedeemCodeStatus.class);
        FlugwetterRedeemCodeFragment flugwetterRedeemCodeFragment = this.fragment;
        flugwetterRedeemCodeFragment.redeemRequest = jsonRequest;
        AsyncImageLoader loader = new AsyncLoader<>();
        loader.resultCallback = flugwetterRedeemCodeFragment;
        loader.errorCallback = flugwetterRedeemCodeFragment;
        loader.active = true;
        // The request starts before any view check, so an unassigned view throws after the request
        // is already under way.
        loader.load(flugwetterRedeemCodeFragment.redeemRequest);
        View view2 = flugwetterRedeemCodeFragment.loadingView;
        if (view2 == null) {
            // Each fragment view must already be assigned; an unset one raises the
            // uninitialized-property exception with its name.
            Intrinsics.throwUninitializedProperty("loadingView");
            throw null;
        }
        // 0 is VISIBLE, so the loading indicator appears.
        view2.setVisibility(0);
        View view3 = flugwetterRedeemCodeFragment.buttonText;
        if (view3 == null) {
            Intrinsics.throwUninitializedProperty("buttonText");
            throw null;
        }
        // 4 is INVISIBLE: the button text vanishes but keeps its space, whereas 8 below is GONE
        // and removes the icon from layout.
        view3.setVisibility(4);
        ImageView imageView = flugwetterRedeemCodeFragment.infoIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedProperty("infoIcon");
            throw null;
        }
        imageView.setVisibility(8);
        View view4 = flugwetterRedeemCodeFragment.infoView;
        if (view4 == null) {
            Intrinsics.throwUninitializedProperty("infoView");
            throw null;
        }
        view4.setVisibility(4);
        View view5 = flugwetterRedeemCodeFragment.submitButton;
        if (view5 != null) {
            // Disabled so the button stops accepting clicks once a code has been submitted.
            view5.setEnabled(false);
        } else {
            Intrinsics.throwUninitializedProperty("submitButton");
            throw null;
        }
    }
}
