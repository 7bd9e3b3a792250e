/*
 * Turns one lambda into an Animator.AnimatorListener that runs only when an animation ends; start,
 * cancel and repeat do nothing.
 */
package com.ralrivio.taxi_ui.booking.search

import android.animation.Animator

class AnimatorEndListener(private val onEnd: (Animator) -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        onEnd.invoke(animator)
    }

    /**
     * A cancelled animation still reaches onEnd, because Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
