package app.language.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A removed child row that slides up under its group: once gone it is put back at no offset for
 * reuse.
 */
class ShiftEndListener(
  val itemAnimator: ExpandableItemAnimator,
  val view: View,
  val animator: ViewPropertyAnimator,
  val holder: RecyclerView.ViewHolder
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    animator.setListener(null)
    view.translationY = 0f
    itemAnimator.dispatchRemoveFinished(holder)
    itemAnimator.runningRemovals.remove(holder)
    itemAnimator.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animation: Animator) {
    itemAnimator.dispatchRemoveStarting(holder)
  }
}
