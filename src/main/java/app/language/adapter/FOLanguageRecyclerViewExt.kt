package app.language.adapter

import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.view.FOLanguageRecyclerView

/** The list's adapter, which the language list always sets to an ExpandableAdapter. */
fun FOLanguageRecyclerView.getExpandableAdapter(): ExpandableAdapter = adapter as ExpandableAdapter

/** The laid-out header row of a group, or null while it is off screen. */
fun FOLanguageRecyclerView.findViewHolderForGroup(groupPosition: Int): RecyclerView.ViewHolder? =
  (0 until childCount).map { getChildViewHolder(getChildAt(it)) }.firstOrNull {
    ExpandableAdapter.isGroupViewType(it.itemViewType) &&
      ExpandableAdapter.getLayoutItemPosition(it).groupPosition == groupPosition
  }
