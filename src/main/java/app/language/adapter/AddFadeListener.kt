/*
 * Follows one added row's fade-in for ExpandableItemAnimator and reports the add as starting and
 * finished. At the end the holder leaves runningAdditions before dispatchFinishedWhenDone checks
 * whether any animation still runs.
 */
package app.language.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * An added header row, which appears in place rather than sliding in.
 */
class AddFadeListener(
  val itemAnimator: ExpandableItemAnimator,
  val view: View,
  val animator: ViewPropertyAnimator,
  val holder: RecyclerView.ViewHolder
) : AnimatorListenerAdapter() {

  override fun onAnimationCancel(animation: Animator) {
    // A cancelled fade leaves the row fully opaque, not half faded.
    view.alpha = 1f
  }

  override fun onAnimationEnd(animation: Animator) {
    animator.setListener(null)
    itemAnimator.dispatchAddFinished(holder)
    itemAnimator.runningAdditions.remove(holder)
    itemAnimator.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animation: Animator) {
    itemAnimator.dispatchAddStarting(holder)
  }
}
