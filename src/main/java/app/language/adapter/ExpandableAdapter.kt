/*
 * Lays out language groups as one flat RecyclerView list, in which each expanded group row is
 * followed by its child rows. A SparseBooleanArray keyed by group index records which groups are
 * expanded. Flat positions are computed by walking the groups from the start and adding child
 * counts only for expanded groups. Expand and collapse update that flag and then notify
 * RecyclerView, so counts read during the notification already match the new layout. Binding maps
 * each flat position back to a group and an optional child, stores that on the holder, and sets up
 * the row from the LanguageAdapter2 items that this class casts itself to.
 */
package app.language.adapter

import android.os.Looper
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.R
import com.elrino.firstopen.template1.model.FOLanguageModel
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import com.elrino.firstopen.template1.model.FOLanguageSingleModel
import com.elrino.firstopen.view.FOLanguageRecyclerView
import language.ClickDispatcher
import language.LanguageAdapter2
import language.LanguageDividerViewHolder
import language.LanguageDropDownViewHolder
import language.LanguageItemClickListener
import language.LanguageViewHolder
import language.SimpleLanguageViewHolder

abstract class ExpandableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  
  /**
   * Set only while attached; onAttachedToRecyclerView rejects any other RecyclerView type.
   */
  private var recyclerView: FOLanguageRecyclerView? = null
  
  /**
   * One shared result object that getExpandablePosition overwrites on every call, so a caller must
   * copy it before the next lookup.
   */
  private val reusablePosition = ItemPosition(0, null)
  /**
   * Keys are group indexes; a key that was never stored reads as collapsed.
   */
  private val expandedStates = SparseBooleanArray()
  private val stableIdsEnabled = true
  
  /**
   * Number of child rows under the group at this group index; they count toward the flat list only
   * while the group is expanded.
   */
  abstract fun getChildCount(layoutPosition: Int): Int
  
  override fun getItemViewType(position: Int): Int {
    require(position in 0 until itemCount) { "$position must in 0 unit $itemCount" }
    val expandablePosition = getExpandablePosition(position)
    // A group row's view type follows the model class of its item, and unknown classes count as
    // plain groups. Every child row gets VIEW_TYPE_CHILD, the only non-positive type, and
    // isGroupViewType depends on that.
    return if (expandablePosition.childPosition == null) {
      val flatPosition = expandablePosition.groupPosition
      when {
        (this as LanguageAdapter2).items.getOrNull(index = flatPosition) is FOLanguageModel -> {
          VIEW_TYPE_GROUP
        }
        (this as LanguageAdapter2).items.getOrNull(index = flatPosition) is FOLanguageMultiModel -> {
          VIEW_TYPE_PARENT
        }
        (this as LanguageAdapter2).items.getOrNull(index = flatPosition) is FOLanguageSingleModel -> {
          VIEW_TYPE_SINGLE
        }
        else -> VIEW_TYPE_GROUP
      }
    } else VIEW_TYPE_CHILD
  
  }
  
  fun expandGroup(groupPosition: Int, animate: Boolean) {
    require(groupPosition in 0 until (this as LanguageAdapter2).items.size) { "$groupPosition must in 0 until ${(this as LanguageAdapter2).items.size}" }
    
    if (isGroupExpanded(groupPosition)) return
    
    // The flag is stored before notifying so that getItemCount and getFirstChildPosition already
    // include the children; e.g. expanding group 0 with 2 children inserts 2 rows at flat position
    // 1.
    expandedStates.put(groupPosition, true)
    
    getFlatPosition(groupPosition)
    // Rebinds the group row with CHANGE_PAYLOAD so its arrow rotation and click listener follow
    // the new state.
    notifyItemChanged(getFlatPosition(groupPosition), CHANGE_PAYLOAD)
    if (animate) {
      // A group with no children gives null here, so nothing is inserted.
      getFirstChildPosition(groupPosition)?.let { flatPositionStart ->
        notifyItemRangeInserted(flatPositionStart, getChildCount(layoutPosition = groupPosition))
      }
    } else {
      notifyDataSetChanged()
    }
  }
  
  fun collapseGroup(groupPosition: Int, animate: Boolean) {
    require(groupPosition in 0 until (this as LanguageAdapter2).items.size) { "$groupPosition must in 0 until ${(this as LanguageAdapter2).items.size}" }
    
    if (!isGroupExpanded(groupPosition)) return
    
    // Read before the flag is cleared, because getFirstChildPosition returns null for a collapsed
    // group and the range to remove would be lost.
    val flatHeaderPosition = getFirstChildPosition(layoutPosition = groupPosition)
    expandedStates.put(groupPosition, false)
    
    getFlatPosition(groupPosition)
    notifyItemChanged(getFlatPosition(groupPosition), CHANGE_PAYLOAD)
    if (animate) {
      flatHeaderPosition?.let { flatPositionStart ->
        notifyItemRangeRemoved(
          flatPositionStart,
          getChildCount(layoutPosition = groupPosition)
        )
      }
    } else {
      notifyDataSetChanged()
    }
  }
  
  /**
   * Each group is one row, plus its children when expanded; e.g. three groups with only group 0
   * expanded over 2 children give 5.
   */
  override fun getItemCount(): Int {
    var count = 0
    for (groupPosition in 0 until (this as LanguageAdapter2).items.size) {
      count += 1
      if (isGroupExpanded(groupPosition)) {
        count += getChildCount(layoutPosition = groupPosition)
      }
    }
    return count
  }
  
  private fun getFirstChildPosition(layoutPosition: Int): Int? {
    val childCount = getChildCount(layoutPosition = layoutPosition)
    return if (isGroupExpanded(layoutPosition) && childCount > 0) {
      // The first child comes right after its group row; (0 until childCount).first() is 0 here
      // because childCount > 0, so a group at flat 4 has its first child at 5.
      getFlatPosition(layoutPosition) + (0 until childCount).first() + 1
    } else null
  }
  
  /**
   * Adds the children of every expanded group before this one to its index; e.g. group 2 after an
   * expanded group 0 with 2 children lands at flat position 4.
   */
  private fun getFlatPosition(layoutPosition: Int): Int {
    require(layoutPosition in 0 until (this as LanguageAdapter2).items.size) { "$layoutPosition must in 0 until ${(this as LanguageAdapter2).items.size}" }
    
    var adjustPosition = layoutPosition
    for (groupPosition in 0 until layoutPosition) {
      if (isGroupExpanded(groupPosition)) {
        adjustPosition += getChildCount(layoutPosition = groupPosition)
      }
    }
    return adjustPosition
  }
  
  private fun getExpandablePosition(position: Int): ItemPosition {
    // The shared reusablePosition is changed here, so lookups are limited to the main thread.
    require(Looper.myLooper() == Looper.getMainLooper()) { "Must run on ui thread" }
    
    require(position in 0 until itemCount) { "$position must in 0 unit $itemCount" }
    
    // Counts flat positions from -1 so the first group row is 0. Example: with group 0 expanded
    // over 2 children, position 2 gives group 0, child 1, and position 3 gives group 1 with no
    // child.
    var currentPosition = -1
    reusablePosition.groupPosition = -1
    reusablePosition.childPosition = null
    for (groupPosition in 0 until (this as LanguageAdapter2).items.size) {
      currentPosition += 1
      if (currentPosition == position) {
        reusablePosition.groupPosition = groupPosition
        reusablePosition.childPosition = null
        break
      } else if (isGroupExpanded(groupPosition)) {
        val childCount = getChildCount(layoutPosition = groupPosition)
        for (childPosition in 0 until childCount) {
          currentPosition += 1
          if (currentPosition == position) {
            reusablePosition.groupPosition = groupPosition
            reusablePosition.childPosition = childPosition
            return reusablePosition
          }
        }
      }
    }
    return reusablePosition
  }
  
  fun isGroupExpanded(groupPosition: Int): Boolean {
    require(groupPosition in 0 until (this as LanguageAdapter2).items.size) { "$groupPosition must in 0 until ${(this as LanguageAdapter2).items.size}" }
    
    return expandedStates.get(groupPosition)
  }
  
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // Attaching to any other RecyclerView type throws IllegalArgumentException.
    require(recyclerView is FOLanguageRecyclerView)
    this.recyclerView = recyclerView
  }
  
  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    this.recyclerView = null
  }
  
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as ExpandableViewHolder
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
    // Positive view types are group rows. The parent type gets the drop-down layout, other group
    // types get the adapter's own item layout, and child types get the children layout.
    return if (isGroupViewType(viewType)) {
      val adapter = this as LanguageAdapter2
      if (viewType == VIEW_TYPE_PARENT) {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.fo_item_language_parent, parent, false)
        LanguageDropDownViewHolder(adapter, view)
      } else {
        val view = LayoutInflater.from(parent.context)
          .inflate(adapter.itemLayoutRes, parent, false)
        SimpleLanguageViewHolder(adapter, view)
      }
    } else {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.fo_item_language_children, parent, false)
      LanguageDividerViewHolder(this as LanguageAdapter2, view)
    }
  }
  
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    bindViewHolderWithPayloads(holder as ExpandableViewHolder, position, payloads)
  }
  
  fun bindViewHolderWithPayloads(
    holder: ExpandableViewHolder,
    position: Int,
    payloads: List<Any>
  ) {
    
    // The result is copied into a new ItemPosition because the shared instance changes on the next
    // lookup; getLayoutItemPosition later reads this copy.
    val (groupPosition, childPosition) = getExpandablePosition(position).also { expandablePosition ->
      holder.layoutItemPosition = ItemPosition(expandablePosition.groupPosition, expandablePosition.childPosition)
    }
    if (childPosition == null) {
      val isExpanded = isGroupExpanded(groupPosition)
      if (payloads.isEmpty()) {
        holder.itemView.setOnClickListener(ExpandableClickListener(this, groupPosition, 0))
      }
      val language = (this as  LanguageAdapter2).items[groupPosition]
      when (holder) {
        is LanguageDropDownViewHolder -> {
          holder.bind(language)
          // The arrow sits at 90 degrees while the group is open and at 0 while it is closed.
          holder.dropDown?.rotation = if (isExpanded) 90f else 0f
          holder.flagView?.setFlags(language.flags)
          // The listener is given the expanded state as of this bind, so the row has to be rebound
          // after each expand or collapse to stay current.
          holder.itemView.setOnClickListener(
            LanguageItemClickListener(
              (this as LanguageAdapter2),
              language,
              isExpanded,
              groupPosition
            )
          )
        }
        is SimpleLanguageViewHolder -> {
          holder.bind(language)
          holder.itemView.setOnClickListener(ClickDispatcher(1, (this as LanguageAdapter2), language))
        }
      }
      
      if (payloads.isNotEmpty() && payloads.any { it == CHANGE_PAYLOAD }) {
        recyclerView?.itemAnimator?.also { itemAnimator ->
          val duration =
            if (isExpanded) itemAnimator.addDuration
            else itemAnimator.removeDuration
        }
      }
    } else {
      // A child row needs its group item to be an FOLanguageMultiModel whose children are
      // FOLanguageSingleModel; otherwise these casts throw ClassCastException.
      val languageSingle = (this as LanguageAdapter2).items[groupPosition]
        .let(FOLanguageMultiModel::class.java::cast)
        .run { this.listChildrenLanguage[childPosition] }
        .let(FOLanguageSingleModel::class.java::cast)
      when (holder) {
        is LanguageDividerViewHolder -> {
          holder.bind(languageSingle)
          val childCount = (this as LanguageAdapter2)
            .items[groupPosition]
            .let(FOLanguageMultiModel::class.java::cast)
            .run { this.listChildrenLanguage }
          holder.divider?.apply {
            // Dividers separate children, so the last child shows none.
            isVisible = childPosition != childCount.lastIndex
          }
          
          holder.itemView.setOnClickListener(
            ClickDispatcher(
              0,
              (this as LanguageAdapter2),
              languageSingle
            )
          )
          // Only the last child gets the bottom spacing. Other rows are reset to 0 because a
          // recycled view may still carry the margin from an earlier last-child bind.
          val endSpace: Int? = if (childPosition != childCount.lastIndex) null else R.dimen.fo_space_8
          
          with(holder.itemView) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
              val margin = (
                if (endSpace != null) resources.getDimensionPixelSize(endSpace)
                else 0 )
              it.setMargins(0, 0, 0, margin)
              layoutParams = it
            }
          }
        }
      }
    }
  }
  
  
  companion object {
    const val VIEW_TYPE_GROUP = 2
    const val VIEW_TYPE_CHILD = -1
    const val VIEW_TYPE_PARENT = 3
    const val VIEW_TYPE_SINGLE = 4
    
    /**
     * A marker compared by identity; bindViewHolderWithPayloads looks for this exact instance
     * among the payloads.
     */
    @JvmField
    val CHANGE_PAYLOAD = Any()
    
    /**
     * Throws if the holder is not an ExpandableViewHolder or has not been bound yet, since
     * layoutItemPosition is lateinit.
     */
    @JvmStatic
    fun getLayoutItemPosition(holder: RecyclerView.ViewHolder): ItemPosition {
      return (holder as ExpandableViewHolder).layoutItemPosition
    }
    
    /**
     * Group types are positive and the child type is -1.
     */
    @JvmStatic
    fun isGroupViewType(viewType: Int): Boolean = viewType > 0

    fun isChildViewType(viewType: Int): Boolean = !isGroupViewType(viewType)
  }
}
