/*
 * Plain language row holder that adds only a root view to the base binding.
 */
package language

import android.view.View

class SimpleLanguageViewHolder(
    adapter: LanguageAdapter2,
    itemView: View,
) : LanguageViewHolder(
    adapter = adapter,
    itemView = itemView
) {

    val root: View = itemView

}
