package unnamed;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public FeedbackSubmitListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        int feedbackTag = FeedbackFragment.tag;
        FeedbackFragment feedbackFragment = this.fragment;
        ViewBinding viewBinding = feedbackFragment.binding;
        String obj = ((FeedbackLayoutBinding) viewBinding).feedbackInput.getText().toString();
        if (!StringUtils2.isBlank(obj)) {
            EventLabel eventLabel = SurveyEvents.DEFAULT;
            UserMetric.launchCollection(EventCategory.FEEDBACK, CacheControl.SUBMIT, MapsKt.mapOf(new Pair<>("feedback", obj), new Pair<>("semanticContent", "feedback")), null, 4);
        }
        androidx.fragment.app.FragmentManager parentFragmentManager = feedbackFragment.getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction aVar = parentFragmentManager.beginTransaction();
        aVar.setCustomAnimations(2130772021, 2130772022, 2130772023, 2130772024);
        aVar.replace(R.id.feedback_main_content, new FeedbackSuccessFragment(), null);
        aVar.commit();
    }
}
