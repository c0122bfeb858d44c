/*
 * Base holder that keeps the group and child position it was last bound to, which
 * ExpandableAdapter sets during binding; toString throws until then.
 */
package app.language.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ExpandableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  
  lateinit var layoutItemPosition: ItemPosition
  
  val itemClipper: TypedHolder = TypedHolder(itemView)
  
  override fun toString(): String {
    return "ViewHolder(" +
      "layoutItemPosition=${layoutItemPosition}, " +
      "itemClipper=$itemClipper," +
      super.toString() + ")"
  }
}
