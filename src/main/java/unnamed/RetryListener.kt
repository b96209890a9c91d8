package unnamed

/** The toolbar's error icon: shows the load error again, with its retry. */
class RetryListener(val fragment: DangersOverviewFragment, val error: Exception) : () -> Unit {
    override fun invoke() {
        val view = fragment.view ?: return
        if (!ErrorViewHelper.isShown(AnimationHelper::class.java, view)) {
            AnimationHelper.showError(view, error, ErrorClearRunnable(fragment), fragment.reloadEnabled)
        }
    }
}
