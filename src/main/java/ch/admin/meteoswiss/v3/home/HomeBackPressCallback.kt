/*
 * Starts disabled; once enabled, a back press gives the fragment a new ra3 binding and passes
 * COLLAPSED to the home view model's l.
 */
package ch.admin.meteoswiss.v3.home

import unnamed.pf2
import unnamed.ra3
import androidx.activity.OnBackPressedCallback

internal class HomeBackPressCallback(private val fragment: HomeFragment) : OnBackPressedCallback(false) {

    override fun handleOnBackPressed() {
        val binding = ra3()
        fragment.binding = binding
        fragment.getHomeViewModel().l(pf2.a.COLLAPSED)
    }
}
