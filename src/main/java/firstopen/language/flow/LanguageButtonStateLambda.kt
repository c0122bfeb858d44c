/*
 * Suspend function object that enables or disables the activity's next button from a single
 * Boolean.
 */
package firstopen.language.flow

import android.view.View
import com.elrino.firstopen.R
import com.elrino.firstopen.template1.language.FOLanguageActivity

/**
 * Lambda that enables/disables the next button.
 */
class LanguageButtonStateLambda(
    val activity: FOLanguageActivity
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        val next = activity.findViewById<View>(R.id.buttonLanguageNext)!!
        next.isEnabled = enabled
        // Half opacity makes the disabled state visible as well as inactive.
        next.alpha = if (enabled) 1.0f else 0.5f
    }
}
