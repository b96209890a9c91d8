/*
 * Binding of the imprint screen. inflate creates the layout under a ScrollView root, and bind
 * looks up sixteen buttons and two text views by id, stopping at the first one missing. Each found
 * view is passed to the constructor in a fixed order, so the field list, the lookups and the
 * argument list must change together.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** View binding of layout v3_fragment_imprint (written by hand like the generated ones). */
public final class V3FragmentImprintBinding implements ViewBinding {
    /**
     * The inflated view itself, cast in bind; getRoot returns it.
     */
    @NonNull
    public final ScrollView rootView;
    /**
     * Every button below is required: bind throws before construction if any one is absent, so a
     * binding built by bind has no null field.
     */
    @NonNull
    public final Button emailsButton;
    @NonNull
    public final Button legalButton;
    @NonNull
    public final Button cookiesButton;
    @NonNull
    public final Button publisherButton;
    @NonNull
    public final Button weatherPrivacyButton;
    @NonNull
    public final Button appPrivacyButton;
    @NonNull
    public final Button creditsButton;
    @NonNull
    public final Button weatherApiPrivacyButton;
    @NonNull
    public final Button guideButton;
    @NonNull
    public final Button adsButton;
    @NonNull
    public final Button licencesButton;
    @NonNull
    public final Button analyticsButton;
    @NonNull
    public final Button disclaimerButton;
    @NonNull
    public final Button weatherForecastGuideButton;
    @NonNull
    public final Button guideDialogButton;
    @NonNull
    public final Button cookieSettingsButton;
    /**
     * Text view for the messaging token. It is found the same way as the buttons, and this class
     * sets no text on it.
     */
    @NonNull
    public final TextView fcmTokenText;
    /**
     * Text view for the version. The binding only finds it; any text comes from the code that uses
     * the binding.
     */
    @NonNull
    public final TextView versionText;

    public V3FragmentImprintBinding(@NonNull ScrollView rootView, @NonNull Button emailsButton, @NonNull Button legalButton, @NonNull Button cookiesButton, @NonNull Button publisherButton, @NonNull Button weatherPrivacyButton, @NonNull Button appPrivacyButton, @NonNull Button creditsButton, @NonNull Button weatherApiPrivacyButton, @NonNull Button guideButton, @NonNull Button adsButton, @NonNull Button licencesButton, @NonNull Button analyticsButton, @NonNull Button disclaimerButton, @NonNull Button weatherForecastGuideButton, @NonNull Button guideDialogButton, @NonNull Button cookieSettingsButton, @NonNull TextView fcmTokenText, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.emailsButton = emailsButton;
        this.legalButton = legalButton;
        this.cookiesButton = cookiesButton;
        this.publisherButton = publisherButton;
        this.weatherPrivacyButton = weatherPrivacyButton;
        this.appPrivacyButton = appPrivacyButton;
        this.creditsButton = creditsButton;
        this.weatherApiPrivacyButton = weatherApiPrivacyButton;
        this.guideButton = guideButton;
        this.adsButton = adsButton;
        this.licencesButton = licencesButton;
        this.analyticsButton = analyticsButton;
        this.disclaimerButton = disclaimerButton;
        this.weatherForecastGuideButton = weatherForecastGuideButton;
        this.guideDialogButton = guideDialogButton;
        this.cookieSettingsButton = cookieSettingsButton;
        this.fcmTokenText = fcmTokenText;
        this.versionText = versionText;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static V3FragmentImprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V3FragmentImprintBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here. A given parent only supplies layout params, and
        // the real attaching follows below only when asked, which needs a non-null parent.
        View view = inflater.inflate(R.layout.v3_fragment_imprint, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each child in turn. The first one missing ends the call with a
     * NullPointerException, so ids after it are not checked in that call.
     */
    @NonNull
    public static V3FragmentImprintBinding bind(@NonNull View view) {
        // findChildViewById searches below the given view, not the view itself, so each of these
        // ids must belong to a descendant of the root.
        Button emailsButton = ViewBindings.findChildViewById(view, R.id.imprint_emails_button);
        if (emailsButton == null) {
            // The message ends with the id's full resource name (package:id/entry), so the crash
            // tells which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_emails_button)));
        }
        Button legalButton = ViewBindings.findChildViewById(view, R.id.imprint_legal_button);
        if (legalButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_legal_button)));
        }
        Button cookiesButton = ViewBindings.findChildViewById(view, R.id.imprint_cookies_button);
        if (cookiesButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_cookies_button)));
        }
        Button publisherButton = ViewBindings.findChildViewById(view, R.id.imprint_publisher_button);
        if (publisherButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_publisher_button)));
        }
        // The lookup's type comes from the variable it is assigned to. A view of another class
        // under this id therefore fails with ClassCastException at this assignment, not inside the
        // lookup.
        Button weatherPrivacyButton = ViewBindings.findChildViewById(view, R.id.imprint_weather_privacy_button);
        if (weatherPrivacyButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_weather_privacy_button)));
        }
        Button appPrivacyButton = ViewBindings.findChildViewById(view, R.id.imprint_app_privacy_button);
        if (appPrivacyButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_app_privacy_button)));
        }
        Button creditsButton = ViewBindings.findChildViewById(view, R.id.imprint_credits_button);
        if (creditsButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_credits_button)));
        }
        Button weatherApiPrivacyButton = ViewBindings.findChildViewById(view, R.id.imprint_weatherapi_privacy_button);
        if (weatherApiPrivacyButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_weatherapi_privacy_button)));
        }
        Button guideButton = ViewBindings.findChildViewById(view, R.id.imprint_guide_button);
        if (guideButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_guide_button)));
        }
        Button adsButton = ViewBindings.findChildViewById(view, R.id.imprint_ads_button);
        if (adsButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_ads_button)));
        }
        Button licencesButton = ViewBindings.findChildViewById(view, R.id.imprint_licences_button);
        if (licencesButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_licences_button)));
        }
        // The lookups follow the constructor's parameter order. Adding a view means a new field, a
        // new lookup with its null check, and a new argument in the same place.
        Button analyticsButton = ViewBindings.findChildViewById(view, R.id.imprint_analytics_button);
        if (analyticsButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_analytics_button)));
        }
        Button disclaimerButton = ViewBindings.findChildViewById(view, R.id.imprint_disclaimer_button);
        if (disclaimerButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_disclaimer_button)));
        }
        Button weatherForecastGuideButton = ViewBindings.findChildViewById(view, R.id.imprint_weatherforecast_guide_button);
        if (weatherForecastGuideButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_weatherforecast_guide_button)));
        }
        Button guideDialogButton = ViewBindings.findChildViewById(view, R.id.imprint_guide_dialog_button);
        if (guideDialogButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_guide_dialog_button)));
        }
        Button cookieSettingsButton = ViewBindings.findChildViewById(view, R.id.imprint_cookie_settings_button);
        if (cookieSettingsButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_cookie_settings_button)));
        }
        // The two text views are checked like the buttons. A Button under these ids would also
        // pass, since Button is a TextView.
        TextView fcmTokenText = ViewBindings.findChildViewById(view, R.id.imprint_fcm_token_text);
        if (fcmTokenText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_fcm_token_text)));
        }
        TextView versionText = ViewBindings.findChildViewById(view, R.id.imprint_version_text);
        if (versionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imprint_version_text)));
        }
        // The root cast assumes the layout's top element is a ScrollView. If it is not, bind
        // throws ClassCastException only after all eighteen lookups have passed.
        return new V3FragmentImprintBinding((ScrollView) view, emailsButton, legalButton, cookiesButton, publisherButton, weatherPrivacyButton, appPrivacyButton, creditsButton, weatherApiPrivacyButton, guideButton, adsButton, licencesButton, analyticsButton, disclaimerButton, weatherForecastGuideButton, guideDialogButton, cookieSettingsButton, fcmTokenText, versionText);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same view that inflate created or that bind was given.
        return rootView;
    }
}
