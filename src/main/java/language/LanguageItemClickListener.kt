package language

import android.view.View
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.model.FOLanguageMultiModel

class LanguageItemClickListener(
    val adapter: LanguageAdapter2,
    val language: FOLanguageItem,
    val isExpanded: Boolean,
    val position: Int,
) : View.OnClickListener {

    /**
     * While something is selected, the click toggles the row. A multi-language group that is not
     * expanded opens, and any other row collapses.
     */
    override fun onClick(view: View) {
        val item = adapter.getSelected()
        if (item != null) {
            if (language is FOLanguageMultiModel && !isExpanded) {
                adapter.expandGroup(position, true)
            } else {
                adapter.collapseGroup(position, true)
            }
        }
        // The choice is pushed to the activity only while no single language has been picked yet.
        if (adapter.lastSingle == null) {
            adapter.listener?.invoke(language)
        }
    }
}
