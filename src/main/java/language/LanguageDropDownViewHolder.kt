/*
 * Holds a group row with a drop-down indicator, exposing its root and optional drop-down and flag
 * views looked up by id; either may be null.
 */
package language

import android.view.View
import com.elrino.firstopen.R
import com.elrino.firstopen.view.FOLanguageFlagView

class LanguageDropDownViewHolder(
    adapter: LanguageAdapter2,
    itemView: View,
) : LanguageViewHolder(
    adapter = adapter,
    itemView = itemView,
) {

    val root: View = itemView

    val dropDown: View? = itemView.findViewById(R.id.foLanguageDropDown)

    val flagView: FOLanguageFlagView? = itemView.findViewById(R.id.flagGroupLanguageItem)

}
