package app.language.adapter

import android.view.View
import android.view.ViewPropertyAnimator

/**
 * The new row of a change: it ends fully opaque at its laid-out spot.
 */
class ChangeFadeInListener(
  itemAnimator: ExpandableItemAnimator,
  changeInfo: ChangeInfo,
  animator: ViewPropertyAnimator,
  view: View
) : ChangeEndListener(itemAnimator, changeInfo, false, animator, view)
