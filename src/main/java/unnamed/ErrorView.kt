package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ch.admin.meteoswiss.R

/** A message that loading failed, with a button that removes it and tries again. */
class ErrorView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.color.search_card)
    }

    companion object {
        /** Adds the error to [container], across all of it when [fullScreen], else at its bottom. */
        fun show(container: ViewGroup, throwable: Throwable?, retry: Runnable, fullScreen: Boolean) {
            val view = ErrorView(container.context)
            view.addView(TextView(container.context).apply {
                setText(R.string.error_loading)
                setTextColor(resources.getColor(R.color.search_text, null))
            })
            view.addView(Button(container.context).apply {
                setText(R.string.error_retry)
                setOnClickListener {
                    container.removeView(view)
                    retry.run()
                }
            })
            val height = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM))
        }
    }
}
