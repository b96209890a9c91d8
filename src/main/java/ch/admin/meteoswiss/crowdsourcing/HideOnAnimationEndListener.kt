/*
 * Sets the report popup container GONE when its fade-out ends; the fragment removes this listener
 * before showing the popup again.
 */
package ch.admin.meteoswiss.crowdsourcing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import unnamed.CrowdsourcingLayoutBinding

class HideOnAnimationEndListener(private val binding: CrowdsourcingLayoutBinding) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.container.visibility = View.GONE
    }
}
