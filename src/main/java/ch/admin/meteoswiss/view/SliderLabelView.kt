/*
 * Stacks a Material slider above a row of text labels, one label per slider step. The slider
 * starts with range 0..1 and step 1. setLabels resets the range to match the label count. It then
 * centres each label on a vertical guideline placed at that step's fraction of the row width, so
 * the labels line up with the slider's stops. setValue only forwards to the slider.
 */
package ch.admin.meteoswiss.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ch.admin.meteoswiss.R
import com.google.android.material.slider.Slider

class SliderLabelView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0, 0) {

    private val slider: Slider
    private val labelLayout: ConstraintLayout

    init {
        orientation = VERTICAL
        slider = Slider(context).apply {
            // Reads android:value from the context theme; the slider value is set only when that
            // attribute resolves.
            val array = context.obtainStyledAttributes(null, intArrayOf(android.R.attr.value))
            if (array.hasValue(0)) {
                value = array.getFloat(0, 0f)
            }
            array.recycle()

            id = sliderId
            valueFrom = 0f
            valueTo = 1f
            stepSize = 1f
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        addView(slider)
        // The label row gets normal_padding on both sides. With clipToPadding off, labels centred
        // at the row's ends can draw into that padding instead of being cut off.
        labelLayout = ConstraintLayout(context, attrs).apply {
            id = labelLayoutId
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.normal_padding)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            clipToPadding = false
        }
        addView(labelLayout)
    }

    /**
     * The value must lie within the slider's current range and on a step, so with n labels it is
     * one of 0..n-1.
     */
    fun setValue(value: Float) {
        slider.value = value
    }

    companion object {

        /**
         * These ids are generated once per process, so every SliderLabelView gives its slider and
         * its label row the same ids.
         */
        val sliderId = View.generateViewId()
        val labelLayoutId = View.generateViewId()

        /**
         * Each slider step matches one label: n labels give range 0..n-1 with step 1, so value i
         * sits under label i. Fewer than two labels keep the range 0..1, as the slider needs
         * valueFrom below valueTo.
         */
        @JvmStatic
        fun setLabels(view: SliderLabelView, labels: ArrayList<String>) {
            val childCount = labels.size
            with(view) {
                slider.apply {
                    valueFrom = 0f
                    valueTo = (childCount - 1).coerceAtLeast(1).toFloat()
                    stepSize = 1f
                }
                // Ids are kept in label order so the guidelines below can be matched to the labels
                // by index.
                val labelViewIds = IntArray(childCount)
                labelLayout.apply {
                    removeAllViews()
                    labels.forEachIndexed { index, text ->
                        TextView(ContextThemeWrapper(context, R.style.MeteoSwissFont_Tiny), null, 0).apply {
                            id = View.generateViewId()
                            this.text = text
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                            gravity = Gravity.CENTER_HORIZONTAL
                            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                            addView(this)
                            labelViewIds[index] = id
                        }
                    }

                    // Cloning copies the constraints of the labels just added. Guidelines and
                    // connections are then added to the copy and applied in one step.
                    val constraintSet = ConstraintSet().apply {
                        clone(labelLayout)
                    }
                    labelViewIds.forEachIndexed { index, viewId ->
                        val startGuidelineId = View.generateViewId()
                        constraintSet.apply {
                            create(startGuidelineId, ConstraintSet.VERTICAL_GUIDELINE)
                            // Example with three labels: guidelines at 0, 0.5 and 1. A single
                            // label sits at 0.5, which also avoids dividing by zero.
                            setGuidelinePercent(
                                startGuidelineId,
                                if (childCount == 1) 0.5f else index / (childCount - 1).toFloat()
                            )
                            // Connecting both start and end to the same guideline centres the
                            // label on it.
                            connect(viewId, ConstraintSet.START, startGuidelineId, ConstraintSet.START)
                            connect(viewId, ConstraintSet.END, startGuidelineId, ConstraintSet.END)
                            connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        }
                    }
                    constraintSet.applyTo(labelLayout)
                }
            }
        }
    }
}
