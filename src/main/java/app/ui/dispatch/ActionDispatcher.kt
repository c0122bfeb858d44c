/*
 * Acts as a one-argument function that runs one of several small actions picked by an integer
 * kind. It casts the stored target and argument, and the call's parameter, to the types that
 * branch needs, so a mismatch throws ClassCastException. Kinds 0, 1, 2 and 4 have their own
 * branches, and every other value writes the string argument into preferences.
 */
package app.ui.dispatch

import android.widget.TextView
import androidx.datastore.preferences.core.MutablePreferences
import com.google.android.gms.ads.appopen.AppOpenAd
import com.galsavel.chatai.activity.SettingActivity
import ads.mediation.AdCallbackAdapter
import N5.T0_2
import ads.result.AdEventListener
import ads.result.AdSuccessResult
import prefs.PreferenceStore
import results.ResultCallbackHolder
import results.ResultSink

class ActionDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Removes pending posts of the argument from the holder's handler and returns Unit.
            0 -> (target as HandlerHolder).handler.removeCallbacks(argument as T0_2)
            1 -> {
                argument as ResultCallbackHolder
                (target as ResultSink).accept(argument)
                Unit
            }
            // Here the call's parameter must be the price String shown in the given TextView.
            2 -> (target as SettingActivity).updatePriceOnUi(argument as TextView, p1 as String)
            // Kind 3 stands in ActionDispatcherOtherBranches.kt, outside the build; here it lands
            // in else.
            4 -> {
                // the listener is only checked; the result is built but not handed to it
                p1 as AdEventListener
                AdSuccessResult(target as AppOpenAd, argument as AdCallbackAdapter)
                Unit
            }
            else -> {
                // The key is set on the passed preferences before they and the value go to the
                // store. This branch returns null, while the others return Unit.
                val preferences = p1 as MutablePreferences
                val store = target as PreferenceStore
                val key = PreferenceStore.stringKey
                val value = argument as String
                preferences[key] = value
                store.updatePreferences(preferences, value)
                null
            }
        }
    }
}
