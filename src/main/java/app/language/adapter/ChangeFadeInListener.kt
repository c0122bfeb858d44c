package app.language.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * The new row of a change: it ends fully opaque at its laid-out spot.
 */
class ChangeFadeInListener(
  val itemAnimator: ExpandableItemAnimator,
  val changeInfo: ChangeInfo,
  val animator: ViewPropertyAnimator,
  val view: View
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    animator.setListener(null)
    view.alpha = 1f
    view.translationX = 0f
    view.translationY = 0f
    itemAnimator.dispatchChangeFinished(changeInfo.newHolder, false)
    itemAnimator.runningChanges.remove(changeInfo.newHolder)
    itemAnimator.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animation: Animator) {
    itemAnimator.dispatchChangeStarting(changeInfo.newHolder, false)
  }
}
