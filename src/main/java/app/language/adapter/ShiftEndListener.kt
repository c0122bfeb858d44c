package app.language.adapter

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A removed child row that slides up under its group: once gone it is put back at no offset for
 * reuse.
 */
class ShiftEndListener(
  itemAnimator: ExpandableItemAnimator,
  view: View,
  animator: ViewPropertyAnimator,
  holder: RecyclerView.ViewHolder
) : RemoveEndListener(itemAnimator, animator, holder, { view.translationY = 0f })
