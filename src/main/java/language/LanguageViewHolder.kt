/*
 * Draws one language row from the adapter's shared selection state. Construction fails at once
 * when the title view is missing. bind sets the name and flag, decides whether the row is
 * selected, then styles the check view, row background and focus highlight from that.
 */
package language

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.language.adapter.ExpandableViewHolder
import com.elrino.firstopen.R
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import com.elrino.firstopen.template1.model.FOLanguageSingleModel

abstract class LanguageViewHolder(
    val adapter: LanguageAdapter2,
    itemView: View,
) : ExpandableViewHolder(itemView) {

	val itemRoot = itemView


    init {
        // Throws IllegalArgumentException with this message when the layout lacks
        // titleLanguageItem, before any bind.
        requireNotNull(itemView.findViewById<View>(R.id.titleLanguageItem)) {
            "Require id titleLanguageItem as TextView for item_language.xml"
        }
    }

	fun bind(item: FOLanguageItem) {
		itemRoot.findViewById<TextView>(R.id.titleLanguageItem).text = item.languageName

		itemRoot.findViewById<ImageView>(R.id.flagLanguageItem)?.setImageResource(item.flag ?: 0)

		val selectedItem = adapter.getSelected()
		// A row is selected if it equals the selection, or if a group is selected and this row is
		// one of its children and the last single pick; with children A and B and lastSingle B,
		// only B shows as selected.
		val isSelected = item == selectedItem ||
				(selectedItem is FOLanguageMultiModel && item is FOLanguageSingleModel
					&& selectedItem.listChildrenLanguage.contains(item) && item == adapter.lastSingle)


		// The check view can be a CheckBox, an ImageView or another view, so the state is shown by
		// checking, by image or by background; a missing view is skipped.
		when (val checkbox = itemRoot.findViewById<View>(R.id.checkboxLanguageItem)) {
			is CheckBox -> {
				checkbox.isChecked = isSelected
			}

			is ImageView -> {
				checkbox.setImageDrawable(
					ContextCompat.getDrawable(
						itemView.context,
						if (isSelected) R.drawable.fo_ic_language_selected else R.drawable.fo_ic_language_unselect
					)
				)
			}

			else -> {
				checkbox?.background = ContextCompat.getDrawable(
					itemView.context,
					if (isSelected) R.drawable.fo_ic_language_selected else R.drawable.fo_ic_language_unselect
				)
			}
		}

		// Selected groups keep the plain background; only selected non-group rows get the
		// highlighted one.
		itemRoot.findViewById<View>(R.id.rootLanguageItem)?.background = ContextCompat.getDrawable(
			itemView.context,
			if (isSelected && item !is FOLanguageMultiModel) R.drawable.fo_bg_rounded_selected
			else R.drawable.fo_bg_rounded_8_white
		)

		// Highlight the focused, not yet selected language
		val focused = adapter.focused
		// Focus shows only on unselected rows whose code matches the focused item, and never when
		// that item is a single model.
		val showFocus = !isSelected && focused?.languageCode == item.languageCode && focused !is FOLanguageSingleModel
		itemRoot.findViewById<ImageView>(R.id.imgBgFocus)?.visibility =
			if (showFocus) View.VISIBLE else View.GONE
		itemRoot.findViewById<AppCompatImageView>(R.id.animationTap)?.visibility =
			if (showFocus) View.VISIBLE else View.GONE

	}
}
