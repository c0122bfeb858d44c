/*
 * Pairs the old and new holders of one change animation with its from and to coordinates.
 */
package app.language.adapter

import androidx.recyclerview.widget.RecyclerView

data class ChangeInfo(
  var oldHolder: RecyclerView.ViewHolder? = null,
  var newHolder: RecyclerView.ViewHolder? = null,
  var fromX: Int = 0,
  var fromY: Int = 0,
  var toX: Int = 0,
  var toY: Int = 0
) {
}
