/*
 * One pending move: the holder with its start and end coordinates.
 */
package app.language.adapter

import androidx.recyclerview.widget.RecyclerView

data class MoveInfo(
  var holder: RecyclerView.ViewHolder,
  var fromX: Int,
  var fromY: Int,
  var toX: Int,
  var toY: Int
) {
}
