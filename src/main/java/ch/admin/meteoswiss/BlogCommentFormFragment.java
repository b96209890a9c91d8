/*
 * Lets the user write a comment on the blog post whose id is in the arguments, or a reply when a
 * parent id is given. submit checks author and message, then posts them through a RequestTask run
 * by a TaskRunner, with this fragment as both success and error listener. On success a dialog's OK
 * button pops this fragment off the back stack. Errors other than cancellation offer a retry that
 * calls submit again. A toggle row expands or collapses the form's content section.
 */
package ch.admin.meteoswiss;

import task.RequestTask;
import task.TaskRunner;

import unnamed.ToolbarHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.net.model.BlogCommentSubmission;

import unnamed.CancelException;

import request.PostRequest;

public class BlogCommentFormFragment extends Fragment implements TaskRunner.SuccessListener<Void, RequestTask>, TaskRunner.ErrorListener {

	// kept in order to be able to cancel it
	public RequestTask submitTask;
	/**
	 * Shown while a submission runs; hidden again on success or on a non-cancel error.
	 */
	public View progressView;

	/**
	 * Dialog and button arguments are ignored; closes the form by popping the parent fragment
	 * manager's back stack.
	 */
	public final void popBackStackOnClick(DialogInterface dialog, int which) {
		getParentFragmentManager().popBackStack();
	}

	@Override
	public int onGetFragmentLayout() {
		return 2131558454;
	}

	public static BlogCommentFormFragment newInstance(String blogId, String answerToId) {
		BlogCommentFormFragment fragment = new BlogCommentFormFragment();
		fragment.setArguments(new BundleBuilder()
				.putString("id", blogId)
				.putString("parent", answerToId)
				.build());
		return fragment;
	}

	@Override
	public void onSetupViews() {
		// action bar
		ToolbarHolder actionBar = MapControllerHelper.createToolbarHolder(this);
		actionBar.setTitle(2131886246);
		actionBar.setSubtitle(2131886235);

		int hint = 2131886230;
		// A non-null "parent" argument marks a reply, which switches the input hint.
		String replyToId = getArguments().getString("parent");

		if (replyToId != null) {
			hint = 2131886223;
		}

		findTextViewById(2131361949).setText(hint);

		// button
		findViewById(R.id.blog_comment_send_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});

		// toggle
		setupToggle(
				findViewById(R.id.blog_comment_toggle),
				findViewById(R.id.blog_comment_toggle_icon)
		);

		progressView = findViewById(R.id.blog_comment_progress);
	}

	public final void submit() {
		String author = findEditTextById(R.id.blog_comment_author).getText().toString().trim();
		String message = findEditTextById(2131361948).getText().toString().trim();

		// 0 means no validation error; any non-zero title triggers the error dialog.
		int title = 0;
		int text = 0;

		// Author is checked first, so if both fields are blank only the author error shows; values
		// are trimmed, so whitespace-only input counts as empty.
		if (author.isEmpty()) {
			// missing value for author
			title = 2131886287;
			text = 2131886286;
		} else if (message.isEmpty()) {
			// missing message body
			title = 2131886283;
			text = 2131886282;
		}

		if (title != 0) {
			// show error
			new androidx.appcompat.app.AlertDialog.Builder(getContext())
					.setTitle(title)
					.setMessage(text)
					.setPositiveButton(android.R.string.ok, null)
					.show();

			return;
		}

		// here: no missing values

		String id = getArguments().getString("id");
		// parent is null for a top-level comment and is passed on as is.
		String parent = getArguments().getString("parent");

		BlogCommentSubmission comment = new BlogCommentSubmission(id, author, message, parent);

		PostRequest request = new PostRequest("https://app-prod-ws.weather-app.example/v1/blog/comment", comment);
		// Each call builds a new task and replaces submitTask, so onHide cancels only the latest
		// one.
		submitTask = new RequestTask(request);

		new TaskRunner<Void, RequestTask>()
				.setSuccessListener(this)
				.setErrorListener(this)
				.execute(submitTask);

		progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(Void aVoid, RequestTask _submitTask) {
		// If the fragment is no longer visible when the request finishes, no UI is touched.
		if (!isVisible()) {
			return;
		}

		progressView.setVisibility(View.GONE);

		// Not cancelable, so the form closes only through OK.
		new androidx.appcompat.app.AlertDialog.Builder(requireContext())
				.setTitle(2131886234)
				.setMessage(2131886233)
				.setPositiveButton(android.R.string
						.ok, (dialog, which) -> popBackStackOnClick(dialog, which))
				.setCancelable(false)
				.show();
	}

	@Override
	public void onError(Exception ex) {

		// Cancellation needs no dialog and leaves the progress view as it is.
		if (ex instanceof CancelException) {
			// request has been cancelled
			return;
		}

		ex.printStackTrace();

		progressView.setVisibility(View.GONE);

		new androidx.appcompat.app.AlertDialog.Builder(getContext())
				.setTitle(2131886288)
				.setPositiveButton(2131887157, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Retry re-reads the fields, so edits made meanwhile are sent.
						submit();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setCancelable(false)
				.show();
	}

	public final void setupToggle(final View toggle, final View img) {
		toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				View contentView = findViewById(R.id.blog_comment_content);
				// The current visibility decides the direction: GONE expands, anything else
				// collapses.
				boolean expand = contentView.getVisibility() == View.GONE;

				contentView.setVisibility(expand ? View.VISIBLE : View.GONE);

				// 2130772000 and 2130771999 (0x7f010020, 0x7f01001f) cannot stay anim ids: aapt keeps type 0x01 for attr.
				Animation animation = expand
						? AnimationUtils.loadAnimation(img.getContext(), R.anim.blog_toggle_expand)
						: AnimationUtils.loadAnimation(img.getContext(), R.anim.blog_toggle_collapse);

				img.startAnimation(animation);

				if (expand) {
					// scroll to bottom
					final ScrollView scrollView = findViewByType(ScrollView.class);

					// Posted rather than run at once, so the scroll happens after this click
					// handling, when the newly visible content can count toward the child's
					// height.
					Handler handler = new Handler();
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Scrolls to the full height of the scroll view's first child, which
							// is its bottom.
							scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
						}
					});
				}
			}
		});
	}

	@Override
	public void onHide() {
		if (submitTask != null) {
			// cancel task
			submitTask.getHandle().cancel();
			submitTask = null;
		}
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden while the view and its window token still exist, before the base
		// class tears the view down.
		View view = getView();

		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		super.onDestroyView();
	}

}
