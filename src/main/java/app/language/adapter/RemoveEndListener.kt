package app.language.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A removed row's animation: reported starting, and at its end the row is reset by [reset] for
 * reuse and the removal reported finished.
 */
open class RemoveEndListener(
  val itemAnimator: ExpandableItemAnimator,
  val animator: ViewPropertyAnimator,
  val holder: RecyclerView.ViewHolder,
  private val reset: () -> Unit
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    animator.setListener(null)
    reset()
    itemAnimator.dispatchRemoveFinished(holder)
    itemAnimator.runningRemovals.remove(holder)
    itemAnimator.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animation: Animator) {
    itemAnimator.dispatchRemoveStarting(holder)
  }
}
