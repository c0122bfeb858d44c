/*
 * Starts one queued batch of ExpandableItemAnimator animations, whose kind animationType picks: 0
 * for moves, 1 for changes, any other value for additions. Each started holder is added to the
 * animator's matching running set and gets a listener that reports back when it ends. After the
 * loop the batch list is emptied and removed from the animator's matching batch list, so it does
 * not run again.
 */
package app.language.adapter

import androidx.recyclerview.widget.RecyclerView
import language.LanguageAdapter2

class PendingAnimationRunnable(
  val items: ArrayList<*>,
  val itemAnimator: ExpandableItemAnimator,
  val animationType: Int
) : Runnable {
  
  override fun run() {
    when (animationType) {
      
      0 -> {
        for (i in items.indices) {
          val moveAnimation = items[i] as MoveInfo
          val holder = moveAnimation.holder
          val view = holder.itemView
          // The view is expected to already be offset by these deltas, so animating translation to
          // 0 brings it to its new place; an axis with no delta is left alone.
          val deltaX = moveAnimation.toX - moveAnimation.fromX
          val deltaY = moveAnimation.toY - moveAnimation.fromY
          if (deltaX != 0) {
            view.animate().translationX(0f)
          }
          if (deltaY != 0) {
            view.animate().translationY(0f)
          }
          val moveAnimate = view.animate()
          itemAnimator.runningMoves.add(holder)
          moveAnimate.setDuration(itemAnimator.moveDuration)
            .setListener(
              MoveAnimatorListener(
                itemAnimator,
                holder,
                deltaX,
                view,
                deltaY,
                moveAnimate
              )
            )
            .start()
        }
        items.clear()
        itemAnimator.moveBatches.remove(items as ArrayList<MoveInfo?>)
      }
      1 -> {
        for (i in items.indices) {
          val changeAnimation = items[i] as ChangeInfo
          val holder = changeAnimation.oldHolder
          val view = holder?.itemView
          val newHolder = changeAnimation.newHolder
          val newView = newHolder?.itemView
          val runningChanges = itemAnimator.runningChanges
          if (view != null) {
            // The old view slides by the to-minus-from offset while fading to 0; e.g. fromY 100
            // and toY 40 give translationY -60.
            val oldViewAnim = view.animate().setDuration(itemAnimator.changeDuration)
            runningChanges.add(changeAnimation.oldHolder)
            oldViewAnim.translationX(changeAnimation.toX.toFloat() - changeAnimation.fromX)
            oldViewAnim.translationY(changeAnimation.toY.toFloat() - changeAnimation.fromY)
            oldViewAnim.alpha(0f).setListener(
              ChangeFadeOutListener(
                itemAnimator,
                changeAnimation,
                oldViewAnim,
                view
              )
            ).start()
          }
          if (newView != null) {
            val newViewAnimation = newView.animate()
            runningChanges.add(changeAnimation.newHolder)
            // The new view returns from any offset to its laid-out place while fading to full
            // opacity.
            newViewAnimation.translationX(0f)
              .translationY(0f)
              .setDuration(itemAnimator.changeDuration)
              .alpha(1f)
              .setListener(
                ChangeFadeInListener(
                  itemAnimator,
                  changeAnimation,
                  newViewAnimation,
                  newView
                )
              )
              .start()
          }
        }
        items.clear()
        itemAnimator.changeBatches.remove(items as ArrayList<ChangeInfo?>)
      }
      else -> {
        for (i in items.indices) {
          val addAnimation = items[i] as RecyclerView.ViewHolder
          val view = addAnimation.itemView
          val animator = view.animate()
          itemAnimator.runningAdditions.add(addAnimation)
          view.alpha = 1f
  
          val groupPosition = ExpandableAdapter.getLayoutItemPosition(addAnimation).groupPosition
          // True only for rows that belong to the last group in the adapter's items.
          val group =
            groupPosition == (itemAnimator.recyclerView.getExpandableAdapter() as LanguageAdapter2).items.size - 1
          // Child rows slide in from above when they are in the last group or animateAllItems is
          // set; group rows and other children take the fade path.
          if ((group || itemAnimator.animateAllItems) && !ExpandableAdapter.isGroupViewType(addAnimation.itemViewType)) {
            // Children of the last group shift by the full computed distance and others by that
            // distance times shiftScale; negating it starts the view above its place, and the
            // animation brings it back to 0.
            val translationY =
              if (group) itemAnimator.computeShiftForPosition(groupPosition).toFloat()
              else itemAnimator.computeShiftForPosition(groupPosition) * itemAnimator.shiftScale
            
            view.translationY = -translationY
            animator.translationY(0f)
              .setDuration(itemAnimator.addDuration)
              .setListener(
                AddAnimatorListener(
                  itemAnimator,
                  view,
                  animator,
                  addAnimation
                )
              )
              .start()
          } else {
            animator.alpha(1f)
              .setDuration(itemAnimator.addDuration)
              .setListener(
                AddFadeListener(
                  itemAnimator,
                  view,
                  animator,
                  addAnimation
                )
              )
              .start()
          }
        }
        items.clear()
        itemAnimator.additionBatches.remove(items as ArrayList<RecyclerView.ViewHolder?>)
      }
    }
  }
}
