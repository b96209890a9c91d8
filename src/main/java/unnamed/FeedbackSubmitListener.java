package unnamed;

import android.view.View;
import androidx.viewbinding.ViewBinding;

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
            UserMetric.launchCollection(EventCategory.FEEDBACK, CacheControl.SUBMIT, MapMerger.mapOf(new Pair2<>("feedback", obj), new Pair2<>("semanticContent", "feedback")), null, 4);
        }
        androidx.fragment.app.k parentFragmentManager = feedbackFragment.getParentFragmentManager();
        androidx.fragment.app.a aVar = new androidx.fragment.app.a(parentFragmentManager);
        aVar.b_3 = 2130772021;
        aVar.c = 2130772022;
        aVar.d = 2130772023;
        aVar.e = 2130772024;
        aVar.e(R.id.feedback_main_content, new FeedbackSuccessFragment(), null);
        aVar.h();
    }
}
