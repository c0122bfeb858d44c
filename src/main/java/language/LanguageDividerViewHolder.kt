/*
 * Holds a divider row, exposing its root and an optional divider line looked up by id.
 */
package language

import android.view.View
import com.elrino.firstopen.R

class LanguageDividerViewHolder(
    adapter: LanguageAdapter2,
    itemView: View,
) : LanguageViewHolder(
    adapter = adapter,
    itemView = itemView,
) {

    val root: View = itemView

    val divider: View? = itemView.findViewById(R.id.foLanguageLineDivider)

}
