package app.language.adapter

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A removed row that leaves in place: once gone it is reset to full opacity for reuse.
 */
class FadeEndListener(
  itemAnimator: ExpandableItemAnimator,
  view: View,
  animator: ViewPropertyAnimator,
  holder: RecyclerView.ViewHolder
) : RemoveEndListener(itemAnimator, animator, holder, { view.alpha = 1f })
