package app.language.adapter

import android.view.View
import android.view.ViewPropertyAnimator

/**
 * The old row of a change: once faded out it is reset to full opacity and no offset for reuse.
 */
class ChangeFadeOutListener(
  itemAnimator: ExpandableItemAnimator,
  changeInfo: ChangeInfo,
  animator: ViewPropertyAnimator,
  view: View
) : ChangeEndListener(itemAnimator, changeInfo, true, animator, view)
