/*
 * Tracks one item's add animation for ExpandableItemAnimator, reporting its start and end and
 * resetting the view's vertical offset when it ends or is cancelled.
 */
package app.language.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class AddAnimatorListener(
  val itemAnimator: ExpandableItemAnimator,
  val view: View,
  val animator: ViewPropertyAnimator,
  val holder: RecyclerView.ViewHolder
) : AnimatorListenerAdapter() {
  
  override fun onAnimationCancel(animation: Animator) {
    view.translationY = 0f
  }
  
  override fun onAnimationEnd(animation: Animator) {
    view.translationY = 0f
    // Detaching the listener stops the reused ViewPropertyAnimator from calling it again; the
    // holder leaves runningAdditions before the animator checks whether everything has finished.
    animator.setListener(null)
    itemAnimator.dispatchAddFinished(holder)
    itemAnimator.runningAdditions.remove(holder)
    itemAnimator.dispatchFinishedWhenDone()
  }
  
  override fun onAnimationStart(animation: Animator) {
    itemAnimator.dispatchAddStarting(holder)
  }
}
