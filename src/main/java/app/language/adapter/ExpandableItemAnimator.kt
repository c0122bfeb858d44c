/*
 * Animates RecyclerView item changes for the language list on top of SimpleItemAnimator. The
 * animate* callbacks put each holder into its starting pose and queue it in a pending list.
 * runPendingAnimations then starts removals with view property animators, and copies moves,
 * changes and additions into batches that it hands to PendingAnimationRunnable. Non-child holders
 * of the group at the adapter's last index get a vertical shift measured by
 * computeShiftForPosition instead of a plain fade. endAnimation and endAnimations snap queued or
 * batched holders to their end state and dispatch the finished callbacks, and isRunning stays true
 * while any of the eleven lists holds an entry.
 */
package app.language.adapter

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.elrino.firstopen.view.FOLanguageRecyclerView
import kotlin.math.abs
import language.LanguageAdapter2

class ExpandableItemAnimator(expandableRecyclerView: FOLanguageRecyclerView) :
    SimpleItemAnimator() {
    /**
     * Also used to look up group view holders, child views and the layout manager's decoration
     * sizes while shifts are measured.
     */
    @JvmField
    val recyclerView: FOLanguageRecyclerView
    /**
     * A val set to false, so only the last group's holders take the shift path, and the shiftScale
     * branches never run.
     */
    @JvmField
    val animateAllItems = false
    /**
     * Fraction of the measured shift used for groups other than the last one when animateAllItems
     * is set. For example, a 200 px shift becomes 40 px.
     */
    @JvmField
    val shiftScale = 0.2f
    /**
     * Holders queued by animateRemove and not yet started. runPendingAnimations moves them into
     * runningRemovals and clears this list.
     */
    @JvmField
    val pendingRemovals = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField
    val pendingAdditions = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField
    val pendingMoves = ArrayList<MoveInfo?>()
    @JvmField
    val pendingChanges = ArrayList<ChangeInfo?>()
    /**
     * Each runPendingAnimations call appends one copy of the pending additions here. endAnimation
     * and endAnimations remove entries, and drop a batch once it is empty.
     */
    @JvmField
    val additionBatches = ArrayList<ArrayList<RecyclerView.ViewHolder?>?>()
    @JvmField
    val moveBatches = ArrayList<ArrayList<MoveInfo?>?>()
    @JvmField
    val changeBatches = ArrayList<ArrayList<ChangeInfo?>?>()
    /**
     * Holders whose animators are in flight. endAnimations cancels their view animators through
     * cancelAll. They count toward isRunning until they are removed.
     */
    @JvmField
    val runningChanges = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField
    val runningMoves = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField
    val runningRemovals = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField
    val runningAdditions = ArrayList<RecyclerView.ViewHolder?>()

    /**
     * Durations are in milliseconds, so every kind of animation lasts 0.4 s.
     */
    init {
        this.recyclerView = expandableRecyclerView

        setAddDuration(400)
        setRemoveDuration(400)
        setMoveDuration(400)
        setChangeDuration(400)
    }

    /**
     * Walks the list backwards so removals do not shift the indices still to visit.
     * endChangeAnimation clears whichever slot of each ChangeInfo holds viewHolder, and a
     * ChangeInfo is dropped only once both of its holders are null.
     */
    fun removeHolderFromList(
        changeInfoList: ArrayList<ChangeInfo?>,
        viewHolder: RecyclerView.ViewHolder?
    ) {

        for (i in changeInfoList.size - 1 downTo 0) {
            val changeInfo = changeInfoList[i]
            if (this.endChangeAnimation(
                    changeInfo,
                    viewHolder
                ) && changeInfo!!.oldHolder == null && changeInfo.newHolder == null
            ) {
                changeInfoList.remove(changeInfo)
            }
        }
    }

    /**
     * resetAnimation runs before the holder is queued, so the endAnimation inside it cannot finish
     * this new addition, only older work for the same holder. The method always returns true, so
     * RecyclerView always follows with runPendingAnimations.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val itemView = holder.itemView
        resetAnimation(holder)
        this.pendingAdditions.add(holder)
        this.recyclerView.getExpandableAdapter()
        val position: Int =
            ExpandableAdapter.getLayoutItemPosition(holder).groupPosition
        // Compares the holder's group position with the last index of LanguageAdapter2.items. With
        // 5 items, only group 4 passes.
        val isLastChild = position == (this.recyclerView.getExpandableAdapter() as LanguageAdapter2).items.size - 1
        if (isLastChild || animateAllItems) {
            this.recyclerView.getExpandableAdapter()
            if (!ExpandableAdapter.isChildViewType(holder.itemViewType)) {
                if (isLastChild) {
                    // Starts the view above its laid-out place by the full measured distance. For
                    // example, a shift of 200 puts translationY at -200.
                    itemView.translationY = -computeShiftForPosition(position).toFloat()
                } else {
                    itemView.translationY = -computeShiftForPosition(position) * this.shiftScale
                }

                itemView.alpha = 1.0f
                return true
            }
        }
        itemView.alpha = 1.0f

        return true
    }


    /**
     * With equal holders the change becomes a plain move, which canReuseUpdatedViewHolder allows
     * whenever payloads are non-empty.
     */
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        if (oldHolder == newHolder) {
            return this.animateMove(oldHolder, fromX, fromY, toX, toY)
        }
        // The old view's current translation and alpha are saved before resetAnimation and
        // restored after, so any animation still running on it continues from where it is rather
        // than jumping.
        val translationX = oldHolder.itemView.translationX
        val translationY = oldHolder.itemView.translationY
        val alpha = oldHolder.itemView.alpha
        resetAnimation(oldHolder)
        // The distance the new view must cover is measured from where the old view currently
        // shows. For example, fromY 100, toY 160 and translationY 10 give deltaY 50, so the new
        // view starts at translationY -50 with alpha 0.
        val deltaX = (toX - fromX - translationX).toInt()
        val deltaY = (toY - fromY - translationY).toInt()
        oldHolder.itemView.translationX = translationX
        oldHolder.itemView.translationY = translationY
        oldHolder.itemView.alpha = alpha
        if (newHolder != null) {
            resetAnimation(newHolder)
            newHolder.itemView.translationX = -deltaX.toFloat()
            newHolder.itemView.translationY = -deltaY.toFloat()
            newHolder.itemView.alpha = 0.0f
        }
        val changeInfo = ChangeInfo()
        changeInfo.oldHolder = oldHolder
        changeInfo.newHolder = newHolder
        changeInfo.fromX = fromX
        changeInfo.fromY = fromY
        changeInfo.toX = toX
        changeInfo.toY = toY
        this.pendingChanges.add(changeInfo)
        return true
    }

    /**
     * The start point includes any translation left from an earlier animation. For example, fromY
     * 100 with translationY 20 gives a start of 120. If toY is 200, deltaY is 80, and translationY
     * is set to -80 so the view still shows at 120 after layout.
     */
    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        val itemView = holder.itemView
        val translationX = fromX + holder.itemView.translationX.toInt()
        val translationY = fromY + holder.itemView.translationY.toInt()
        resetAnimation(holder)
        val deltaX = toX - translationX
        val deltaY = toY - translationY
        // Nothing to animate, so the move is reported finished at once. Returning false tells
        // RecyclerView that no runPendingAnimations call is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            this.dispatchMoveFinished(holder)
            return false
        } else {
            if (deltaX != 0) {
                itemView.translationX = -deltaX.toFloat()
            }
            if (deltaY != 0) {
                itemView.translationY = -deltaY.toFloat()
            }
            val moveInfo = MoveInfo(holder, translationX, translationY, toX, toY)
            this.pendingMoves.add(moveInfo)
            return true
        }
    }

    /**
     * The holder is queued fully opaque. runPendingAnimations decides whether it slides or takes
     * the fade path.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        this.resetAnimation(holder)
        holder.itemView.alpha = 1.0f
        this.pendingRemovals.add(holder)
        return true
    }

    /**
     * Matches viewHolder against the ChangeInfo's newHolder first and then its oldHolder, and
     * returns false if neither matches. The flag passed to dispatchChangeFinished is true only
     * when the old holder matched. The view is left opaque and untranslated.
     */
    fun endChangeAnimation(
        changeInfo: ChangeInfo?,
        viewHolder: RecyclerView.ViewHolder?
    ): Boolean {
        val isNewChange: Boolean
        if (changeInfo!!.newHolder === viewHolder) {
            changeInfo.newHolder = null
            isNewChange = false
        } else {
            if (changeInfo.oldHolder !== viewHolder) {
                return false
            }
            changeInfo.oldHolder = null
            isNewChange = true
        }

        viewHolder!!.itemView.alpha = 1.0f
        viewHolder.itemView.translationX = 0.0f
        viewHolder.itemView.translationY = 0.0f
        this.dispatchChangeFinished(viewHolder, isNewChange)
        return true
    }

    /**
     * Largest vertical distance that a visible non-child view of the group at [position]
     * has to travel to line up with the bottom of that group's holder, or to sit just
     * above the top when that holder is not laid out.
     */
    fun computeShiftForPosition(position: Int): Int {
        // The result is 0 when no visible non-child view belongs to the group.
        var maxShift = 0
        val holder = this.recyclerView.findViewHolderForGroup(position)
        val childCount = this.recyclerView.childCount
        for (childIndex in 0..<childCount) {
            val childAt = this.recyclerView.getChildAt(childIndex)
            val childViewHolder = this.recyclerView.getChildViewHolder(childAt)
            this.recyclerView.getExpandableAdapter()
            if (!ExpandableAdapter.isChildViewType(childViewHolder.itemViewType)) {
                this.recyclerView.getExpandableAdapter()
                if (ExpandableAdapter.getLayoutItemPosition(childViewHolder).groupPosition == position) {
                    // Target example: holder y 300, bottom decoration 0, holder height 100 and
                    // child height 100 give targetTop 300. A child whose top is 500 then needs a
                    // shift of 200. Without a holder, the target is one child height above the top
                    // edge.
                    val targetTop = if (holder != null) {
                        val bottomDecorationHeight =
                            recyclerView.layoutManager?.getBottomDecorationHeight(holder.itemView) ?: 0
                        (holder.itemView.y + bottomDecorationHeight + holder.itemView.height - childAt.height).toInt()
                    } else {
                        -childAt.height
                    }
                    maxShift = Math.max(maxShift, abs(childAt.top - targetTop))
                }
            }
        }
        return maxShift
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ): Boolean {
        // Any payload lets RecyclerView keep the same holder, which routes the change through
        // animateMove instead of a cross-fade between two holders.
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads)
    }

    /**
     * Only cancels the view animators and leaves the list itself untouched. A null entry would
     * throw at the forced unwrap.
     */
    fun cancelAll(viewHolders: MutableList<RecyclerView.ViewHolder?>) {
        val size = viewHolders.size
        for (i in size - 1 downTo 0) {
            viewHolders[i]!!.itemView.animate().cancel()
        }
    }

    /**
     * Sends the all-finished callback only after every pending, running and batch list is empty.
     */
    fun dispatchFinishedWhenDone() {
        if (!this.isRunning) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * Looks for the holder in the pending lists first and then in the batches. Each hit resets the
     * view and dispatches the matching finished callback, so RecyclerView is told once for each
     * piece of work that was cut short.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val itemView = item.itemView
        itemView.animate().cancel()
        var i = this.pendingMoves.size - 1
        while (true) {
            if (i < 0) {
                break
            }
            val moveInfo = this.pendingMoves[i]
            if (moveInfo!!.holder === item) {
                itemView.translationY = 0.0f
                itemView.translationX = 0.0f
                this.dispatchMoveFinished(item)
                this.pendingMoves.removeAt(i)
            }
            --i
        }

        this.removeHolderFromList(this.pendingChanges, item)
        if (this.pendingRemovals.remove(item)) {
            itemView.alpha = 1.0f
            itemView.translationY = 0.0f
            this.dispatchRemoveFinished(item)
        }
        if (this.pendingAdditions.remove(item)) {
            itemView.alpha = 1.0f
            itemView.translationY = 0.0f
            this.dispatchAddFinished(item)
        }
        run {
            var changeBatchIndex = this.changeBatches.size - 1
            while (changeBatchIndex >= 0) {
                val changeBatch = this.changeBatches[changeBatchIndex]!!
                this.removeHolderFromList(changeBatch, item)
                if (changeBatch.isEmpty()) {
                    this.changeBatches.removeAt(changeBatchIndex)
                }
                --changeBatchIndex
            }
        }
        // In each move batch the scan stops at the first entry for this holder. An emptied batch
        // is removed from moveBatches, which is safe because the outer index only decreases.
        var moveBatchIndex = this.moveBatches.size - 1
        while (true) {
            if (moveBatchIndex < 0) {
                break
            }
            val moveBatch = this.moveBatches[moveBatchIndex]
            var moveIndex = moveBatch!!.size - 1
            while (moveIndex >= 0) {
                if (moveBatch[moveIndex]!!.holder === item) {
                    itemView.translationY = 0.0f
                    itemView.translationX = 0.0f
                    this.dispatchMoveFinished(item)
                    moveBatch.removeAt(moveIndex)
                    if (moveBatch.isEmpty()) {
                        this.moveBatches.removeAt(moveBatchIndex)
                    }
                    break
                }
                --moveIndex
            }
            --moveBatchIndex
        }
        for (additionBatchIndex in this.additionBatches.indices.reversed()) {
            val curList = this.additionBatches[additionBatchIndex]
            if (curList!!.remove(item)) {
                itemView.alpha = 1.0f
                itemView.translationY = 0.0f
                this.dispatchAddFinished(item)
                if (curList.isEmpty()) {
                    this.additionBatches.removeAt(additionBatchIndex)
                }
            }
        }
        // Called last, so the all-finished callback goes out only if this holder was the final
        // outstanding work.
        this.dispatchFinishedWhenDone()
    }

    /**
     * Pending work is finished first. If nothing is running after that, the method returns without
     * the batch cleanup, the cancels and the final dispatchAnimationsFinished call.
     */
    override fun endAnimations() {
        var i = this.pendingMoves.size - 1
        while (true) {
            if (i < 0) {
                break
            }
            val moveInfo = this.pendingMoves[i]
            val itemView = moveInfo!!.holder.itemView
            itemView.translationY = 0.0f
            itemView.translationX = 0.0f
            this.dispatchMoveFinished(moveInfo!!.holder)
            this.pendingMoves.removeAt(i)
            --i
        }

        var removalIndex = this.pendingRemovals.size - 1
        while (true) {
            if (removalIndex < 0) {
                break
            }
            // Pending removals are dispatched without resetting the view, since animateRemove left
            // it opaque and untranslated.
            this.dispatchRemoveFinished(this.pendingRemovals[removalIndex])
            this.pendingRemovals.removeAt(removalIndex)
            --removalIndex
        }

        var additionIndex = this.pendingAdditions.size - 1
        while (true) {
            if (additionIndex < 0) {
                break
            }
            this.pendingAdditions[additionIndex]!!.itemView.alpha = 1.0f
            this.pendingAdditions[additionIndex]!!.itemView.translationY = 0.0f
            this.dispatchAddFinished(this.pendingAdditions[additionIndex])
            this.pendingAdditions.removeAt(additionIndex)
            --additionIndex
        }

        var changeIndex = this.pendingChanges.size - 1
        while (true) {
            if (changeIndex < 0) {
                break
            }
            val changeInfo = this.pendingChanges[changeIndex]
            if (changeInfo!!.oldHolder != null) {
                this.endChangeAnimation(changeInfo, changeInfo!!.oldHolder)
            }
            if (changeInfo!!.newHolder != null) {
                this.endChangeAnimation(changeInfo, changeInfo!!.newHolder)
            }
            --changeIndex
        }

        // endChangeAnimation empties the holder slots but does not remove entries, so the list is
        // cleared here in one step.
        this.pendingChanges.clear()
        if (!this.isRunning) {
            return
        }
        var moveBatchIndex = this.moveBatches.size - 1
        while (true) {
            if (moveBatchIndex < 0) {
                break
            }
            val moveBatch = this.moveBatches[moveBatchIndex]
            var moveIndex = moveBatch!!.size - 1
            while (true) {
                if (moveIndex < 0) {
                    break
                }
                val batchMoveInfo = moveBatch[moveIndex]
                val batchItemView = batchMoveInfo!!.holder.itemView
                batchItemView.translationY = 0.0f
                batchItemView.translationX = 0.0f
                this.dispatchMoveFinished(batchMoveInfo.holder)
                moveBatch.removeAt(moveIndex)
                if (moveBatch.isEmpty()) {
                    // Removes by identity rather than index, once the batch's last entry is gone.
                    this.moveBatches.remove(moveBatch)
                }
                --moveIndex
            }
            --moveBatchIndex
        }

        var additionBatchIndex = this.additionBatches.size - 1
        while (true) {
            if (additionBatchIndex < 0) {
                break
            }
            val additionBatch = this.additionBatches[additionBatchIndex]
            var batchAdditionIndex = additionBatch!!.size - 1
            while (true) {
                if (batchAdditionIndex < 0) {
                    break
                }
                val viewHolder = additionBatch[batchAdditionIndex]
                viewHolder!!.itemView.alpha = 1.0f
                this.dispatchAddFinished(viewHolder)
                additionBatch.removeAt(batchAdditionIndex)
                if (additionBatch.isEmpty()) {
                    this.additionBatches.remove(additionBatch)
                }
                --batchAdditionIndex
            }
            --additionBatchIndex
        }

        var changeBatchIndex = this.changeBatches.size - 1
        while (true) {
            if (changeBatchIndex < 0) {
                break
            }
            val changeBatch = this.changeBatches[changeBatchIndex]
            var batchChangeIndex = changeBatch!!.size - 1
            while (true) {
                if (batchChangeIndex < 0) {
                    break
                }
                val batchChangeInfo = changeBatch[batchChangeIndex]
                if (batchChangeInfo!!.oldHolder != null) {
                    this.endChangeAnimation(batchChangeInfo, batchChangeInfo!!.oldHolder)
                }
                if (batchChangeInfo!!.newHolder != null) {
                    this.endChangeAnimation(batchChangeInfo, batchChangeInfo!!.newHolder)
                }
                if (changeBatch.isEmpty()) {
                    this.changeBatches.remove(changeBatch)
                }
                --batchChangeIndex
            }
            --changeBatchIndex
        }

        // Cancels the in-flight view animators of all four running lists before reporting that
        // everything has finished.
        this.cancelAll(this.runningRemovals)
        this.cancelAll(this.runningMoves)
        this.cancelAll(this.runningChanges)
        this.cancelAll(this.runningAdditions)
        this.dispatchAnimationsFinished()
    }

    /**
     * True while any of the four pending lists, four running lists or three batch lists is
     * non-empty.
     */
    override fun isRunning(): Boolean {
        return !this.pendingAdditions.isEmpty()
                || !this.pendingChanges.isEmpty()
                || !this.pendingMoves.isEmpty()
                || !this.pendingRemovals.isEmpty()
                || !this.runningMoves.isEmpty()
                || !this.runningRemovals.isEmpty()
                || !this.runningChanges.isEmpty()
                || !this.runningAdditions.isEmpty()
                || !this.moveBatches.isEmpty()
                || !this.additionBatches.isEmpty()
                || !this.changeBatches.isEmpty()
    }

    /**
     * The shared interpolator is created once, from the default that a new ValueAnimator carries,
     * and applied before endAnimation snaps any queued or batched work for this holder to its end
     * state.
     */
    fun resetAnimation(holder: RecyclerView.ViewHolder?) {
        if (sDefaultInterpolator == null) {
            sDefaultInterpolator = ValueAnimator().interpolator
        }
        holder!!.itemView.animate().setInterpolator(sDefaultInterpolator)
        this.endAnimation(holder)
    }

    /**
     * Each flag below is true when its list is empty, so the block runs only if at least one list
     * has work.
     */
    override fun runPendingAnimations() {
        val isRemovalsPending = this.pendingRemovals.isEmpty()
        val isMovesPending = this.pendingMoves.isEmpty()
        val isChangesPending = this.pendingChanges.isEmpty()
        val isAdditionsPending = this.pendingAdditions.isEmpty()
        if (!isRemovalsPending || !isMovesPending || !isAdditionsPending || !isChangesPending) {
            //Removals animation
            for (holder in this.pendingRemovals) {
                this.recyclerView.getExpandableAdapter()
                val position =
                    ExpandableAdapter.getLayoutItemPosition(holder!!).groupPosition
                val itemView = holder.itemView
                val animate = itemView.animate()
                this.runningRemovals.add(holder)
                // The same last-group test as animateAdd. For example, with 5 items, only group 4
                // slides.
                val isLastChild =
                    position == (this.recyclerView.getExpandableAdapter() as LanguageAdapter2).items.size - 1
                if (animateAllItems || isLastChild) {
                    this.recyclerView.getExpandableAdapter()
                    if (!ExpandableAdapter.isChildViewType(holder.itemViewType)) {
                        itemView.translationY = 0f
                        var shiftForPosition = computeShiftForPosition(position).toFloat()
                        val holder1 = this.recyclerView.findViewHolderForGroup(position)
                        // top - y cancels the group holder's current translation. For example, a
                        // shift of 200 with top 300 and y 280 becomes 180, so the view slides to
                        // translationY -180. Without a group holder, both are 0.
                        val y = if (holder1 != null) holder1.itemView.y else 0f
                        val top = if (holder1 != null) holder1.itemView.top.toFloat() else 0f
                        shiftForPosition -= (top - y)
                        if (animateAllItems && !isLastChild) {
                            shiftForPosition *= this.shiftScale
                        }
                        animate.translationY(-shiftForPosition).setDuration(this.removeDuration)
                            .setListener(ShiftEndListener(this, itemView, animate, holder))
                            .start()
                        // Sliding holders skip the fade set up below.
                        continue
                    }
                }
                // Animates alpha to 1, the value animateRemove already set, so the view stays
                // visible for removeDuration until FadeEndListener runs.
                animate.setDuration(this.removeDuration).alpha(1.0f)
                    .setListener(FadeEndListener(this, itemView, animate, holder)).start()
            }
            this.pendingRemovals.clear()

            //Moves animation
            if (!isMovesPending) {
                // The pending moves are copied into a new batch so pendingMoves can be cleared and
                // refilled while this batch is still tracked in moveBatches.
                val moveBatch = ArrayList<MoveInfo?>()
                moveBatch.addAll(this.pendingMoves)
                this.moveBatches.add(moveBatch)
                this.pendingMoves.clear()
                // run() is called directly rather than posted, so moves start on this same call,
                // right after the removals. The int picks the kind: 0 here, 1 for changes, 2 for
                // additions.
                PendingAnimationRunnable(moveBatch, this, 0).run()
            }

            //Change animation
            if (!isChangesPending) {
                val changeBatch = ArrayList<ChangeInfo?>()
                changeBatch.addAll(this.pendingChanges)
                this.changeBatches.add(changeBatch)
                this.pendingChanges.clear()
                PendingAnimationRunnable(changeBatch, this, 1).run()
            }

            //Addition animation
            if (!isAdditionsPending) {
                val additionBatch = ArrayList<RecyclerView.ViewHolder?>()
                additionBatch.addAll(this.pendingAdditions)
                this.additionBatches.add(additionBatch)
                this.pendingAdditions.clear()
                PendingAnimationRunnable(additionBatch, this, 2).run()
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and set lazily on the first resetAnimation call.
         */
        @JvmField
        var sDefaultInterpolator: TimeInterpolator? = null
    }
}
