package app.language.adapter

import android.view.View
import com.galsavel.chatai.dialog.CustomRatingBar

/*
 * ExpandableClickListener's kind 5, moved here unchanged: the app's rating bar is not in the build.
 */
internal fun ExpandableClickListener.onOtherClick(view: View) {
    when (kind) {
      5 -> (target as CustomRatingBar).selectStar(index, view)
    }
}
