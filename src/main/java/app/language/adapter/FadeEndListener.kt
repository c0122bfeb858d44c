package app.language.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A removed row that leaves in place: once gone it is reset to full opacity for reuse.
 */
class FadeEndListener(
  val itemAnimator: ExpandableItemAnimator,
  val view: View,
  val animator: ViewPropertyAnimator,
  val holder: RecyclerView.ViewHolder
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    animator.setListener(null)
    view.alpha = 1f
    itemAnimator.dispatchRemoveFinished(holder)
    itemAnimator.runningRemovals.remove(holder)
    itemAnimator.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animation: Animator) {
    itemAnimator.dispatchRemoveStarting(holder)
  }
}
