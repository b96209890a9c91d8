/*
 * Adapter that lets the no-takeoff binding's inflate be passed as a three-argument function to a
 * generic fragment base.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

internal object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlugwetterNoTakeoffBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentFlugwetterNoTakeoffBinding {
        return FragmentFlugwetterNoTakeoffBinding.inflate(p1, p2, p3)
    }
}
