package app.language.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * The old row of a change: once faded out it is reset to full opacity and no offset for reuse.
 */
class ChangeFadeOutListener(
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
    itemAnimator.dispatchChangeFinished(changeInfo.oldHolder, true)
    itemAnimator.runningChanges.remove(changeInfo.oldHolder)
    itemAnimator.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animation: Animator) {
    itemAnimator.dispatchChangeStarting(changeInfo.oldHolder, true)
  }
}
