/*
 * Click handler for the feedback form's submit button: it reads the typed message, records a
 * feedback metric when the text is not blank, and then slides in the success screen in place of
 * the form. Navigation runs even for a blank message, so the user always leaves the form.
 */
package unnamed;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.databinding.V3FragmentFeedbackBinding;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public FeedbackSubmitListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        String feedbackTag = FeedbackFragment.Companion.getTAG();
        FeedbackFragment feedbackFragment = this.fragment;
        ViewBinding viewBinding = feedbackFragment.getBinding();
        String obj = ((V3FragmentFeedbackBinding) viewBinding).messageInput.getText().toString();
        // Whitespace-only text counts as blank, and nothing is sent for it.
        if (!StringsKt.isBlank(obj)) {
            Lazy eventLabel = SurveyEvents.lazyEventLabel;
            // The event carries the raw message under "feedback" and an empty extra list.
            UserMetric.Companion.launchCollection(EventCategory.FEEDBACK, CacheControl.Companion.getSUBMIT(), MapsKt.mapOf(new Pair<>("feedback", obj), new Pair<>("semanticContent", "feedback")), CollectionsKt.emptyList());
        }
        androidx.fragment.app.FragmentManager parentFragmentManager = feedbackFragment.getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction aVar = parentFragmentManager.beginTransaction();
        // 2130772021..2130772024 (0x7f010035..38) cannot stay anim ids: aapt keeps type 0x01 for attr.
        aVar.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
        aVar.replace(R.id.feedback_main_content, new FeedbackSuccessFragment(), null);
        // commit schedules the replacement rather than running it at once.
        aVar.commit();
    }
}
