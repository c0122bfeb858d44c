/*
 * Follows one row's move for ExpandableItemAnimator and reports it as starting and finished. At
 * the end the holder leaves runningMoves before dispatchFinishedWhenDone checks whether any
 * animation still runs.
 */
package app.language.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class MoveAnimatorListener(
  val itemAnimator: ExpandableItemAnimator,
  val holder: RecyclerView.ViewHolder,
  val deltaX: Int,
  val view: View,
  val deltaY: Int,
  val animator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {

  /**
   * A cancelled move puts the row at its laid-out spot on the axes that moved.
   */
  override fun onAnimationCancel(animation: Animator) {
    if (deltaX != 0) view.translationX = 0f
    if (deltaY != 0) view.translationY = 0f
  }

  override fun onAnimationEnd(animation: Animator) {
    // The view's ViewPropertyAnimator is shared by every later animation of that view, so this
    // listener is cleared before it can hear them.
    animator.setListener(null)
    itemAnimator.dispatchMoveFinished(holder)
    itemAnimator.runningMoves.remove(holder)
    itemAnimator.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animation: Animator) {
    itemAnimator.dispatchMoveStarting(holder)
  }
}
