/*
 * A function object that passes its three arguments straight to
 * FragmentCurrentWeatherBinding.inflate.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

/** Inflates CurrentWeatherFragment's binding (BindingFragment's inflate function). */
class CurrentWeatherBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCurrentWeatherBinding {
    /**
     * attachToParent is forwarded unchanged, so the caller decides whether the root is added to
     * parent.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentCurrentWeatherBinding.inflate(inflater, parent, attachToParent)
}
