package app.language.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * One row of a change, [oldItem] telling which (its holder read from [changeInfo] as each event
 * comes): at its end it is fully opaque at its laid-out spot and reported finished.
 */
open class ChangeEndListener(
  val itemAnimator: ExpandableItemAnimator,
  val changeInfo: ChangeInfo,
  private val oldItem: Boolean,
  val animator: ViewPropertyAnimator,
  val view: View
) : AnimatorListenerAdapter() {
  private val holder get() = if (oldItem) changeInfo.oldHolder else changeInfo.newHolder

  override fun onAnimationEnd(animation: Animator) {
    animator.setListener(null)
    view.alpha = 1f
    view.translationX = 0f
    view.translationY = 0f
    itemAnimator.dispatchChangeFinished(holder, oldItem)
    itemAnimator.runningChanges.remove(holder)
    itemAnimator.dispatchFinishedWhenDone()
  }

  override fun onAnimationStart(animation: Animator) {
    itemAnimator.dispatchChangeStarting(holder, oldItem)
  }
}
