package app.language.adapter

import android.view.View
import com.galsavel.chatai.dialog.CustomRatingBar

/**
 * A click on a row of the language list or on a rating star; kind picks which. Kind 0 opens or
 * closes the group at index, kind 5 rates index + 1 stars.
 */
class ExpandableClickListener(
  val target: Any,
  val index: Int,
  val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      5 -> CustomRatingBar.onStarClicked(target as CustomRatingBar, index, view)
      else -> {
        val adapter = target as ExpandableAdapter
        if (adapter.isGroupExpanded(index)) adapter.collapseGroup(index, true)
        else adapter.expandGroup(index, true)
      }
    }
  }
}
